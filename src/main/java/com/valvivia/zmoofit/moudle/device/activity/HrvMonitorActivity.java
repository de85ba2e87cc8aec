/*
 * HRV monitoring settings screen that works only when feature flags 83 and 81 are both supported.
 * In that mode, getBuildInfo fills the switch and interval from the HRV field of the stored
 * AllDayNoScreenSwitch, and onBackClicked writes the field back through HBManager. Otherwise the
 * controls are built disabled and unticked, and a back press only closes the screen.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.util.LogUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;

public class HrvMonitorActivity extends CommonMonitorActivity {

    /**
     * A ticked switch stores intervalIndex when intervals are enabled and the value is positive,
     * else 60; an unticked switch stores 0, which getBuildInfo reads as off. The stored object is
     * reused so its other fields keep their saved values.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();

        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(81)) {
            AllDayNoScreenSwitch onOff = DataManager.getAllDayNoScreenSwitch();
            if (null == onOff) {
                onOff = new AllDayNoScreenSwitch();
            }
            if (itemDetection.isChecked()) {
                if (buildInfo.intervalEnabled && intervalIndex > 0) {
                    onOff.setHrvSwitchState(intervalIndex);
                } else {
                    onOff.setHrvSwitchState(60);
                }
            } else {
                onOff.setHrvSwitchState(0);
            }
            LogUtil.d("设置HRV值: " + onOff.getHrvSwitchState());
            HBManager.getInstance().setAllDayNoScreenSwitch(onOff);
        }
        finish();
    }

    /**
     * Example: a stored HRV state of 120 gives a ticked switch with interval 120; a state of 0, or
     * no stored object, gives an unticked switch with interval 60. The flag enabled is passed both
     * as interval support and as the final argument.
     */
    @Override
    public CommonBuildInfo getBuildInfo() {
        boolean enabled;
        int interval;
        boolean checked;
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(81)) {
            enabled = true;
            AllDayNoScreenSwitch onOff = DataManager.getAllDayNoScreenSwitch();
            if (null != onOff) {
                checked = onOff.getHrvSwitchState() > 0;
                interval = onOff.getHrvSwitchState();
                if (onOff.getHrvSwitchState() <= 0) {
                    interval = 60;
                }
            } else {
                interval = 60;
                checked = false;
            }
        } else {
            enabled = false;
            interval = 60;
            checked = false;
        }
        return new CommonBuildInfo(getString(R.string.hrv_monitor_title), getString(R.string.hrv_monitor_desc), enabled, interval > 0 ? interval : 60, checked, enabled);
    }
}
