/*
 * Pressure monitoring settings screen built on CommonMonitorActivity, which supplies the detection
 * switch, interval item, start and end times and buildInfo. Function flags pick one of two storage
 * paths. When 83 and 59 are both supported, the setting is a single pressure value in an
 * AllDayNoScreenSwitch. Otherwise, when 67 is supported, it is a MeasureParamsSetInfo of
 * TYPE_PRESSURE. onMeasureResult fills the screen from device data only on the second path, and
 * onBackClicked writes back along whichever path applies before finishing.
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

public class PressureMonitorActivity extends CommonMonitorActivity {

    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult result) {
        super.onMeasureResult(result);
        // On the all-day switch path the screen takes its values from the stored switch in
        // getBuildInfo, so device measure results are ignored here.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59)) {
            return;
        }
        if (result == null || result.data == null) {
            return;
        }
        // Only the first pressure entry is applied
        for (MeasureParamsSetInfo info : result.data) {
            if (info.getType() == MeasureParamsEnum.TYPE_PRESSURE) {
                itemDetection.setChecked(info.isEnable());
                itemIntervalTime.setRightText(String.format("%d %s", info.getInterval(),
                        getString(R.string.Z6)));
                // intervalIndex must follow the shown text because onBackClicked sends
                // intervalIndex, not the label.
                intervalIndex = info.getInterval();
                setStartTime(info.getStartHour(), info.getStartMinute());
                setEndTime(info.getEndHour(), info.getEndMinute());
                break;
            }
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        boolean isFeature59Sport = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(59);
        boolean isMeasureType = FunctionManager.isFunctionSupported(67);
        if (isFeature59Sport) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            // With nothing stored yet, a fresh switch is written so the pressure state still
            // reaches the device.
            if (allDayNoScreenSwitch == null) {
                allDayNoScreenSwitch = new AllDayNoScreenSwitch();
            }
            if (itemDetection.isChecked()) {
                // A stored value of 0 means off, so an enabled switch with no usable interval must
                // fall back to a non-zero value.
                if (buildInfo.intervalEnabled && intervalIndex > 0) {
                    allDayNoScreenSwitch.setPressureSwitchState(intervalIndex);
                } else {
                    // Here, default value is 60
                    allDayNoScreenSwitch.setPressureSwitchState(60);
                }
            } else {
                // 0 encodes disabled; getBuildInfo reads any value above 0 as enabled.
                allDayNoScreenSwitch.setPressureSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        } else if (isMeasureType) {
            MeasureParamsSetInfo info = new MeasureParamsSetInfo();
            info.setType(MeasureParamsEnum.TYPE_PRESSURE);
            info.setEnable(itemDetection.isChecked());
            info.setInterval(intervalIndex);
            info.setStartHour(startHour);
            info.setStartMinute(startMinute);
            info.setEndHour(endHour);
            info.setEndMinute(endMinute);
            // Sent over BLE and also saved through DataManager.
            BLEManager.getInstance().setMeasureParamsInfo(info);
            DataManager.updateMeasureParams(info);
        }
        // Reached on every path; when neither flag set applies, nothing is written to the device
        // or the database.
        finish();
    }

    @Override
    public CommonBuildInfo getBuildInfo() {
        boolean isFeature59Sport = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(59);
        boolean isMeasureType = FunctionManager.isFunctionSupported(67);
        boolean intervalEnable = false;
        int interval = 0;
        if (isFeature59Sport) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch != null) {
                interval = allDayNoScreenSwitch.getPressureSwitchState();
                // Example: a stored 30 gives intervalEnable true and interval 30; a stored 0 or a
                // negative value leaves it false and interval 0.
                intervalEnable = interval > 0;
                interval = interval > 0 ? interval : 0;
            }
        }
        boolean detectionEnable = isFeature59Sport || isMeasureType;

        // An interval of 0 is passed as 60, so a missing or disabled switch shows the same default
        // that onBackClicked writes.
        return new CommonBuildInfo(getString(R.string.A), getString(R.string.C0),
                detectionEnable, (interval > 0 ? interval : 60), intervalEnable, isFeature59Sport);
    }
}
