/*
 * Answers yes/no questions about what the connected device can do. Each static method reads
 * DataManager.getFunctionList() anew on every call and returns false when that list is null. Most
 * methods return one support flag from the list. Some also require isN97Device to be false, and
 * the all-day methods accept only a MeasureMode type of ALL_DAY or ALL. The numbered
 * isFunctionItemNSupported methods ignore the list and depend only on whether AppLocalData holds a
 * company, through valueIfLoggedIn; isNonN97LoginFeature combines the company gate with the
 * isN97Device check. Nothing is cached in this class, so every answer follows the list and company
 * stored at the moment of the call.
 */
package com.valvivia.zmoofit.sdk.manager;

import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.MeasureMode;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;

/**
 * Package-private holder of static checks; FunctionManager extends it, and
 * FunctionManager.isFunctionSupported routes integer ids to these methods.
 */
class BaseFunctionManager {

    /**
     * True only when the list reports ECG detection and isN97Device is false. A null list returns
     * false before either flag is read.
     */
    public static boolean isEcgDetectSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportEcgDetect() && !functionList.isN97Device();
    }

    /**
     * Does not read the device list: true whenever a company string is stored, false when it is
     * null or empty.
     */
    public static boolean isFunctionItem13Supported() {
        return valueIfLoggedIn(true);
    }

    //出厂设置
    public static boolean isFactorySupported() {
        // The null check comes first so that a missing list gives false instead of a dereference;
        // the same guard opens every list-based check below.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportFactory();
    }

    public static boolean isFunctionItem53Supported() {
        return valueIfLoggedIn(true);
    }

    //寻找手环
    public static boolean isFindBraceletSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportFindBracelet();
    }

    //时间格式
    public static boolean isTimeFormatSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportTimeFormat();
    }

    //卡路里警告
    public static boolean isFireCountSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportFireCount();
    }

    //天气
    public static boolean isWeatherSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportWeather();
    }

    /**
     * Like item 13, this depends only on the stored company.
     */
    public static boolean isFunctionItem44Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isFunctionItem3Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isFunctionItem55Supported() {
        // Passes false, so the result is false whether or not a company is stored; items 21, 24,
        // 33, 37 to 42, 46, 47 and 48 behave the same way.
        return valueIfLoggedIn(false);
    }

    public static boolean isWorldClockSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportWorldClock();
    }

    public static boolean isFunctionItem50Supported() {
        return valueIfLoggedIn(true);
    }

    // Only reports the value when a company is stored locally
    public static boolean valueIfLoggedIn(boolean value) {
        // TextUtils.isEmpty treats both a null company and a zero-length one as absent, and either
        // returns false. With a company set, the argument passes through unchanged:
        // valueIfLoggedIn(true) gives true, and valueIfLoggedIn(false) still gives false.
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return false;
        }
        return value;
    }

    //天气
    public static boolean isWeatherAvailable() {
        // Reads the same isSupportWeather flag as isWeatherSupported, so both methods always agree
        // for the same stored list.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportWeather();
    }

    public static boolean isFunctionItem51Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isFunctionItem21Supported() {
        return valueIfLoggedIn(false);
    }

    //喝水提醒
    public static boolean isDrinkWaterSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportDrinkWater();
    }

    public static boolean isFunctionItem41Supported() {
        return valueIfLoggedIn(false);
    }

    // 心率（测量）
    public static boolean isHeartRateSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        // Plain support is not enough here: a list that reports heart rate but also isN97Device
        // gives false.
        return functionList.isSupportHr() && !functionList.isN97Device();
    }

    public static boolean isFunctionItem42Supported() {
        return valueIfLoggedIn(false);
    }

    // 心率警告
    public static boolean isHrWarningSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportHrWarning();
    }

    // 心率警告
    public static boolean isHrWarningEnabled() {
        // Returns the same isSupportHrWarning flag as isHrWarningSupported, so a change to one
        // check does not carry over to the other.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportHrWarning();
    }

    public static boolean isNonN97LoginFeature() {
        // Starts from true and drops to false only when a list exists and reports isN97Device. A
        // null list therefore leaves show true: with a company stored and no list, the result is
        // true, while a list with isN97Device true gives false whatever the company.
        boolean show = true;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isN97Device()) {
            show = false;
        }
        // The company gate is applied last, so without a stored company the result is false even
        // on a device that passes the isN97Device check.
        return valueIfLoggedIn(show);
    }

    public static boolean isAppHrvSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        // Only the HRV flag decides this one; there is no isN97Device exclusion, unlike the
        // heart-rate check.
        return functionList.isSupportAppHRV();
    }

    //多语言
    public static boolean isMultiLanguageSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportMultiLanguage();
    }

    public static boolean isLaserTreatmentSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportLaserTreatment();
    }

    public static boolean isLocalWatchSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportLocalWatch();
    }

    public static boolean isLocalMusicSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportLocalMusic();
    }

    //低电量警告
    public static boolean isLowBatteryRemindSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportLowBatteryRemind();
    }

    public static boolean isMsgSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        // Returns isSupportMsg directly; a missing list is treated as unsupported, as in every
        // list-based check.
        return functionList.isSupportMsg();
    }

    public static boolean isFunctionItem26Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isClassroomModeSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        // Reads isClassroomMode rather than an isSupport flag, but applies the same null rule.
        return functionList.isClassroomMode();
    }

    public static boolean isMusicControlSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportMusicControl();
    }

    //血氧
    public static boolean isBloodOxygenAllDay() {
        // A null list skips the block and returns the initial false. A list with isN97Device true
        // returns false early, as does a list with no blood-oxygen MeasureMode. Otherwise the mode
        // type must be ALL_DAY or ALL, so any other type gives false.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode bloodOxygenMeasureMode = functionList.getBloodOxygenMeasureMode();
            if (bloodOxygenMeasureMode == null) {
                return false;
            }
            // Both ALL_DAY and ALL count as all-day: a mode of type ALL gives true here, while any
            // third type leaves allday false.
            allday = bloodOxygenMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || bloodOxygenMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    public static boolean isNoScreenDetailSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportNoScreenDetail();
    }

    //血压
    public static boolean isBloodPressureAllDay() {
        // Same rule as the blood-oxygen check: null list, isN97Device or a missing mode gives
        // false, and only ALL_DAY or ALL gives true. It is applied to the blood-pressure
        // MeasureMode.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode bloodPressureMeasureMode = functionList.getBloodPressureMeasureMode();
            if (bloodPressureMeasureMode == null) {
                return false;
            }
            allday = bloodPressureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || bloodPressureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    //离线地图
    public static boolean isOfflineMapSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportOfflineMap();
    }

    // 血糖（测量）
    public static boolean isBloodSugarAllDay() {
        // Same all-day rule, applied to the blood-sugar MeasureMode; the isN97Device test runs
        // before the mode is fetched.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode bloodSugarMeasureMode = functionList.getBloodSugarMeasureMode();
            if (bloodSugarMeasureMode == null) {
                return false;
            }
            allday = bloodSugarMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || bloodSugarMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    public static boolean isOnlineWatchSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportOnlineWatch();
    }

    //体温检测
    public static boolean isBodyTemperatureAllDay() {
        // Same all-day rule, applied to the body-temperature MeasureMode.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode temperatureMeasureMode = functionList.getBodyTemperatureMeasureMode();
            if (temperatureMeasureMode == null) {
                return false;
            }
            allday = temperatureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || temperatureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    // 血氧
    public static boolean isBoSupported() {
        // Reports only whether blood oxygen is supported at all, independent of the all-day
        // measurement mode checked above.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportBo();
    }

    public static boolean isEcgAllDay() {
        // Same all-day rule, applied to the ECG MeasureMode. ECG support itself is answered
        // separately by isEcgDetectSupported.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode ecgMeasureMode = functionList.getEcgMeasureMode();
            if (ecgMeasureMode == null) {
                return false;
            }
            allday = ecgMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || ecgMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    public static boolean isFunctionItem47Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isHeartRateAllDay() {
        // Same all-day rule, applied to the heart-rate MeasureMode. A device can pass
        // isHeartRateSupported yet fail here if its mode type is neither ALL_DAY nor ALL.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode heartRateMeasureMode = functionList.getHeartRateMeasureMode();
            if (heartRateMeasureMode == null) {
                return false;
            }
            allday = heartRateMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || heartRateMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    public static boolean isMenstrualCycleSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportMenstrualCycle();
    }

    public static boolean isPressureAllDay() {
        // Same all-day rule, applied to the pressure MeasureMode.
        boolean allday = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                return false;
            }
            MeasureMode pressureMeasureMode = functionList.getPressureMeasureMode();
            if (pressureMeasureMode == null) {
                return false;
            }
            allday = pressureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL_DAY || pressureMeasureMode.getType() == MeasureMode.MeasureModeType.ALL;
        }
        return allday;
    }

    // 血压（测量）
    public static boolean isBpSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportBp();
    }

    public static boolean isAntiLossSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportAnti();
    }

    public static boolean isFunctionItem48Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isBsDetectSupported() {
        // Requires both blood-sugar detection support and isN97Device false.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportBsDetect() && !functionList.isN97Device();
    }

    public static boolean isFunctionItem2Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isPressureDetectSupported() {
        // Requires both pressure detection support and isN97Device false.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportPressureDetect() && !functionList.isN97Device();
    }

    public static boolean isFunctionItem32Supported() {
        return valueIfLoggedIn(true);
    }

    public static boolean isBtDetectSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportBtDetect();
    }

    public static boolean isQuickReplySupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportQuickReply();
    }

    public static boolean isFunctionItem24Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isRaiseSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportRaise();
    }

    public static boolean isSetBloodSugarParamsSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        // A ternary with the same effect as the if-guard form: a null list gives false.
        return functionList == null ? false : functionList.isSupportSetBloodSugarParams();
    }

    public static boolean isRestartSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportRestart();
    }

    // 电话电子名片上传
    public static boolean isBusinessCardSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        // Same null-to-false rule, written as a ternary.
        return functionList == null ? false : functionList.isSupportBusinessCard();
    }

    public static boolean isFunctionItem40Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isClockSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportClock();
    }

    public static boolean isScubaDivingSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportScubaDiving();
    }

    //联系人
    public static boolean isAddressBookSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportAddressBook();
    }

    public static boolean isLongSitSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportLongSit();
    }

    public static boolean isCustomWatchSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportCustomWatch();
    }

    public static boolean isShutdownSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportShutdown();
    }

    public static boolean isMessageDialogSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportMessageDialogFunction();
    }

    public static boolean isFunctionItem45Supported() {
        return valueIfLoggedIn(true);
    }

    //背光控制
    public static boolean isBacklightControlSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportBacklightControl();
    }

    public static boolean isSleepSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportSleep();
    }

    public static boolean isFunctionItem37Supported() {
        return valueIfLoggedIn(false);
    }

    //SOS紧急联系人
    public static boolean isSosContactSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportSosContact();
    }

    public static boolean isFunctionItem38Supported() {
        return valueIfLoggedIn(false);
    }

    //锻炼
    public static boolean isExerciseSupported() {
        // Like the detection checks, this excludes devices reporting isN97Device even when
        // exercise is flagged.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportExercise() && !functionList.isN97Device();
    }

    public static boolean isFunctionItem39Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isStepSupported() {
        // Inverted guard, same outcome: only a present list can yield true.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            return functionList.isSupportStep();
        }
        return false;
    }

    public static boolean isDndModeSupported() {
        // Starts false and is overwritten only when a list exists, so a null list gives false.
        boolean isDndModeSupported = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            isDndModeSupported = functionList.isSupportDndMode();

        }
        return isDndModeSupported;

    }

    public static boolean isFunctionItem33Supported() {
        return valueIfLoggedIn(false);
    }

    // 喝水提醒
    public static boolean isDrinkWaterAvailable() {
        // Reads the same isSupportDrinkWater flag as isDrinkWaterSupported, so both return
        // identical results.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportDrinkWater();
    }

    public static boolean isFunctionItem1Supported() {
        // True only while a company is stored.
        return valueIfLoggedIn(true);
    }

    public static boolean isFunctionItem46Supported() {
        return valueIfLoggedIn(false);
    }

    public static boolean isCameraControlSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return false;
        }
        return functionList.isSupportCameraControl();
    }
}
