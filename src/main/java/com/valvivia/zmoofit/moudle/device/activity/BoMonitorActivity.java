/*
 * Blood oxygen monitoring screen built on CommonMonitorActivity. It has two storage paths. All-day
 * mode applies when feature flags 83 and 10 are both supported; its state is a single bo value in
 * AllDayNoScreenSwitch, where 0 means off and a positive value is the interval. Otherwise, when
 * flag 63 is supported, a TYPE_OXYGEN MeasureParamsSetInfo with interval and time window is sent
 * over BLE and stored. getBuildInfo supplies the starting state, onMeasureResult fills the fields
 * from a measure result on the second path, and onBackClicked writes the choice back and closes
 * the screen.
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
 * 血氧监测
 */
public class BoMonitorActivity extends CommonMonitorActivity {

    /**
     * Results are ignored in all-day mode, where the state comes from AllDayNoScreenSwitch
     * instead. Otherwise, the first TYPE_OXYGEN entry supplies the enabled flag, the interval and
     * the start and end times.
     */
    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult measureResult) {
        super.onMeasureResult(measureResult);
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(10);
        if (allDay) {
            return;
        }
        if (measureResult == null || measureResult.data == null) {
            return;
        }
        for (MeasureParamsSetInfo setInfo : measureResult.data) {
            if (setInfo.getType() == MeasureParamsEnum.TYPE_OXYGEN) {
                // 是否开启血氧
                itemDetection.setChecked(setInfo.isEnable());
                // 血氧间隔
                itemIntervalTime.setRightText(String.format("%d %s", setInfo.getInterval(), getString(R.string.Z6)));
                // intervalIndex stores the interval value itself, and onBackClicked writes it back
                // unchanged on the measure path.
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
                && FunctionManager.isFunctionSupported(10);
        boolean measure = FunctionManager.isFunctionSupported(63);
        if (allDay) {
            // Starting from the stored switch keeps the other measurements' states, so only the
            // blood oxygen state changes. A missing switch starts from a fresh object.
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                allDayNoScreenSwitch = new AllDayNoScreenSwitch();
            }
            // One number carries both on/off and the interval. Checked with interval editing and
            // 30 gives 30. Checked with 0, or without interval editing, gives 60. Unchecked gives
            // 0.
            if (itemDetection.isChecked()) {
                // boSwitch
                if (buildInfo.intervalEnabled) {
                    if (intervalIndex > 0) {
                        allDayNoScreenSwitch.setBoSwitchState(intervalIndex);
                    } else {
                        allDayNoScreenSwitch.setBoSwitchState(60);
                    }
                } else {
                    allDayNoScreenSwitch.setBoSwitchState(60);
                }
            } else {
                allDayNoScreenSwitch.setBoSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        } else if (measure) {
            // The measure path sends the full record, including the time window, to the device
            // through BLEManager and also saves it with updateMeasureParams.
            MeasureParamsSetInfo setInfo = new MeasureParamsSetInfo();
            setInfo.setType(MeasureParamsEnum.TYPE_OXYGEN);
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
        // The local enabled flag is saved on every path, even when neither feature is supported.
        // getBuildInfo reads it back on the measure path.
        DataManager.setBoMonitorEnabled(itemDetection.isChecked());
        finish();
    }

    /**
     * On the all-day path, a stored bo state of 30 gives checked with interval 30, and a state of
     * 0 or below gives unchecked. On the measure path, checked comes from the saved local flag.
     */
    @Override
    public CommonBuildInfo getBuildInfo() {
        boolean allDay = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(10);
        boolean measure = FunctionManager.isFunctionSupported(63);
        boolean checked;
        int intervalIndex = 0;
        if (allDay) {
            AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
            if (allDayNoScreenSwitch == null) {
                checked = false;
            } else {
                intervalIndex = allDayNoScreenSwitch.getBoSwitchState();
                checked = intervalIndex > 0;
                if (intervalIndex <= 0) {
                    intervalIndex = 0;
                }
            }
        } else {
            if (measure) {
                checked = DataManager.isBoMonitorEnabled();
            } else {
                checked = false;
            }
        }
        // The interval falls back to 60 when no positive state is stored, the same default
        // onBackClicked writes when it has none.
        return new CommonBuildInfo(getString(R.string.t), getString(R.string.L1), allDay || measure, intervalIndex > 0 ? intervalIndex : 60, checked, allDay);
    }
}
