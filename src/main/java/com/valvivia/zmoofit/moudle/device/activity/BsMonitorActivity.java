/*
 * Blood sugar monitoring screen built on CommonMonitorActivity. With feature flags 83 and 57 both
 * supported, it uses all-day mode, stored as the bs value of AllDayNoScreenSwitch, where 0 is off
 * and a positive value is the interval. Otherwise, with flag 65, it uses a TYPE_BLOOD_SUGAR
 * MeasureParamsSetInfo carrying interval and time window. getBuildInfo gives the starting state,
 * onMeasureResult fills the fields from a measure result on the second path, and onBackClicked
 * saves and sends the choice before finishing. No separate local enabled flag is read or written.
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

public class BsMonitorActivity extends CommonMonitorActivity {
    /**
     * Nothing is read in all-day mode, where AllDayNoScreenSwitch holds the state. Otherwise, the
     * first TYPE_BLOOD_SUGAR entry sets the switch, the interval and the time window.
     */
    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult measureResult) {
        super.onMeasureResult(measureResult);
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(57);
        if (allDay) {
            return;
        }
        if (measureResult == null || measureResult.data == null) {
            return;
        }
        for (MeasureParamsSetInfo setInfo : measureResult.data) {
            if (setInfo.getType() == MeasureParamsEnum.TYPE_BLOOD_SUGAR) {
                // 是否开启血糖
                itemDetection.setChecked(setInfo.isEnable());
                // 血糖间隔
                itemIntervalTime.setRightText(String.format("%d %s", setInfo.getInterval(), getString(R.string.Z6)));
                // intervalIndex now holds the interval as received, which onBackClicked sends back
                // on the measure path.
                intervalIndex = setInfo.getInterval();
                // 开始时间
                setStartTime(setInfo.getStartHour(), setInfo.getStartMinute());
                // 结束时间
                setEndTime(setInfo.getEndHour(), setInfo.getEndMinute());
                break;
            }
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(57);
        boolean measure = FunctionManager.isFunctionSupported(65);
        if (allDay) {
            // The stored switch is updated in place so the other measurement values survive, and
            // only the bs value changes.
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                allDayNoScreenSwitch = new AllDayNoScreenSwitch();
            }
            // Checked with interval editing and 20 stores 20. Checked with 0, or without interval
            // editing, stores 60. Unchecked stores 0.
            if (itemDetection.isChecked()) {
                // bsSwitch
                if (buildInfo.intervalEnabled) {
                    if (intervalIndex > 0) {
                        allDayNoScreenSwitch.setBsSwitchState(intervalIndex);
                    } else {
                        allDayNoScreenSwitch.setBsSwitchState(60);
                    }
                } else {
                    allDayNoScreenSwitch.setBsSwitchState(60);
                }
            } else {
                allDayNoScreenSwitch.setBsSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        } else if (measure) {
            // The measure path sends the record with its time window to the device via BLEManager
            // and saves it through updateMeasureParams.
            MeasureParamsSetInfo setInfo = new MeasureParamsSetInfo();
            setInfo.setType(MeasureParamsEnum.TYPE_BLOOD_SUGAR);
            setInfo.setEnable(itemDetection.isChecked());
            setInfo.setInterval(intervalIndex);
            setInfo.setStartHour(startHour);
            setInfo.setStartMinute(startMinute);
            setInfo.setEndHour(endHour);
            setInfo.setEndMinute(endMinute);
            // lib
            BLEManager.getInstance().setMeasureParamsInfo(setInfo);
            // db
            DataManager.updateMeasureParams(setInfo);
        }
        finish();
    }

    @Override
    public CommonBuildInfo getBuildInfo() {
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(57);
        boolean measure = FunctionManager.isFunctionSupported(65);
        boolean checked;
        int intervalIndex = 0;
        if (allDay) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch != null) {
                intervalIndex = allDayNoScreenSwitch.getBsSwitchState();
                checked = intervalIndex > 0;
                if (intervalIndex <= 0) {
                    intervalIndex = 0;
                }
            } else {
                checked = false;
            }
        } else {
            checked = false;
        }
        // The interval falls back to 60 when nothing positive is stored, the same default
        // onBackClicked writes.
        return new CommonBuildInfo(getString(R.string.v), getString(R.string.B), allDay || measure, intervalIndex > 0 ? intervalIndex : 60, checked, allDay);
    }
}
