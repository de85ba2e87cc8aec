/*
 * Holds pending write commands keyed by command id and, once told one has completed, saves its
 * value into the app's stored settings through DataManager and drops it from the pool. A WriteCmd
 * must be added before notifyItemRemoved with its id reaches onItemRemoved here; an id not in the
 * pool does nothing. Since the pool keeps the first command per id, a second write with the same
 * id is not stored until the earlier one is handled. A single lazily created instance is shared.
 */
package com.valvivia.zmoofit.cmd.caches;

import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.bean.SmartClock;

import java.util.List;

public class CmdLocalInfoPool extends BaseLocalInfoPool <Integer, WriteCmd> {

    public static CmdLocalInfoPool instance;

    public static CmdLocalInfoPool getInstance() {
        if (instance == null) {
            instance = new CmdLocalInfoPool();
        }
        return instance;
    }

    @Override
    public Integer getKey(WriteCmd object) {
        return object.getCmdId();
    }

    /**
     * 执行完之后的回调，移除掉本地的缓存
     */
    @Override
    public void onItemRemoved(WriteCmd writeCmd) {
        super.onItemRemoved(writeCmd);
        // A command without a value is dropped without saving anything.
        if (writeCmd.getValue() == null) {
            removeFromCache(getKey(writeCmd));
            return;
        }
        // 注意，这个地方才是具体逻辑所在
        switch (writeCmd.getCmdId()) {
            case 1003:
                // Merges the device-side person info into the stored one and saves the result;
                // each case casts the value, so a value of another type throws ClassCastException.
                PersonInfo value = (PersonInfo) writeCmd.getValue();
                com.valvivia.zmoofit.bean.PersonInfo personInfo = DataManager.getPersonInfo();
                personInfo.update(value);
                DataManager.savePersonInfo(personInfo);
                break;
            case 1004:
                // Twelve-hour format is stored as 0 and any other value as 1.
                DataManager.setTimeFormat((TimeSyEnum) writeCmd.getValue() == TimeSyEnum.TIME_SY_12 ? 0 : 1);
                break;
            case 1005:
                // Stores true only for the metric unit.
                DataManager.setMetricUnit((MetricEnum) writeCmd.getValue() == MetricEnum.METRIC);
                break;
            case 1007:
                DataManager.setBacklightOn((Boolean) (writeCmd.getValue()));
                break;
            case 1008:
                DataManager.setDisplayTime((Integer) (writeCmd.getValue()));
                break;
            case 1010:
                List<SmartClock> smartClockList = DataManager.getDeviceClockList();
                SmartClock update = SmartClock.fromSdkClock((com.veldetra.sdk.bean.SmartClock) writeCmd.getValue());
                // The converted clock's id picks the list slot to replace; an id at or past the
                // list size returns before the removal below, leaving the command in the pool.
                if (update.getId() >= smartClockList.size()) {
                    return;
                }
                smartClockList.set(update.getId(), update);
                DataManager.saveClockListAuto(smartClockList);
                break;
            case 1013:
                DataManager.setStepTarget((Integer) writeCmd.getValue());
                break;
            case 1014:
                // Style and wear enums are stored as their numeric getValue.
                DataManager.saveDeviceIndex(((ShowStyleEnum) writeCmd.getValue()).getValue());
                break;
            case 1015:
                DataManager.saveSyncIndex(((WearStyleEnum) writeCmd.getValue()).getValue());
                break;
            case 1020:
                DataManager.setTemperatureUnit(((WeatherEnum) (writeCmd.getValue())).getValue());
                break;
            case 1023:
                // The sedentary reminder is converted to the app's form before saving.
                DataManager.saveLongsitRemind(LongsitRemind.fromReminder((SedentaryReminder) writeCmd.getValue()));
                break;
            case 1024:
                DndModeReminder dndModeReminder = (DndModeReminder) writeCmd.getValue();
                // When the mode is off, the saved times are fixed to 10:00 through 10:00 rather
                // than taken from the reminder.
                DndMode dndMode = new DndMode();
                dndMode.setEnabled(dndModeReminder.isOpen());
                if (dndModeReminder.isOpen()) {
                    dndMode.setStartHour(dndModeReminder.getStartHour());
                    dndMode.setStartMinute(dndModeReminder.getStartMinute());
                    dndMode.setEndHour(dndModeReminder.getEndHour());
                    dndMode.setEndMinute(dndModeReminder.getEndMinute());
                } else {
                    dndMode.setStartHour(10);
                    dndMode.setStartMinute(0);
                    dndMode.setEndHour(10);
                    dndMode.setEndMinute(0);
                }
                DataManager.saveDndMode(dndMode);
                break;
            case 1028:
                DataManager.setHeartRateMonitorOn((Boolean) writeCmd.getValue());
                break;
            case 1036:
                DataManager.setClassroomMode((Boolean) writeCmd.getValue());
                break;
            // Ids without a case save nothing but are still removed below.
            default:
                // 其他的不存储下来
                break;
        }

        removeFromCache(getKey(writeCmd));
    }
}
