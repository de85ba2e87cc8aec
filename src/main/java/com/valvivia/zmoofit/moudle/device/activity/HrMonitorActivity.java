/*
 * Heart-rate monitoring settings screen built on the switch, interval and time-range controls of
 * CommonMonitorActivity. getBuildInfo picks the starting state from one of two sources. When
 * feature flags 83 and 8 are both supported, it reads the heart-rate field of the stored
 * AllDayNoScreenSwitch. Otherwise it reads DataManager's local heart-rate flag. In the combined
 * mode, onMeasureResult overwrites the controls with the device's TYPE_HR measurement parameters.
 * onBackClicked writes the chosen state back along the same path it was read from, then finishes
 * the activity.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.constans.MeasureParamsEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.parser.version.v2.MeasureParamsParser;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;

public class HrMonitorActivity extends CommonMonitorActivity {

    /**
     * Runs the base handling first, then acts only in the combined mode. A null result or null
     * list leaves the controls as they are; otherwise the entries are scanned for the first
     * TYPE_HR one.
     */
    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult result) {
        super.onMeasureResult(result);
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(8)) {
            if (result != null && result.data != null) {
                for (MeasureParamsSetInfo info : result.data) {
                    if (info.getType() == MeasureParamsEnum.TYPE_HR) {
                        itemDetection.setChecked(info.isEnable());
                        itemIntervalTime.setRightText(String.format("%d %s", info.getInterval(), getString(R.string.interval_unit)));
                        // onBackClicked sends intervalIndex, so it must match the interval shown
                        // in the label.
                        intervalIndex = info.getInterval();

                        setStartTime(info.getStartHour(), info.getStartMinute());
                        setEndTime(info.getEndHour(), info.getEndMinute());
                        // Only the first TYPE_HR entry is applied; later entries are ignored.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Saves and then always finishes. In combined mode a ticked switch stores a listed interval
     * and an unticked one stores 0, which getBuildInfo reads back as off. Outside combined mode,
     * an interval-capable build sends a full TYPE_HR MeasureParamsSetInfo through BLEManager, and
     * any other build sends only on/off through HBManager. In both of those cases the local flag
     * is also updated.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(8)) {

            // The stored object is reused so that fields other than the heart-rate one are sent
            // back with their saved values; a new object is made only when none is stored.
            AllDayNoScreenSwitch onOff = DataManager.getAllDayNoScreenSwitch();
            if (null == onOff) {
                onOff = new AllDayNoScreenSwitch();
            }

            if (itemDetection.isChecked()) {
                int interval;

                // Only intervals from this list are accepted, otherwise 10 is used
                interval = 10;
                int[] intervalConstant = new int[]{5, 10, 20, 30, 60, 120, 240};
                // Example: intervalIndex 30 is in the list and is sent as 30; intervalIndex 15
                // matches nothing, so the default 10 is sent.
                int intervalCurrent = intervalIndex;
                for (int i : intervalConstant) {
                    if (intervalIndex == i) {
                        if (intervalCurrent > 0) {
                            interval = intervalCurrent;
                        }
                        break;
                    }
                }
                onOff.setHrSwitchState(interval);
            } else {
                onOff.setHrSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(onOff);
        } else {
            if (buildInfo.intervalEnabled) {
                MeasureParamsSetInfo info = new MeasureParamsSetInfo();
                info.setType(MeasureParamsEnum.TYPE_HR);
                info.setEnable(itemDetection.isChecked());
                info.setInterval(intervalIndex);
                // The time range is copied only when both time rows exist; otherwise no start or
                // end fields are set on the info.
                if (null != itemStartTime && null != itemEndTime) {
                    info.setStartHour(startHour);
                    info.setStartMinute(startMinute);
                    info.setEndHour(endHour);
                    info.setEndMinute(endMinute);
                }
                BLEManager.getInstance().setMeasureParamsInfo(info);
            } else {
                HBManager.getInstance().setHeartRateMonitor(itemDetection.isChecked());
            }
            DataManager.setHeartRateMonitorOn(itemDetection.isChecked());
        }
        finish();
    }

    /**
     * Combined-mode example: a stored state of 30 gives a ticked switch with interval 30. A stored
     * 0 gives an unticked switch with interval 60. No stored object gives unticked with 10.
     * Outside combined mode the interval is 0, which the constructor call turns into 10. The
     * interval row is offered in combined mode or when flag 69 is supported.
     */
    @Override
    public CommonBuildInfo getBuildInfo() {

        boolean support = FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(8);
        boolean funcTime = FunctionManager.isFunctionSupported(69);
        int interval;
        boolean tick;
        if (support) {
            AllDayNoScreenSwitch onOff = DataManager.getAllDayNoScreenSwitch();
            if (null != onOff) {
                tick = onOff.getHrSwitchState() > 0;
                interval = onOff.getHrSwitchState();
                if (onOff.getHrSwitchState() <= 0) {
                    interval = 60;
                }
            } else {
                interval = 10;
                tick = false;
            }
        } else {
            interval = 0;
            tick = false;
        }
        // The local flag sets the switch only outside shared-switch mode.
        boolean checked = support ? tick : DataManager.isHeartRateMonitorOn();
        boolean intervalSupport = support || funcTime;
        return new CommonBuildInfo(getString(R.string.hr_monitor_title), getString(R.string.hr_monitor_desc), intervalSupport, interval > 0 ? interval : 10, checked, support);
    }

}
