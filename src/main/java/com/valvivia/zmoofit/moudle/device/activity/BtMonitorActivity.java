/*
 * Body temperature monitoring screen built on CommonMonitorActivity. With feature flags 83 and 58
 * both supported, it uses all-day mode, held in the temperature value of AllDayNoScreenSwitch,
 * where 0 means off and a positive value is the interval. Otherwise, with flag 66, it uses a
 * TYPE_BODY_TEMPERATURE MeasureParamsSetInfo with interval and time window. getBuildInfo sets the
 * starting state, onMeasureResult copies a measure result into the fields on the second path, and
 * onBackClicked saves and sends the choice, then finishes. Like the blood sugar screen, it keeps
 * no separate local enabled flag.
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

public class BtMonitorActivity extends CommonMonitorActivity {
    /**
     * All-day mode ignores the result because its state lives in AllDayNoScreenSwitch. Otherwise,
     * the first TYPE_BODY_TEMPERATURE entry fills the switch, the interval and the start and end
     * times.
     */
    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult measureResult) {
        super.onMeasureResult(measureResult);
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(58);
        if (allDay) {
            return;
        }
        if (measureResult == null || measureResult.data == null) {
            return;
        }
        for (MeasureParamsSetInfo setInfo : measureResult.data) {
            if (setInfo.getType() == MeasureParamsEnum.TYPE_BODY_TEMPERATURE) {
                // 是否开启体温
                itemDetection.setChecked(setInfo.isEnable());
                // 体温间隔
                itemIntervalTime.setRightText(String.format("%d %s", setInfo.getInterval(), getString(R.string.Z6)));
                // The received interval is stored in intervalIndex so that onBackClicked can
                // return it on the measure path.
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
                && FunctionManager.isFunctionSupported(58);
        boolean measure = FunctionManager.isFunctionSupported(66);
        if (allDay) {
            // The previously stored switch is reused so that the other measurements keep their
            // values and only the temperature value is rewritten.
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                allDayNoScreenSwitch = new AllDayNoScreenSwitch();
            }
            // Checked with interval editing and 10 stores 10. Checked with 0, or with interval
            // editing off, stores 60. Unchecked stores 0.
            if (itemDetection.isChecked()) {
                // temperatureSwitch
                if (buildInfo.intervalEnabled) {
                    if (intervalIndex > 0) {
                        allDayNoScreenSwitch.setTemperatureSwitchState(intervalIndex);
                    } else {
                        allDayNoScreenSwitch.setTemperatureSwitchState(60);
                    }
                } else {
                    allDayNoScreenSwitch.setTemperatureSwitchState(60);
                }
            } else {
                allDayNoScreenSwitch.setTemperatureSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        } else if (measure) {
            // On the measure path, the record with its time window goes to the device through
            // BLEManager and is saved with updateMeasureParams.
            MeasureParamsSetInfo setInfo = new MeasureParamsSetInfo();
            setInfo.setType(MeasureParamsEnum.TYPE_BODY_TEMPERATURE);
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
                && FunctionManager.isFunctionSupported(58);
        boolean measure = FunctionManager.isFunctionSupported(66);
        boolean checked;
        int intervalIndex = 0;
        if (allDay) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch != null) {
                intervalIndex = allDayNoScreenSwitch.getTemperatureSwitchState();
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
        // When no positive value is stored, the interval shown is 60, the same default
        // onBackClicked writes when it has none.
        return new CommonBuildInfo(getString(R.string.w), getString(R.string.C), allDay || measure, intervalIndex > 0 ? intervalIndex : 60, checked, allDay);
    }

}
