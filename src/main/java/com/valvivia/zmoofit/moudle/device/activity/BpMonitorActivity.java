/*
 * Blood pressure monitoring screen built on CommonMonitorActivity. When feature flags 83 and 9 are
 * both supported, it uses all-day mode, kept as the bp value of AllDayNoScreenSwitch, where 0 is
 * off and a positive value is the interval. Otherwise, when flag 64 is supported, it uses a
 * TYPE_BLOOD_PRESSURE MeasureParamsSetInfo with interval and time window. getBuildInfo builds the
 * starting state, onMeasureResult copies a measure result into the fields on the second path, and
 * onBackClicked stores the choice, sends it to the device and finishes.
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

/**
 * 血压监测
 */
public class BpMonitorActivity extends CommonMonitorActivity {

    /**
     * Skipped in all-day mode, since that mode's state comes from AllDayNoScreenSwitch. Otherwise,
     * the first TYPE_BLOOD_PRESSURE entry sets the switch, the interval text and value, and the
     * start and end times.
     */
    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult measureResult) {
        super.onMeasureResult(measureResult);
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(9);
        if (allDay) {
            return;
        }
        if (measureResult == null || measureResult.data == null) {
            return;
        }
        for (MeasureParamsSetInfo setInfo : measureResult.data) {
            if (setInfo.getType() == MeasureParamsEnum.TYPE_BLOOD_PRESSURE) {
                // 是否开启血压
                itemDetection.setChecked(setInfo.isEnable());
                // 血压间隔
                itemIntervalTime.setRightText(String.format("%d %s", setInfo.getInterval(), getString(R.string.Z6)));
                // The interval value is kept in intervalIndex so that onBackClicked can send it
                // back on the measure path.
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
                && FunctionManager.isFunctionSupported(9);
        boolean measure = FunctionManager.isFunctionSupported(64);
        if (allDay) {
            // Loading the stored switch first keeps the other measurement states intact, so only
            // the bp value is replaced. A missing switch starts from a new object.
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                allDayNoScreenSwitch = new AllDayNoScreenSwitch();
            }
            // The bp value encodes on/off and interval together. Checked with an interval of 45
            // stores 45. Checked with 0, or with interval editing disabled, stores 60. Unchecked
            // stores 0.
            if (itemDetection.isChecked()) {
                // bpSwitch
                if (buildInfo.intervalEnabled) {
                    if (intervalIndex > 0) {
                        allDayNoScreenSwitch.setBpSwitchState(intervalIndex);
                    } else {
                        allDayNoScreenSwitch.setBpSwitchState(60);
                    }
                } else {
                    allDayNoScreenSwitch.setBpSwitchState(60);
                }
            } else {
                allDayNoScreenSwitch.setBpSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        } else if (measure) {
            // On the measure path, the full record with its time window is sent through BLEManager
            // and saved with updateMeasureParams.
            MeasureParamsSetInfo setInfo = new MeasureParamsSetInfo();
            setInfo.setType(MeasureParamsEnum.TYPE_BLOOD_PRESSURE);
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
        // The local enabled flag is written on every path. getBuildInfo uses it as the starting
        // switch state on the measure path.
        DataManager.setBpMonitorEnabled(itemDetection.isChecked());
        finish();
    }

    @Override
    public CommonBuildInfo getBuildInfo() {
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(9);
        boolean measure = FunctionManager.isFunctionSupported(64);
        boolean checked;
        int intervalIndex = 0;
        if (allDay) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                checked = false;
            } else {
                intervalIndex = allDayNoScreenSwitch.getBpSwitchState();
                checked = intervalIndex > 0;
                if (intervalIndex <= 0) {
                    intervalIndex = 0;
                }
            }
        } else {
            if (measure) {
                checked = DataManager.isBpMonitorEnabled();
            } else {
                checked = false;
            }
        }
        // When no positive value is stored, 60 is shown, the same default that onBackClicked
        // stores.
        return new CommonBuildInfo(getString(R.string.u), getString(R.string.M1), allDay || measure, intervalIndex > 0 ? intervalIndex : 60, checked, allDay);
    }

}
