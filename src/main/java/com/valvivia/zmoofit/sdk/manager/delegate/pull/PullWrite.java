/*
 * Applies write commands to the device: for each ID, the command's value is cast to the type its
 * BLEManager setter takes and the setter is called. Before the switch, any command with a non-null
 * value is added to CmdLocalInfoPool, so the cache receives it even when the switch does nothing
 * or returns early. A few IDs add logic: the weather ID checks the stored function list first,
 * several measurement IDs share one call, and the sport-data ID unpacks an AppSportData into four
 * arguments.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.bean.AppSportData;
import com.valvivia.zmoofit.cmd.base.WriteCmd;
import com.valvivia.zmoofit.cmd.caches.CmdLocalInfoPool;
import com.valvivia.zmoofit.db.DataManager;

import java.util.List;

public class PullWrite extends BasePull<WriteCmd> {
    @Override
    public void handle(WriteCmd cmd) {
        super.handle(cmd);
        // Caching does not depend on the ID, so an unknown ID that carries a value is still
        // cached, while a command with a null value is not.
        if (cmd.getValue() != null) {
            CmdLocalInfoPool.getInstance().addToCache(cmd);
        }
        // Each cast assumes the caller paired the ID with the right value type; a mismatch throws
        // ClassCastException at that case, after the command has already been cached.
        switch (cmd.getCmdId()) {
            case 1001:

                BLEManager.getInstance().setDeviceTime((DeviceTime) cmd.getValue());
                break;
            case 1002:

                // ID 1002 ignores the command's value and calls setAllSet with no arguments.
                BLEManager.getInstance().setAllSet();
                break;
            case 1003:

                BLEManager.getInstance().setPersonInfo((PersonInfo) cmd.getValue());
                break;
            case 1004:

                BLEManager.getInstance().setTimeSy((TimeSyEnum) cmd.getValue());
                break;
            case 1013:

                BLEManager.getInstance().setTarget((Integer) cmd.getValue());
                break;
            case 1010:

                BLEManager.getInstance().setSmartClock((SmartClock) cmd.getValue());
                break;
            case 1005:

                BLEManager.getInstance().setMetricSystem((MetricEnum) cmd.getValue());
                break;
            case 1023:

                BLEManager.getInstance().setSedentaryReminder((SedentaryReminder) cmd.getValue());
                break;
            case 1031:

                BLEManager.getInstance().setDrinkReminder((DrinkReminder) cmd.getValue());
                break;
            case 1024:

                BLEManager.getInstance().setDndMode((DndModeReminder) cmd.getValue());
                break;
            case 1008:

                BLEManager.getInstance().setScreenTime((Integer) cmd.getValue());
                break;
            case 1012:

                BLEManager.getInstance().setDeviceLanguage((LanguageEnum) cmd.getValue());
                break;
            case 1007:

                BLEManager.getInstance().setQuickView((Boolean) cmd.getValue());
                break;
            case 1009:

                BLEManager.getInstance().setLocalDail((LocalDail) cmd.getValue());
                break;
            case 1014:

                BLEManager.getInstance().setShowStyle((ShowStyleEnum) cmd.getValue());
                break;
            case 1015:

                BLEManager.getInstance().setWearStyle((WearStyleEnum) cmd.getValue());
                break;
            // Five IDs share setSingleMeasure, and the ID is not passed on, so only the
            // SingleMeasure value tells these commands apart.
            case 1017:
            case 1025:
            case 1026:
            case 1027:
            case 1035:

                BLEManager.getInstance().setSingleMeasure((SingleMeasure) cmd.getValue());
                break;
            case 1016:

                BLEManager.getInstance().setExerciseMode((ExerciseMode) cmd.getValue());
                break;
            case 1006:

                // The support flags come from DataManager.getFunctionList; if weather is
                // unsupported, the method returns without calling a setter, even though the
                // command was already cached above.
                FunctionList functionList = DataManager.getFunctionList();

                if (!functionList.isSupportWeather()) return;

                // Devices that report support for a weather update time get
                // setWeatherWithUpdateTime with the same list, and all others get setWeather.
                if (functionList.isSupportSetWeatherUpdateTime())
                    BLEManager.getInstance().setWeatherWithUpdateTime((List) cmd.getValue());
                else
                    BLEManager.getInstance().setWeather((List) cmd.getValue());
                break;
            case 1018:

                BLEManager.getInstance().setTimeZone((TimeZone) cmd.getValue());
                break;
            case 1019:

                BLEManager.getInstance().setPlayState((PlayStateEnum) cmd.getValue());
                break;
            case 1020:

                BLEManager.getInstance().setWeatherUnit((WeatherEnum) cmd.getValue());
                break;
            case 1021:

                BLEManager.getInstance().setCustomDail((CustomDail) cmd.getValue());
                break;
            case 1022:

                BLEManager.getInstance().setReportFlag((Boolean) cmd.getValue());
                break;
            case 1028:

                BLEManager.getInstance().set24HourHrMonitor((Boolean) cmd.getValue());
                break;
            case 1029:

                // ID 1029 lies among the write IDs but calls getSmartClock, passing the Integer
                // value.
                BLEManager.getInstance().getSmartClock((Integer) cmd.getValue());
                break;
            case 1033:

                // Unpacks AppSportData into type, time, calorie and distance, in that order, for
                // syncSportDataToDevice; a null value throws NullPointerException here.
                AppSportData appSportData = (AppSportData) cmd.getValue();
                BLEManager.getInstance().syncSportDataToDevice(
                        appSportData.getSportType()
                        , appSportData.getSportTime()
                        , appSportData.getCalorie()
                        , appSportData.getDistance());
                break;
            case 1032:

                BLEManager.getInstance().setLowBatteryRemind((LowBatteryRemind) cmd.getValue());
                break;
            case 1034:

                BLEManager.getInstance().setSosContact((SosContact) cmd.getValue());
                break;
            case 1030:

                // The raw List goes straight to setContacts, and its element type is not checked
                // here.
                List list = (List) cmd.getValue();

                BLEManager.getInstance().setContacts(list);
                break;
            case 1036:

                // ID 1036 is the last case; an ID with no case is cached if it has a value and
                // logged, and nothing is sent to the device.
                BLEManager.getInstance().setClassroomMode((Boolean) cmd.getValue());
                break;
        }
    }
}
