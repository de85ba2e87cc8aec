/*
 * Configures ECG measurement on top of CommonMonitorActivity, choosing between two device
 * protocols by feature flags. With features 83 and 60 both supported, the setting is a state value
 * in the stored AllDayNoScreenSwitch, sent through HBManager. Otherwise, with feature 68, it is a
 * MeasureParamsSetInfo of type ECG, sent through BLEManager and stored through DataManager, and
 * its values come back through onMeasureResult. getBuildInfo sets up the screen, onBackClicked
 * writes the choice and always closes it.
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
 * ECG检测
 */
public class EcgMonitorActivity extends CommonMonitorActivity {

    @Override
    public CommonBuildInfo getBuildInfo() {
        // Example: a stored ECG state of 3 gives checked true and max 3; a state of 0 gives
        // unchecked and max 10. Without features 83 and 60 the screen starts unchecked with max
        // 10.
        boolean support85And3 = FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(60);
        boolean newSupport = FunctionManager.isFunctionSupported(68);

        boolean checked = false;
        int intervalIndex = 0;
        if (support85And3) {
            AllDayNoScreenSwitch switchSet = DataManager.getAllDayNoScreenSwitch();
            if (switchSet != null) {
                intervalIndex = switchSet.getEcgSwitchState();
                checked = intervalIndex > 0;
                // A negative stored state is treated as 0, that is switched off.
                if (intervalIndex <= 0) {
                    intervalIndex = 0;
                }
            }
        }

        boolean intervalEnable = support85And3 || newSupport;
        int max = 10;
        if (intervalIndex > 0) {
            max = intervalIndex;
        }
        return new CommonBuildInfo(
                getString(R.string.x),
                getString(R.string.h0),
                intervalEnable,
                max,
                checked,
                support85And3);
    }

    @Override
    public void onBackClicked() {
        // The parent's handling runs first; afterwards at most one of the two protocols is
        // written, and finish runs even when neither is supported.
        super.onBackClicked();
        boolean support85And3 = FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(60);
        boolean newSupport = FunctionManager.isFunctionSupported(68);

        if (support85And3) {
            AllDayNoScreenSwitch switchSet = DataManager.getAllDayNoScreenSwitch();
            if (switchSet == null) {
                // With nothing stored, a new switch object is used, so the send always has one to
                // carry.
                switchSet = new AllDayNoScreenSwitch();
            }
            // The ECG state doubles as the on/off flag: unchecked sends 0, and checked with no
            // interval chosen sends 5, e.g. intervalIndex 0 gives 5.
            if (itemDetection.isChecked()) {
                // fall back to 5 when no interval has been chosen
                if (buildInfo.intervalEnabled && intervalIndex > 0) {
                    switchSet.setEcgSwitchState(intervalIndex);
                } else {
                    switchSet.setEcgSwitchState(5);
                }
            } else {
                switchSet.setEcgSwitchState(0);
            }
            HBManager.getInstance().setAllDayNoScreenSwitch(switchSet);
        } else if (newSupport) {
            MeasureParamsSetInfo info = new MeasureParamsSetInfo();
            info.setType(MeasureParamsEnum.TYPE_ECG);
            info.setEnable(itemDetection.isChecked());
            // The interval and the time window come from the parent's fields as they stand,
            // without any mapping.
            info.setInterval(intervalIndex);
            info.setStartHour(startHour);
            info.setStartMinute(startMinute);
            info.setEndHour(endHour);
            info.setEndMinute(endMinute);

            BLEManager.getInstance().setMeasureParamsInfo(info);
            // The local copy is updated right after the send, without waiting for the device's
            // answer.
            DataManager.updateMeasureParams(info);
        }
        finish();
    }

    @Override
    public void onMeasureResult(MeasureParamsParser.MeasureResult data) {
        super.onMeasureResult(data);
        // On the switch protocol the state comes from AllDayNoScreenSwitch, so device parameter
        // results are ignored here.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(60)) return;

        if (data == null || data.data == null) return;
        for (MeasureParamsSetInfo info : data.data) {
            // Only the first ECG entry is applied; the loop stops after it, e.g. interval 30 shows
            // "30 " followed by the unit string.
            if (info.getType() != MeasureParamsEnum.TYPE_ECG) continue;

            itemDetection.setChecked(info.isEnable());
            itemIntervalTime.setRightText(String.format("%d %s", info.getInterval(), getString(R.string.Z6)));
            intervalIndex = info.getInterval();
            this.setStartTime(info.getStartHour(), info.getStartMinute());
            this.setEndTime(info.getEndHour(), info.getEndMinute());
            break;
        }
    }
}
