/*
 * Maps an integer function item id to one of the inherited capability checks, so callers can ask
 * about a feature by number. isFunctionSupported is a single switch. Each id from 1 to 85 routes
 * to one check, with 52, 81 and 82 sharing the HRV check. Any other id returns false without
 * reading the device list or the stored company. Each answer therefore comes from whatever the
 * routed method reads: the device function list, the stored company, or both.
 */
package com.valvivia.zmoofit.sdk.manager;

/**
 * 功能是否支持
 *
 */
public final class FunctionManager extends BaseFunctionManager {

    /**
     * 根据功能项判断是否支持
     *
     * @param functionItem 功能项id
     * @return true - 支持，false - 不支持
     */
    public static boolean isFunctionSupported(int functionItem) {
        // Example: id 81 falls through with 52 and 82 to isAppHrvSupported, while ids 0, negative
        // values and 86 hit default and give false. Several ids reach methods that read the same
        // flag, so changing one of those methods changes the answer for only one of the paired
        // ids.
        switch (functionItem) {
            case 1:
                // Ids routed to a numbered isFunctionItemNSupported method depend only on whether
                // a company is stored, never on the connected device's list.
                return isFunctionItem1Supported();
            case 2:
                return isFunctionItem2Supported();
            case 3:
                return isFunctionItem3Supported();
            case 4:
                // Ids 4 and 5 both end up reading isSupportWeather, through two separate methods.
                return isWeatherSupported();
            case 5:
                return isWeatherAvailable();
            case 6:
                return isStepSupported();
            case 7:
                return isSleepSupported();
            case 8:
                return isHeartRateSupported();
            case 9:
                return isBpSupported();
            case 10:
                return isBoSupported();
            case 11:
                return isTimeFormatSupported();
            case 12:
                return isRaiseSupported();
            case 13:
                return isFunctionItem13Supported();
            case 14:
                return isOnlineWatchSupported();
            case 15:
                return isClockSupported();
            case 16:
                return isMultiLanguageSupported();
            case 17:
                return isMsgSupported();
            case 18:
                return isLongSitSupported();
            case 19:
                return isFindBraceletSupported();
            case 20:
                // Id 20 is the only id that combines the isN97Device exclusion with the
                // stored-company gate; with no device list, it still returns true whenever a
                // company is stored.
                return isNonN97LoginFeature();
            case 21:
                return isFunctionItem21Supported();
            case 22:
                return isShutdownSupported();
            case 23:
                return isDndModeSupported();
            case 24:
                return isFunctionItem24Supported();
            case 25:
                return isMenstrualCycleSupported();
            case 26:
                return isFunctionItem26Supported();
            case 27:
                // Ids 27 and 30 both read isSupportDrinkWater, and ids 28 and 34 both read
                // isSupportHrWarning.
                return isDrinkWaterAvailable();
            case 28:
                return isHrWarningSupported();
            case 29:
                return isBacklightControlSupported();
            case 30:
                return isDrinkWaterSupported();
            case 31:
                return isAntiLossSupported();
            case 32:
                return isFunctionItem32Supported();
            case 33:
                return isFunctionItem33Supported();
            case 34:
                return isHrWarningEnabled();
            case 35:
                return isCameraControlSupported();
            case 36:
                return isFactorySupported();
            case 37:
                return isFunctionItem37Supported();
            case 38:
                return isFunctionItem38Supported();
            case 39:
                return isFunctionItem39Supported();
            case 40:
                return isFunctionItem40Supported();
            case 41:
                return isFunctionItem41Supported();
            case 42:
                return isFunctionItem42Supported();
            case 43:
                return isMusicControlSupported();
            case 44:
                return isFunctionItem44Supported();
            case 45:
                return isFunctionItem45Supported();
            case 46:
                return isFunctionItem46Supported();
            case 47:
                return isFunctionItem47Supported();
            case 48:
                return isFunctionItem48Supported();
            case 49:
                return isRestartSupported();
            case 50:
                return isFunctionItem50Supported();
            case 51:
                return isFunctionItem51Supported();
            case 52:
            // Fall-through labels: ids 52, 81 and 82 all return isAppHrvSupported.
            case 81:
            case 82:
                return isAppHrvSupported();
            case 53:
                return isFunctionItem53Supported();
            case 54:
                return isAddressBookSupported();
            case 55:
                return isFunctionItem55Supported();
            case 56:
                return isLowBatteryRemindSupported();
            case 57:
                return isBsDetectSupported();
            case 58:
                return isBtDetectSupported();
            case 59:
                return isPressureDetectSupported();
            case 60:
                return isEcgDetectSupported();
            case 61:
                return isSosContactSupported();
            case 62:
                return isLocalMusicSupported();
            case 63:
                // Ids 63 to 69 ask whether a measurement runs in all-day mode (type ALL_DAY or
                // ALL), not merely whether it is supported.
                return isBloodOxygenAllDay();
            case 64:
                return isBloodPressureAllDay();
            case 65:
                return isBloodSugarAllDay();
            case 66:
                return isBodyTemperatureAllDay();
            case 67:
                return isPressureAllDay();
            case 68:
                return isEcgAllDay();
            case 69:
                return isHeartRateAllDay();
            case 70:
                return isExerciseSupported();
            case 71:
                return isSetBloodSugarParamsSupported();
            case 72:
                return isCustomWatchSupported();
            case 73:
                return isLocalWatchSupported();
            case 74:
                return isMessageDialogSupported();
            case 75:
                return isBusinessCardSupported();
            case 76:
                return isQuickReplySupported();
            case 77:
                return isWorldClockSupported();
            case 78:
                return isScubaDivingSupported();
            case 79:
                return isLaserTreatmentSupported();
            case 80:
                return isFireCountSupported();
            case 83:
                return isNoScreenDetailSupported();
            case 84:
                return isOfflineMapSupported();
            case 85:
                return isClassroomModeSupported();
            default:
                // Unlisted ids, including gaps added later without a case, are reported as
                // unsupported rather than raising an error.
                return false;
        }
    }
}
