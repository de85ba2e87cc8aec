/*
 * Persists the app's and the watch's settings as JSON strings, mostly in AppLocalData and, for
 * dial size and device info, in SDKLocalData. Static save and get pairs serialize with GsonUtils
 * on every write and parse afresh on every read, falling back to defaults, empty lists or null
 * when the store is empty. Many settings share one ConfigInfo JSON: each setter reads it with
 * getConfigInfo, changes one field and writes the whole object back with saveConfigInfo, and
 * long-sit, do-not-disturb and clock settings are themselves JSON strings nested inside it. Clocks
 * go to one of two ConfigInfo fields chosen by the stored company string, ANT, UTE and MOY versus
 * any other, and saving, reading and hasEnabledClock all follow that split. The class also builds
 * date range labels from TimeUtil and the chosen date pattern, maps dial modes to string-array
 * options, finds a watch picture URL by name, and clears or resets stored data together with sync
 * and the device connection.
 */
package com.valvivia.zmoofit.db;

import android.content.res.Resources;
import android.text.TextUtils;

import com.veldetra.calendar.custom.MenstruationRecord;
import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.parser.version.v2.MeasureParamsParser;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.ANTCustomWatch2;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.BackgroundRunDto;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.bean.DialogShowFunctionItem;
import com.valvivia.zmoofit.bean.GpsCacheLocation;
import com.valvivia.zmoofit.bean.HeartRateRemind;
import com.valvivia.zmoofit.bean.MusicPlay;
import com.valvivia.zmoofit.bean.OneKeyMeasure;
import com.valvivia.zmoofit.bean.PersonInfo;
import com.valvivia.zmoofit.bean.Physiological;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.bean.SmartWatch;
import com.valvivia.zmoofit.bean.TargetConfig;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.laser.LocalLaserSetting;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.manager.CommonManager;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.ConfigInfo;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.bean.DrinkWaterRemind;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.sdk.bean.WashHandRemind;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DataManager {
    /**
     * True only when the list parsed by getStringList holds this exact string; List.contains uses
     * equals, so case matters.
     */
    public static boolean containsFavorite(String type) {
        return listContains(getStringList(),type);
    }

    /**
     * Parses the favorites list stored under the app info key. An empty store, or a parse that
     * yields null, gives a fresh empty ArrayList, so updateFavoriteList can add to the result
     * without checking for null.
     */
    public static List getStringList() {
        String strs = AppLocalData.getInstance().getAppInfo();
        if (!TextUtils.isEmpty(strs)) {
            List list = GsonUtils.fromJsonList(strs, String.class);
            // instanceof is false for null, so this test also turns a null parse result into the
            // empty-list fallback below.
            if (list instanceof List) {
                return list;
            }
        }
        return new ArrayList();
    }

    /**
     * A null or empty list stores "", and getBloodSugarSettings then returns a new empty list
     * without parsing.
     */
    public static void saveBloodSugarSettings(List strings) {
        if (strings != null && !strings.isEmpty()) {
            AppLocalData.getInstance().setBloodSugarCustomSetting(GsonUtils.toJson(strings));
        } else {
            AppLocalData.getInstance().setBloodSugarCustomSetting("");
        }
    }

    /**
     * A null city is ignored and the previously stored city stays in place; this method has no way
     * to clear it.
     */
    public static void saveCity(City city) {
        if (city != null) {
            AppLocalData.getInstance().setWeatherCity(GsonUtils.toJson(city));
        }

    }

    /**
     * Null stores "", so getSportTypeList returns null afterwards; an empty list is still
     * serialized rather than cleared.
     */
    public static void saveSportTypeList(List sportTypes) {
        if (sportTypes == null) {
            AppLocalData.getInstance().setSportItemTypeList("");
        } else {
            AppLocalData.getInstance().setSportItemTypeList(GsonUtils.toJson(sportTypes));
        }
    }

    /**
     * Null is ignored and the last stored weather is kept.
     */
    public static void saveWeather(Weather weather) {
        if (weather != null) {
            AppLocalData.getInstance().setWeather(GsonUtils.toJson(weather));
        }
    }

    /**
     * The argument goes to GsonUtils.toJson with no null branch, and whatever string that returns
     * is what getWorldClock parses later.
     */
    public static void saveWorldClock(WorldClock weather) {
        AppLocalData.getInstance().setWorldClock(GsonUtils.toJson(weather));
    }

    public static void saveGpsCacheLocation(GpsCacheLocation weather) {
        AppLocalData.getInstance().setGpsCacheLocation(GsonUtils.toJson(weather));
    }

    /**
     * Null stores "", so the next getDrinkWaterRemind builds its default remind again.
     */
    public static void saveDrinkWaterRemind(DrinkWaterRemind drinkWaterRemind) {
        if (drinkWaterRemind != null) {
            AppLocalData.getInstance().setDrinkWaterRemind(GsonUtils.toJson(drinkWaterRemind));
        } else {
            AppLocalData.getInstance().setDrinkWaterRemind("");
        }
    }

    /**
     * Null or empty stores "", and getAddressBookList then returns a new empty list.
     */
    public static void saveAddressBookList(List addressBooks) {
        if (addressBooks != null && !addressBooks.isEmpty()) {
            AppLocalData.getInstance().setLocalAddressBook(GsonUtils.toJson(addressBooks));
        } else {
            AppLocalData.getInstance().setLocalAddressBook("");
        }
    }

    /**
     * Null stores "", so getHeartRateRemind falls back to its constructed default.
     */
    public static void saveHeartRateRemind(HeartRateRemind heartRateRemind) {
        if (heartRateRemind != null) {
            AppLocalData.getInstance().setHeartRateRemind(GsonUtils.toJson(heartRateRemind));
        } else {
            AppLocalData.getInstance().setHeartRateRemind("");
        }
    }


    /**
     * The loop nulls the links and derived periods on the caller's own records, so they are also
     * null in memory after saving, not only in the stored JSON. getDates() must not return null.
     */
    public static void savePhysiological(Physiological physiological) {
        if (physiological != null) {
            List dates = physiological.getDates();

            // clear the record's links and derived periods before serializing
            for (int i = 0; i < dates.size(); i++) {
                ((MenstruationRecord) dates.get(i)).fertilePeriod = null;
                ((MenstruationRecord) dates.get(i)).next = null;
                ((MenstruationRecord) dates.get(i)).previous = null;
                ((MenstruationRecord) dates.get(i)).predictPeriod = null;
            }

            AppLocalData.getInstance().setPhysiologicalCycle(GsonUtils.toJson(physiological));
        } else {
            // Clearing the store makes getPhysiological return a new empty Physiological.
            AppLocalData.getInstance().setPhysiologicalCycle("");
        }
    }

    /**
     * getLaserSetting reads this string back and substitutes a default object when it is empty.
     */
    public static void saveLaserSetting(LocalLaserSetting localLaserSetting) {
        AppLocalData.getInstance().setLocalLaserSetting(GsonUtils.toJson(localLaserSetting));
    }

    /**
     * An empty store or a thrown parse error yields a new default LocalLaserSetting instead of
     * null.
     */
    public static LocalLaserSetting getLaserSetting() {
        try {
            String temp = AppLocalData.getInstance().getLocalLaserSetting();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, LocalLaserSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LocalLaserSetting();
    }

    /**
     * Null or empty clears the store, and getAddressBookBackup then returns an empty list.
     */
    public static void setAddressBookBackup(List addressBooks) {
        if (addressBooks != null && !addressBooks.isEmpty()) {
            AppLocalData.getInstance().setSosAddressBook(GsonUtils.toJson(addressBooks));
        } else {
            AppLocalData.getInstance().setSosAddressBook("");
        }
    }

    /**
     * A null watch is ignored and the stored value is kept.
     */
    public static void saveAntCustomWatch(ANTCustomWatch2 antCustomWatch) {
        if (antCustomWatch != null) {
            AppLocalData.getInstance().setAntCustomWatchData(GsonUtils.toJson(antCustomWatch));
        }
    }

    /**
     * Unlike getLaserSetting, an empty store or a parse failure gives null here, so callers must
     * check the result.
     */
    public static ANTCustomWatch2 getAntCustomWatch() {
        try {
            String temp = AppLocalData.getInstance().getAntCustomWatchData();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, ANTCustomWatch2.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stored with no null branch; getBusinessCards reads it back and returns null when the store
     * is empty.
     */
    public static void saveBusinessCardList(List businessCardInfos) {
        AppLocalData.getInstance().setBusinessCardInfos(GsonUtils.toJson(businessCardInfos));
    }


    /**
     * Returns null, not an empty list, when nothing is stored or parsing throws;
     * saveSportTypeList(null) therefore makes this return null.
     */
    public static List getSportTypeList() {
        try {
            String temp = AppLocalData.getInstance().getSportItemTypeList();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJsonList(temp, SportTypeItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when unset or unparsable; since saveCity never clears the value, a city once saved
     * keeps coming back.
     */
    public static City getCity() {
        try {
            String temp = AppLocalData.getInstance().getWeatherCity();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, City.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when unset or unparsable; saveWeather ignores null, so a stored weather stays until
     * overwritten.
     */
    public static Weather getWeather() {
        try {
            String temp = AppLocalData.getInstance().getWeather();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, Weather.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the store is empty or the stored JSON cannot be parsed.
     */
    public static WorldClock getWorldClock() {
        try {
            String temp = AppLocalData.getInstance().getWorldClock();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, WorldClock.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GpsCacheLocation getGpsCacheLocation() {
        try {
            String temp = AppLocalData.getInstance().getGpsCacheLocation();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, GpsCacheLocation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an object in every branch: a new MeasureResult when the store is empty, as after
     * saveMeasureResult(null), or when parsing throws.
     */
    public static MeasureParamsParser.MeasureResult getMeasureResult() {
        try {
            String temp = AppLocalData.getInstance().getMeasureResult();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, MeasureParamsParser.MeasureResult.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParamsParser.MeasureResult();
    }

    /**
     * resetAllData passes null here to drop the saved results; getMeasureResult then hands back a
     * fresh object.
     */
    public static void saveMeasureResult(MeasureParamsParser.MeasureResult result) {
        if (result != null) {
            AppLocalData.getInstance().setMeasureResult(GsonUtils.toJson(result));
        } else {
            AppLocalData.getInstance().setMeasureResult("");
        }
    }

    /**
     * Read-modify-write of the stored result. The first entry whose type value equals info's is
     * replaced in place, keeping its position; with no match, info is appended. Example: entries
     * of types 1 and 3 plus info of type 3 replace slot 1, while info of type 5 grows the list to
     * three. The whole result is then saved again. result.data must be a list, including in a
     * default MeasureResult.
     */
    public static void updateMeasureParams(MeasureParamsSetInfo info) {
        MeasureParamsParser.MeasureResult result = getMeasureResult();
        boolean isSave = false;
        for (int i = 0; i < result.data.size(); i++) {
            if (result.data.get(i).getType().getValue() == info.getType().getValue()) {
                isSave = true;
                result.data.set(i, info);
                break;
            }
        }
        if (!isSave) {
            result.data.add(info);
        }
        saveMeasureResult(result);
    }

    /**
     * There is no try block, so any exception from parsing reaches the caller; an empty store
     * gives a new SmartMsgOff.
     */
    public static SmartMsgOff getSmartMsgOff() {

        String string = AppLocalData.getInstance().getSmartMsgOff();
        if (TextUtils.isEmpty(string)) {
            return new SmartMsgOff();
        } else {
            return GsonUtils.fromJson(string, SmartMsgOff.class);
        }
    }

    /**
     * Strips a trailing address suffix from a watch name and uppercases it. The last four
     * characters of the address, colons removed, are compared case-insensitively with the end of
     * the name; only on a match is everything from the last "(" (when ")" also occurs), else the
     * last "_", else the last "-" cut off. Example: "Fit_ab12" with "11:22:33:44:AB:12" gives
     * "FIT"; "Fit AB12" has no separator and becomes "FIT AB12". A name that does not end in those
     * digits is only uppercased.
     */
    public static String normalizeWatchName(String currentName, String address) {
        if (TextUtils.isEmpty(address) || address.length() < 4) {
            return currentName.toUpperCase();
        }
        String macLast4Str = address.replace(":", "");
        String last4 = macLast4Str.substring(macLast4Str.length() - 4, macLast4Str.length());
        if (currentName.toUpperCase().endsWith(last4.toUpperCase())) {
            if (currentName.contains("(") && currentName.contains(")")) {
                currentName = currentName.substring(0, currentName.lastIndexOf("("));
            } else if (currentName.contains("_")) {
                currentName = currentName.substring(0, currentName.lastIndexOf("_"));
            } else if (currentName.contains("-")) {
                currentName = currentName.substring(0, currentName.lastIndexOf("-"));
            }
        }
        return currentName.toUpperCase();
    }

    /**
     * Looks up the current watch's picture URL in the list from CommonManager. The stored device
     * name is normalized first, then every entry whose uppercased name contains it becomes a
     * candidate. A single candidate wins outright; with several, an exact case-insensitive match
     * is preferred, and otherwise the first candidate in list order. Example: "FIT" against "FIT"
     * and "FIT PRO" matches both and picks "FIT".
     */
    public static String getWatchBigUrl() {
        String currentName = AppLocalData.getInstance().getDeviceName();
        if (TextUtils.isEmpty(currentName)) {
            return "";
        }
        currentName = normalizeWatchName(currentName, AppLocalData.getInstance().getAddress());
        List smartWatches = CommonManager.getSmartWatchList();
        // A null or empty catalog yields an empty URL, as do a missing device name and no
        // candidates.
        if ((smartWatches == null) || (smartWatches != null && smartWatches.isEmpty())) {
            return "";
        }
        List satisfyList = new ArrayList();
        for (Object obj : smartWatches) {
            SmartWatch smartWatch = (SmartWatch) obj;
            if (smartWatch.getName().toUpperCase().contains(currentName.toUpperCase())) {
                satisfyList.add(smartWatch);
            }
        }

        if (satisfyList.isEmpty()) {
            return "";
        }
        if (satisfyList.size() == 1) {
            return ((SmartWatch) satisfyList.get(0)).getBigUrl();
        }
        for (Object obj : satisfyList) {
            SmartWatch smartWatch = (SmartWatch) obj;
            if (smartWatch.getName().equalsIgnoreCase(currentName)) {
                return smartWatch.getBigUrl();
            }
        }
        return ((SmartWatch) satisfyList.get(0)).getBigUrl();
    }

    /**
     * A null or empty list gives false; otherwise List.contains compares with equals.
     */
    public static boolean listContains(List watches, String currentName) {
        return watches != null && watches.size() > 0 && watches.contains(currentName);
    }

    /**
     * A null argument is ignored and the stored value is kept.
     */
    public static void saveSmartMsgOff(SmartMsgOff smartMsgOff) {

        if (smartMsgOff != null) {
            String jsonString = GsonUtils.toJson(smartMsgOff);
            AppLocalData.getInstance().setSmartMsgOff(jsonString);
        }
    }

    /**
     * Unlike most getters here, an empty store gives null rather than a default object, and parse
     * exceptions are not caught.
     */
    public static OneKeyMeasure getOneKeyMeasure() {
        String string = AppLocalData.getInstance().getOneKeyMeasure();
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return GsonUtils.fromJson(string, OneKeyMeasure.class);
    }

    /**
     * Null when unset or unparsable.
     */
    public static AllDayNoScreenSwitch getAllDayNoScreenSwitch() {
        try {
            String temp = AppLocalData.getInstance().getAllDayNoScreenSwitch();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, AllDayNoScreenSwitch.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Null stores "", so getAllDayNoScreenSwitch returns null on the next read.
     */
    public static void saveAllDayNoScreenSwitch(AllDayNoScreenSwitch allDayNoScreenSwitch) {
        if (allDayNoScreenSwitch != null) {
            AppLocalData.getInstance().setAllDayNoScreenSwitch(GsonUtils.toJson(allDayNoScreenSwitch));
        } else {
            AppLocalData.getInstance().setAllDayNoScreenSwitch("");
        }
    }

    /**
     * An empty store gives a new MusicPlay; parse exceptions reach the caller.
     */
    public static MusicPlay getMusicPlay() {
        String string = AppLocalData.getInstance().getMusicPlay();
        if (TextUtils.isEmpty(string)) {
            return new MusicPlay();
        }
        return GsonUtils.fromJson(string, MusicPlay.class);
    }

    /**
     * A null argument is ignored and the stored value is kept.
     */
    public static void saveMusicPlay(MusicPlay musicPlay) {

        if (musicPlay != null) {
            AppLocalData.getInstance().setMusicPlay(GsonUtils.toJson(musicPlay));
        }
    }

    /**
     * An empty store or a parse failure gives a new empty list.
     */
    public static List getBloodSugarSettings() {
        try {
            String temp = AppLocalData.getInstance().getBloodSugarCustomSetting();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJsonList(temp, BloodSugarCustomSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Reads the SDK store rather than AppLocalData. A stored size with zero width or zero height
     * is replaced by the default, and so is an empty store or any exception during parsing,
     * including a null parse result failing at getScreenWidth. Example: a stored 0 by 240 size
     * returns the 240 by 240 default.
     */
    public static CustomDailSizeInfo getCustomDailSizeInfo() {
        try {
            String temp = SDKLocalData.getInstance().getCustomDailSizeInfo();
            if (!TextUtils.isEmpty(temp)) {
                CustomDailSizeInfo customDailSizeInfo = GsonUtils.fromJson(temp, CustomDailSizeInfo.class);
                if ((customDailSizeInfo.getScreenWidth() != 0) && (customDailSizeInfo.getScreenHeight() != 0)) {
                    return customDailSizeInfo;
                } else {
                    return getDefaultDialSizeInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDefaultDialSizeInfo();
    }

    /**
     * Builds a new object on each call, so callers may change it without affecting later calls.
     */
    public static CustomDailSizeInfo getDefaultDialSizeInfo() {
        CustomDailSizeInfo customDailSizeInfo = new CustomDailSizeInfo();
        customDailSizeInfo.setScreenWidth(240);
        customDailSizeInfo.setScreenHeight(240);
        customDailSizeInfo.setThumbWidth(80);
        customDailSizeInfo.setThumbHeight(80);
        return customDailSizeInfo;
    }

    /**
     * Null when unset or unparsable; hasEnabledClock then skips its clock-edit check and
     * getSmartClockList makes its three preset clocks.
     */
    public static FunctionList getFunctionList() {

        try {
            String temp = AppLocalData.getInstance().getFunctionList();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, FunctionList.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A null argument is ignored and the stored list is kept.
     */
    public static void saveFunctionList(FunctionList functionList) {
        if (functionList != null) {
            AppLocalData.getInstance().setFunctionList(GsonUtils.toJson(functionList));
        }
    }

    /**
     * Defaults when unset: off, interval 5 (kept in endMinute), repeat 10 (kept in endHour), start
     * 10:00.
     */
    public static WashHandRemind getWashHandRemind() {
        String strs = AppLocalData.getInstance().getWashHandRemind();
        if (TextUtils.isEmpty(strs)) {
            WashHandRemind remind = new WashHandRemind();
            remind.setEnabled(false);
            remind.setEndMinute(5);
            remind.setEndHour(10);
            remind.setStartHour(10);
            remind.setStartMinute(0);
            return remind;
        }
        // There is no try block, so parse exceptions reach the caller.
        return GsonUtils.fromJson(strs, WashHandRemind.class);
    }

    /**
     * Null stores "", which brings back the defaults in getWashHandRemind.
     */
    public static void saveWashHandRemind(WashHandRemind washHandRemind) {
        if (washHandRemind != null) {
            AppLocalData.getInstance().setWashHandRemind(GsonUtils.toJson(washHandRemind));
        } else {
            AppLocalData.getInstance().setWashHandRemind("");
        }
    }

    /**
     * A parsed profile with no British height or weight gets one computed from the metric value by
     * UnitChangeUtil, so stored JSON lacking those fields still reads complete; the derived values
     * are not written back. With nothing stored, defaults are sex 0, age 18, height 170 and weight
     * 65, with empty name, country and URL.
     */
    public static PersonInfo getPersonInfo() {
        String personInfo = AppLocalData.getInstance().getPersonInfos();
        if (!TextUtils.isEmpty(personInfo)) {
            PersonInfo personInfos = GsonUtils.fromJson(personInfo, PersonInfo.class);
            if (personInfos.getHeightBritish() == null) {
                personInfos.setHeightBritish(UnitChangeUtil.toBritishHeight(personInfos.getHeight()));
            }
            if (personInfos.getWeightBritish() == null) {
                personInfos.setWeightBritish(UnitChangeUtil.toBritishWeight(personInfos.getWeight()));
            }
            return personInfos;
        }
        PersonInfo personInfos = new PersonInfo();
        personInfos.setNickName("");
        personInfos.setSex(0);
        personInfos.setAge(18);
        personInfos.setHeight(170);
        personInfos.setWeight(65);
        personInfos.setCountry("");
        personInfos.setUrl("");
        return personInfos;
    }

    /**
     * Writes the profile first, then copies height, weight, sex and age into ConfigInfo so both
     * stores agree. An exception while copying is only printed, leaving the profile saved and the
     * config unchanged. A null profile writes nothing.
     */
    public static void savePersonInfo(PersonInfo personInfo) {
        if (personInfo != null) {
            AppLocalData.getInstance().setPersonInfos(GsonUtils.toJson(personInfo));
            try {
                ConfigInfo configInfo = getConfigInfo();
                configInfo.setHeight(personInfo.getHeight());
                configInfo.setWeight(personInfo.getWeight());
                configInfo.setSex(personInfo.getSex());
                configInfo.setAge(personInfo.getAge());
                saveConfigInfo(configInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" instead of null, so callers can use the name directly.
     */
    public static String getNickName() {
        String nickName = getPersonInfo().getNickName();
        if (nickName == null) {
            return "";
        }
        return nickName;
    }

    /**
     * Parses SmartMsgOff on every call; an empty store gives a new SmartMsgOff's flag.
     */
    public static boolean isPhoneOff() {
        return getSmartMsgOff().isPhoneOff();
    }

    /**
     * With clock editing supported, an empty stored clock string means no clock was ever saved, so
     * this returns false before getDeviceClockList can synthesize default clocks for an empty
     * string. A clock counts only if it is enabled and neither hour nor minute is 255, the unset
     * slot marker.
     */
    public static boolean hasEnabledClock() {
        // Uses the same company split as getDeviceClockList: ANT, UTE and MOY keep clocks in
        // smartClocks and every other company in smartMoyUteClocks, so the emptiness test looks at
        // the string the list will be read from. An empty company makes getDeviceClockList return
        // an empty list, so the result is false.
        String company = AppLocalData.getInstance().getCompany();
        String configClockString = ("ANT".equals(company) || "UTE".equals(company) || "MOY".equals(company))
                ? getConfigInfo().getSmartClocks() : getConfigInfo().getSmartMoyUteClocks();
        FunctionList functionList = getFunctionList();
        if (functionList != null && functionList.isSupportClockEdit()) {

            if (TextUtils.isEmpty(configClockString)) {
                return false;
            }
        }
        List smartClocks = getDeviceClockList();
        if (smartClocks != null && smartClocks.size() > 0) {
            for (Object obj : smartClocks) {
                SmartClock smartClock = (SmartClock) obj;
                if (smartClock.isEnable() && smartClock.getHour() != 255 && smartClock.getMinute() != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears binding data first, then the login token, and stores -1 as the user id.
     */
    public static void clearDeviceData() {
        clearBindInfo();
        AppLocalData.getInstance().setToken("");
        AppLocalData.getInstance().setUserId(-1);
    }

    /**
     * resetAll runs first, then person info and config are blanked explicitly, so getPersonInfo
     * and getConfigInfo return their defaults afterwards whatever resetAll covers.
     */
    public static void clearBindInfo() {
        AppLocalData.getInstance().resetAll();
        String values = "";
        AppLocalData.getInstance().setPersonInfos(values);
        AppLocalData.getInstance().setConfigInfo(values);
    }

    public static void clearDbCache() {
        DbHelper.getInstance().clearExpiredData();
    }

    /**
     * Local preferences are reset first, sync is stopped and expired database rows are cleared;
     * then defaults are written back: a reset SmartMsgOff, a reset ConfigInfo, an empty measure
     * result and an empty SDK dial size, so getCustomDailSizeInfo returns the 240 default. The
     * device is forgotten last. The ConfigInfo is read after resetAll, so reset() applies to
     * whatever that read returns.
     */
    public static void resetAllData() {
        AppLocalData.getInstance().resetAll();
        HBManager.getInstance().doNothing();
        SyncManager.getInstance().stopSync();
        DbHelper.getInstance().clearExpiredData();
        SmartMsgOff smartMsgOff = new SmartMsgOff();
        smartMsgOff.reset();
        saveSmartMsgOff(smartMsgOff);
        ConfigInfo configInfo = getConfigInfo();
        configInfo.reset();
        saveConfigInfo(configInfo);
        saveMeasureResult(null);
        SDKLocalData.getInstance().setCustomDailSizeInfo("");
        ConnectDelegate.getInstance().forgetDevice();
    }

    /**
     * Only types 1 to 4 (step, sleep, heart rate, blood pressure) are counted; any other type
     * gives 0.
     */
    public static int getDataCount(int type) {
        switch (type) {
            case 1:
                // Each case loads the full list from DbHelper just to take its size.
                return DbHelper.getInstance().getAllStep().size();
            case 2:
                return DbHelper.getInstance().getAllSleep().size();
            case 3:
                return DbHelper.getInstance().getAllHeartRate().size();
            case 4:
                return DbHelper.getInstance().getAllBloodPressure().size();
            default:
                return 0;
        }
    }

    /**
     * The day index a home card opens its details with: the card's list position.
     */
    public static int getDayIndex(int position) {
        return position;
    }

    /**
     * Any difference from today's start counts, whether the stored stamp is older or later.
     */
    public static boolean isNewDay() {
        return AppLocalData.getInstance().getTodayTimeStamp() != TimeUtil.getTodayStart();
    }

    /**
     * 0 when ConfigInfo says metric, 1 otherwise.
     */
    public static int getUnitIndex() {
        if (isMetric()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The formatters below use this value as an index into date_format_patterns, so it must stay
     * within that array.
     */
    public static int getDateFormatIndex() {
        return getConfigInfo().getDateFormat();
    }

    /**
     * Builds a week label: the week start formatted with the selected date pattern, followed by
     * the week end's day as "-dd". The year and month comparisons choose a branch, but every
     * branch formats the same way, so the result depends on neither them nor the language flag.
     * delta is passed straight to TimeUtil.getWeekStart and getWeekEnd.
     */
    public static String formatDateRangeLabel(Resources resources, int delta) {
        long date = TimeUtil.getWeekStart(delta);
        long endDate = TimeUtil.getWeekEnd(delta);
        String startStr = TimeUtil.formatTime(date, "YYYY");
        String endStr = TimeUtil.formatTime(endDate, "YYYY");
        boolean isCNLanguage = AppUtil.isChineseLanguage(HBManager.getInstance().getApplication());
        String[] seperators = resources.getStringArray(R.array.date_format_patterns);
        int dateFormatIndex = getDateFormatIndex();
        String dateStr = null;
        if (!startStr.equals(endStr)) {
            if (isCNLanguage) {
                dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
            } else {
                dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
            }
        } else {
            startStr = TimeUtil.formatTime(date, "MM");
            endStr = TimeUtil.formatTime(endDate, "MM");
            if (!startStr.equals(endStr)) {
                if (isCNLanguage) {
                    dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
                } else {
                    dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
                }
            } else if (isCNLanguage) {
                dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
            } else {
                dateStr = String.format("%s%s", TimeUtil.formatTime(date, seperators[dateFormatIndex]), TimeUtil.formatTime(endDate, "-dd"));
            }
        }

        return dateStr;
    }

    /**
     * Year label: the year start as "yyyy/MM" followed by the year end's month as "-MM"; resources
     * and the language flag do not change the result.
     */
    public static String formatMonthRange(Resources resources, int delta) {
        long date = TimeUtil.getYearStart(delta);
        long endDate = TimeUtil.getYearEnd(delta);
        boolean isCNLanguage = AppUtil.isChineseLanguage(HBManager.getInstance().getApplication());
        return String.format("%s%s", TimeUtil.formatTime(date, "yyyy/MM"), TimeUtil.formatTime(endDate, "-MM"));
    }

    /**
     * Month label: the month start in the selected date pattern followed by the month end's day as
     * "-dd".
     */
    public static String formatDateTitle(Resources resources, int delta) {
        long date = TimeUtil.getMonthStart(delta);
        long endDate = TimeUtil.getMonthEnd(delta);
        return String.format("%s%s",
                TimeUtil.formatTime(date, resources.getStringArray(R.array.date_format_patterns)[getDateFormatIndex()]), TimeUtil.formatTime(endDate, "-dd"));
    }

    /**
     * Math.abs drops the sign before formatting, so -90 and 90 give the same text.
     */
    public static String formatDuration(Resources resources, int totalMinutes) {
        boolean isCNLanguage = AppUtil.isChineseLanguage(HBManager.getInstance().getApplication());
        String[] seperators = resources.getStringArray(R.array.date_format_patterns);
        return TimeUtil.formatDaysAgo(Math.abs(totalMinutes), seperators[getDateFormatIndex()]);
    }

    /**
     * Null when unset or unparsable, unlike the address book getters, which return an empty list.
     */
    public static List getBusinessCards() {
        try {
            String temp = AppLocalData.getInstance().getBusinessCardInfos();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJsonList(temp, BusinessCard.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * An empty store or a parse failure gives a new empty list.
     */
    public static List getAddressBookList() {
        try {
            String temp = AppLocalData.getInstance().getLocalAddressBook();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJsonList(temp, AddressBook.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();

    }

    /**
     * Reads the SOS store written by setAddressBookBackup.
     */
    public static List getAddressBookBackup() {
        try {
            String temp = AppLocalData.getInstance().getSosAddressBook();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJsonList(temp, AddressBook.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Stored under the show-style key; saveSyncIndex below writes the wear-style key.
     */
    public static void saveDeviceIndex(int deviceStyle) {
        AppLocalData.getInstance().setShowStyle(deviceStyle);
    }

    public static void saveSyncIndex(int syncStyle) {
        AppLocalData.getInstance().setWearStyle(syncStyle);
    }

    /**
     * Reads the SDK store and parses with the SDK's GsonUtil rather than the app's GsonUtils; null
     * when empty.
     */
    public static DeviceInfo getDeviceInfo() {
        String sdkDeviceInfo = SDKLocalData.getInstance().getDeviceInfo();
        if (!TextUtils.isEmpty(sdkDeviceInfo)) {
            return GsonUtil.parserJsonToArrayBean(sdkDeviceInfo, DeviceInfo.class);
        }
        return null;
    }

    /**
     * Dial modes 0 to 4 map to options_0 to options_4, mode 5 reuses options_3, and any other mode
     * returns null. Arrays.asList gives a fixed-size list, so add and remove on the result throw.
     */
    public static List getArrayOptions(Resources resources, int dialMode) {
        List modes = null;
        switch (dialMode) {
            case 0: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_0));

            }
            break;
            case 1: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_1));

            }
            break;
            case 2: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_2));
            }
            break;
            case 3: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_3));
            }
            break;
            case 4: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_4));

            }
            break;
            case 5: {
                modes = Arrays.asList(resources.getStringArray(R.array.options_3));
            }
            break;
            default:
                break;
        }
        return modes;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
     */
    public static List getMainOptions(Resources resources) {
        return Arrays.asList(resources.getStringArray(R.array.main_options));
    }

    /**
     * Chooses a string array by dialMode and secondMode. Modes 0, 1, 2 and 4 have arrays for
     * secondMode 0 and 1, plus 2 except in mode 0, and any other secondMode gets that mode's
     * _default array; modes 3 and 5 share arrays and only tell secondMode 0 apart. Example: (1, 2)
     * picks background_run_1_2, (0, 2) picks background_run_0_default, (5, 0) picks
     * background_run_3_0.
     */
    public static List getArrayOptionsByTwo(Resources resources, int dialMode, int secondMode) {
        int resId = 0;
        switch (dialMode) {
            case 0:
                if (secondMode == 1) {
                    resId = R.array.background_run_0_1;
                } else if (secondMode == 0) {
                    resId = R.array.background_run_0_0;
                } else {
                    resId = R.array.background_run_0_default;
                }
                break;
            case 1:
                if (secondMode == 1) {
                    resId = R.array.background_run_1_1;
                } else if (secondMode == 2) {
                    resId = R.array.background_run_1_2;
                } else if (secondMode == 0) {
                    resId = R.array.background_run_1_0;
                } else {
                    resId = R.array.background_run_1_default;
                }
                break;
            case 2:
                if (secondMode == 1) {
                    resId = R.array.background_run_2_1;
                } else if (secondMode == 2) {
                    resId = R.array.background_run_2_2;
                } else if (secondMode == 0) {
                    resId = R.array.background_run_2_0;
                } else {
                    resId = R.array.background_run_2_default;
                }
                break;
            case 4: {
                if (secondMode == 1) {
                    resId = R.array.background_run_4_1;
                } else if (secondMode == 2) {
                    resId = R.array.background_run_4_2;
                } else if (secondMode == 0) {
                    resId = R.array.background_run_4_0;
                } else {
                    resId = R.array.background_run_4_default;
                }
                break;
            }
            case 3:
            case 5:
                if (secondMode == 0) {
                    resId = R.array.background_run_3_0;
                } else {
                    resId = R.array.background_run_3_default;
                }
                break;
            default:
                break;
        }
        // Android never assigns 0 as a resource id, so 0 here means no array was chosen for this
        // dialMode and the caller gets null.
        if (resId == 0) {
            return null;
        }
        final String[] stringArray = resources.getStringArray(resId);
        return toBackgroundRunList(stringArray);
    }

    /**
     * Makes one BackgroundRunDto per name, in array order, each with an empty URL.
     */
    public static List toBackgroundRunList(String[] array) {
        List list = new ArrayList();
        for (final String name : array) {
            BackgroundRunDto backgroundRunDto = new BackgroundRunDto();
            backgroundRunDto.setName(name);
            backgroundRunDto.setUrl("");
            list.add(backgroundRunDto);
        }
        return list;
    }

    /**
     * An empty list is stored as "", which getSmartClockList treats as a new device, so the next
     * read regenerates the default clocks instead of an empty list. A null list writes nothing.
     */
    public static void saveDeviceClockList(List clockList) {
        if (clockList != null) {
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setSmartClocks(clockList.isEmpty() ? "" : GsonUtils.toJson(clockList));
            saveConfigInfo(configInfo);
        }
    }

    /**
     * Writes the other ConfigInfo clock field. Unlike saveDeviceClockList, an empty list is not
     * mapped to "" but stored as the toJson output. A null list writes nothing.
     */
    public static void saveConfigList(List alarms) {
        if (alarms != null) {
            String configAlarmString = GsonUtils.toJson(alarms);
            ConfigInfo info = getConfigInfo();
            info.setSmartMoyUteClocks(configAlarmString);
            saveConfigInfo(info);
        }
    }

    /**
     * Picks the same clock field that getDeviceClockList reads for this company; an empty company
     * saves nothing at all.
     */
    public static void saveClockListAuto(List alarms) {
        String paseType = AppLocalData.getInstance().getCompany();
        if (!TextUtils.isEmpty(paseType)) {
            switch (paseType) {
                case "ANT":
                case "UTE":
                case "MOY":
                    saveDeviceClockList(alarms);
                    break;
                default:
                    saveConfigList(alarms);
                    break;
            }
        }
    }

    /**
     * Removes a model prefix from the stored firmware version. "QC": everything up to and
     * including the first "_" goes, so "QC_1.2.3" gives "1.2.3"; with no underscore, indexOf gives
     * -1, the prefix is empty and the version comes back unchanged. "RB": text before the first
     * "V" goes, so "RB12V1.0" gives "V1.0". For "UTE" and "MOY-", replace removes every
     * occurrence, not only the leading one. Other versions are returned as they are, and an empty
     * one gives "".
     */
    public static String getWatchModelName() {
        String version = AppLocalData.getInstance().getFirmwareVersion();
        if (!TextUtils.isEmpty(version)) {
            if (version.startsWith("QC")) {
                String model = version.substring(0, version.indexOf("_") + 1);
                version = version.replace(model, "");
                return version;
            } else if (version.startsWith("RB")) {
                String model = version.substring(0, version.indexOf("V"));
                version = version.replace(model, "");
                return version;
            } else if (version.startsWith("UTE")) {
                String model = "UTE";
                version = version.replace(model, "");
                return version;
            } else if (version.startsWith("MOY-")) {
                String model = "MOY-";
                version = version.replace(model, "");
                return version;
            } else if (version.contains("BYM")) {
                return version;

            } else {
                return version;
            }
        } else {
            return "";
        }
    }

    /**
     * Same company switch as saveClockListAuto, so a list is read from the field it was saved to;
     * an empty company gives a new empty list without reading ConfigInfo.
     */
    public static List getDeviceClockList() {
        String paseType = AppLocalData.getInstance().getCompany();
        if (!TextUtils.isEmpty(paseType)) {
            switch (paseType) {
                case "ANT":
                case "UTE":
                case "MOY":
                    return getSmartClockList();
                default:
                    return getConfigClockList();
            }
        } else {
            return new ArrayList();
        }
    }

    /**
     * An empty stored string produces a fresh set instead of an empty list. If the function list
     * reports a clock count other than 3, that many blank clocks are made, and a count of 0 gives
     * none. With no function list, or a count of exactly 3, three preset clocks are made with ids
     * 0, 1 and 2 at 9:00, 12:00 and 18:00. Stored clocks get their type reset to 0 on every read.
     */
    public static List getSmartClockList() {
        String settings = getConfigInfo().getSmartClocks();
        List smartClocks = new ArrayList();
        if (TextUtils.isEmpty(settings)) {
            // 全新的设备，需要初始化配置闹钟
            FunctionList functionList = getFunctionList();
            if (functionList != null && functionList.getClockNumber() != 3) {
                for (int i = 0; i < functionList.getClockNumber(); i++) {
                    smartClocks.add(new SmartClock());
                }
            } else {
                SmartClock smartClock1 = new SmartClock();
                smartClock1.setId(0);
                smartClock1.setHour(9);
                smartClock1.setMinute(0);

                SmartClock smartClock2 = new SmartClock();
                smartClock2.setId(1);
                smartClock2.setHour(12);
                smartClock2.setMinute(0);

                SmartClock smartClock3 = new SmartClock();
                smartClock3.setId(2);
                smartClock3.setHour(18);
                smartClock3.setMinute(0);

                smartClocks.add(smartClock1);
                smartClocks.add(smartClock2);
                smartClocks.add(smartClock3);

            }
        } else {
            // Each call parses fresh objects, so the type reset changes only the returned copies;
            // the stored JSON keeps its values until the list is saved again.
            List tmpClocks = GsonUtils.fromJsonList(settings, SmartClock.class);
            Iterator<SmartClock> iterator = tmpClocks.iterator();
            while (iterator.hasNext()) {
                SmartClock smartClock = iterator.next();
                smartClock.setType(0);
                smartClocks.add(smartClock);
            }
        }
        return smartClocks;
    }

    /**
     * Returns the updated config so the caller can use it without reading it again.
     */
    public static ConfigInfo setTemperatureUnit(int tempUnit) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setTempPosition(tempUnit);
        saveConfigInfo(configInfo);
        return configInfo;
    }

    public static int getTempUnit() {
        return getConfigInfo().getTempPosition();
    }

    public static boolean isHeartRateMonitorOn() {
        return getConfigInfo().is24HourRate();
    }

    /**
     * Writes the screenBright flag, the same field isRaiseWristOn reads, so both methods refer to
     * one setting.
     */
    public static void setBacklightOn(boolean b) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setScreenBright(b);
        saveConfigInfo(configInfo);
    }

    public static boolean isRaiseWristOn() {
        return getConfigInfo().isScreenBright();
    }

    public static void setCallRemindOn(boolean b) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setCallRemindOn(b);
        saveConfigInfo(configInfo);
    }

    /**
     * Returns the given language unchanged after saving it.
     */
    public static int setDeviceLanguage(int language) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setLanguage(language);
        saveConfigInfo(configInfo);
        return language;
    }

    public static ConfigInfo setSportMode(int sportsWay) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setSportMode(sportsWay);
        saveConfigInfo(configInfo);

        return configInfo;
    }

    public static void setStepTarget(int step) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setStepTarget(step);
        saveConfigInfo(configInfo);
    }

    /**
     * Sets the public handWear field directly, since no setter is used here.
     */
    public static void setWristMode(int wrist) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.handWear = wrist;
        saveConfigInfo(configInfo);

    }

    public static void setAutoSyncOn(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setAutoSyncOn(flag);
        saveConfigInfo(configInfo);
    }

    /**
     * Parses afresh on every call, so changes to the returned object are kept only after
     * saveConfigInfo. An empty store gives a new ConfigInfo, and parse exceptions are not caught.
     */
    public static ConfigInfo getConfigInfo() {
        String configInfo = AppLocalData.getInstance().getConfigInfo();
        if (TextUtils.isEmpty(configInfo)) {
            return new ConfigInfo();
        } else {
            return GsonUtils.fromJson(configInfo, ConfigInfo.class);
        }
    }

    /**
     * Adds only when the string is absent and add is true, and removes its first occurrence only
     * when present and add is false; the list is written back in every case. Example: ["a"] with
     * ("b", true) becomes ["a", "b"], while ("b", false) leaves ["a"] and still rewrites it.
     */
    public static void updateFavoriteList(String action, boolean add) {
        List list = getStringList();
        if (!list.contains(action) && add) {
            list.add(action);
        } else if (list.contains(action) && !add) {
            list.remove(action);
        }
        String jsonString = GsonUtils.toJson(list);
        AppLocalData.getInstance().setAppInfo(jsonString);
    }

    /**
     * Only the step and sleep targets are copied; a null config writes nothing.
     */
    public static void saveTargetConfig(TargetConfig config) {
        if (config != null) {
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setStepTarget(config.getStep());
            configInfo.setSleepTarget(config.getSleep());
            saveConfigInfo(configInfo);
        }
    }

    /**
     * When unset or unparsable, the default is off with a battery level of 20.
     */
    public static LowBatteryRemind getLowBatteryRemind() {
        try {
            String remindStr = AppLocalData.getInstance().getLowBatteryRemind();
            if (!TextUtils.isEmpty(remindStr)) {
                return GsonUtils.fromJson(remindStr, LowBatteryRemind.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LowBatteryRemind lowBatteryRemind = new LowBatteryRemind();
        lowBatteryRemind.setOpen(false);
        lowBatteryRemind.setBattery(20);
        return lowBatteryRemind;
    }

    public static void saveLowBatteryRemind(LowBatteryRemind lowBatteryRemind) {
        if (lowBatteryRemind != null) {
            AppLocalData.getInstance().setLowBatteryRemind(GsonUtils.toJson(lowBatteryRemind));
        }
    }

    /**
     * Built from ConfigInfo on each call; saveTargetConfig writes the same two fields.
     */
    public static TargetConfig getTargetConfig() {
        ConfigInfo configInfo = getConfigInfo();
        int targetStep = configInfo.getStepTarget();
        int targetSleep = configInfo.getSleepTarget();
        return new TargetConfig(targetStep, targetSleep);
    }

    /**
     * The remind is a JSON string nested in ConfigInfo, so it is parsed twice, config first and
     * then this field; blanking the config, as clearBindInfo does, clears it too.
     */
    public static LongsitRemind getLongsitRemind() {
        String strs = getConfigInfo().getLongsitReminds();
        if (TextUtils.isEmpty(strs)) {
            return new LongsitRemind();
        }
        return GsonUtils.fromJson(strs, LongsitRemind.class);
    }

    /**
     * A null config writes nothing; within this class, only clearBindInfo writes this key
     * otherwise.
     */
    public static void saveConfigInfo(ConfigInfo configInfo) {
        if (configInfo != null) {
            String jsonString = GsonUtils.toJson(configInfo);
            AppLocalData.getInstance().setConfigInfo(jsonString);
        }
    }

    /**
     * Serializes the remind and stores it as a string inside ConfigInfo, then saves the whole
     * config.
     */
    public static void saveLongsitRemind(LongsitRemind longsitRemind) {
        if (longsitRemind != null) {
            String values = GsonUtils.toJson(longsitRemind);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setLongsitReminds(values);
            saveConfigInfo(configInfo);
        }
    }

    /**
     * An empty store gives a new Physiological; parse exceptions reach the caller.
     */
    public static Physiological getPhysiological() {
        String strs = AppLocalData.getInstance().getPhysiologicalCycle();
        if (TextUtils.isEmpty(strs)) {
            return new Physiological();
        }
        return GsonUtils.fromJson(strs, Physiological.class);
    }

    /**
     * Stores the index that getTimeFormatIndex and isTwelveHour read back.
     */
    public static void setTimeFormat(int hourFormat) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setHourly(hourFormat);
        saveConfigInfo(configInfo);
    }

    public static int getTimeFormatIndex() {
        return getConfigInfo().getHourly();
    }

    public static void setDoubleClickOn(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setDoubleClickOn(flag);
        saveConfigInfo(configInfo);
    }

    public static boolean isFindPhoneOn() {
        return getConfigInfo().isFindPhoneOn();
    }


    public static boolean isNotifyOn() {
        return getConfigInfo().isNotifyOn();
    }

    public static boolean isMetric() {
        return getConfigInfo().isMetric();
    }

    public static void setMetricUnit(boolean metric) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setMetric(metric);
        saveConfigInfo(configInfo);
    }

    /**
     * Temperature unit 0 is Celsius.
     */
    public static boolean isCelsius() {
        // The check is delegated to ConfigInfo's own test of the stored temperature unit.
        return getConfigInfo().isTempPositionZero();
    }

    public static void setDateFormatIndex(int dateFormat) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setDateFormat(dateFormat);
        saveConfigInfo(configInfo);
    }

    public static void setDisplayTime(int displayTime) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setDisplayTime(displayTime);
        saveConfigInfo(configInfo);
    }

    public static void setHeartRateMonitorOn(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setIs24HourRate(flag);
        saveConfigInfo(configInfo);
    }

    public static boolean isClassroomMode() {
        return getConfigInfo().isClassroomMode();
    }

    public static void setClassroomMode(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setClassroomMode(flag);
        saveConfigInfo(configInfo);
    }

    public static boolean isBoMonitorEnabled() {
        return getConfigInfo().isBoDetection();
    }

    public static void setBoMonitorEnabled(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBoDetection(flag);
        saveConfigInfo(configInfo);
    }

    public static boolean isBpMonitorEnabled() {
        return getConfigInfo().isBpDetection();
    }

    public static void setBpMonitorEnabled(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setBpDetection(flag);
        saveConfigInfo(configInfo);
    }

    /**
     * An empty store gives a new empty list; unlike getSmartClockList, no defaults are generated.
     */
    public static List getConfigClockList() {
        String settings = getConfigInfo().getSmartMoyUteClocks();
        if (TextUtils.isEmpty(settings)) {
            return new ArrayList();
        }
        return GsonUtils.fromJsonList(settings, SmartClock.class);
    }

    /**
     * Defaults when unset: off, from 10:00 to 22:00 with period 60, count 1 and no current cups.
     */
    public static DrinkWaterRemind getDrinkWaterRemind() {
        String strs = AppLocalData.getInstance().getDrinkWaterRemind();
        if (TextUtils.isEmpty(strs)) {
            DrinkWaterRemind remind = new DrinkWaterRemind();
            remind.setOpen(false);
            remind.setStartHour(10);
            remind.setStartMinute(0);
            remind.setPeriod(60);
            remind.setCount(1);
            remind.setCurrentCups(0);
            remind.setEndHour(22);
            remind.setEndMinute(0);
            return remind;
        }
        // There is no try block, so parse exceptions reach the caller.
        return GsonUtils.fromJson(strs, DrinkWaterRemind.class);
    }

    /**
     * When unset, a default is built with the constructor arguments false, 120 and 40 and is not
     * stored.
     */
    public static HeartRateRemind getHeartRateRemind() {
        String strs = AppLocalData.getInstance().getHeartRateRemind();
        if (TextUtils.isEmpty(strs)) {
            return new HeartRateRemind(false, 120, 40);
        }
        return GsonUtils.fromJson(strs, HeartRateRemind.class);
    }

    /**
     * Null when unset or unparsable.
     */
    public static DialogShowFunctionItem getDialogShowFunctionItem() {
        try {
            String temp = AppLocalData.getInstance().getDialogShowFunction();
            if (!TextUtils.isEmpty(temp)) {
                return GsonUtils.fromJson(temp, DialogShowFunctionItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stored with no null branch; getDialogShowFunctionItem reads it back.
     */
    public static void saveDialogShowFunctionItem(DialogShowFunctionItem dialogShowFunctionItem) {

        AppLocalData.getInstance().setDialogShowFunction(GsonUtils.toJson(dialogShowFunctionItem));

    }

    /**
     * Reads the public isLost field directly.
     */
    public static boolean isAntiLostOn() {
        return getConfigInfo().isLost;
    }

    public static void setMessageOn(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setMessageOn(flag);
        saveConfigInfo(configInfo);
    }

    public static int getDisplayTime() {
        return getConfigInfo().getDisplayTime();
    }

    public static int getLanguage() {
        return getConfigInfo().getLanguage();
    }

    /**
     * An hourly value of 0 means 12-hour; any other value counts as 24-hour.
     */
    public static boolean isTwelveHour() {
        return getConfigInfo().getHourly() == 0;
    }

    public static void setNightModeOn(boolean flag) {
        ConfigInfo configInfo = getConfigInfo();
        configInfo.setNightModeOn(flag);
        saveConfigInfo(configInfo);
    }

    /**
     * Reads the same field as getLanguage, which setDeviceLanguage writes.
     */
    public static int getDeviceLanguage() {
        return getConfigInfo().getLanguage();
    }

    /**
     * The mode is a JSON string nested in ConfigInfo; an empty field gives a new DndMode.
     */
    public static DndMode getDndMode() {
        String strs = getConfigInfo().getDndModes();
        if (TextUtils.isEmpty(strs)) {
            return new DndMode();
        }
        return GsonUtils.fromJson(strs, DndMode.class);
    }

    /**
     * A null mode writes nothing; otherwise it is serialized into ConfigInfo and the whole config
     * is saved.
     */
    public static void saveDndMode(DndMode dndMode) {
        if (dndMode != null) {
            String values = GsonUtils.toJson(dndMode);
            ConfigInfo configInfo = getConfigInfo();
            configInfo.setDndModes(values);
            saveConfigInfo(configInfo);
        }
    }

}
