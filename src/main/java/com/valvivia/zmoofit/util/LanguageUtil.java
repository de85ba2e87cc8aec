/*
 * Maps the device's default locale to a language code and then to an integer language type.
 * getLanguageCode reads Locale.getDefault() and splits Chinese into "zh" for mainland China and
 * "zh_ft" for every other Chinese locale. getLanguageType feeds that code into one of two
 * switches. When DataManager.getFunctionList() returns null, the code alone decides the type;
 * otherwise a code maps to its type only if the function list reports the paired LanguageEnum as
 * supported. Both switches cover the same codes, many of which share type 14, and anything
 * unmatched or unsupported yields 0.
 */
package com.valvivia.zmoofit.util;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valvivia.zmoofit.db.DataManager;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Returns Locale.getLanguage() unchanged except for Chinese; the one-element array holds the
     * working value and is overwritten at most once. Examples: zh_CN gives "zh", zh_TW gives
     * "zh_ft", plain "zh" with no country also gives "zh_ft", and en_US gives "en".
     */
    public static String getLanguageCode() {
        String[] languageCode = new String[1];
        languageCode[0] = Locale.getDefault().getLanguage();
        if ("zh".equals(languageCode[0])) {
            // equalsIgnoreCase lets a lower-case "cn" country count as mainland China as well.
            if ("CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                languageCode[0] = "zh";
            } else {
                languageCode[0] = "zh_ft";
            }
        }
        return languageCode[0];
    }

    /**
     * The locale code is read fresh on each call and nothing is cached, so a changed default
     * locale shows up at once. The function list is fetched once and decides which switch runs,
     * and the two switches can disagree: zh_TW gives 9 without a function list, but 0 when the
     * list does not support LANGUAGE_ZH_HK.
     */
    public static int getLanguageType() {
        String languageCode = getLanguageCode();
        FunctionList functionList = DataManager.getFunctionList();
        // Without a function list every listed code is mapped directly and no support check is
        // made.
        if (functionList == null) {
            switch (languageCode) {
                case "zh":
                    return 1;
                case "ja":
                    return 2;
                case "ko":
                    return 3;
                case "es":
                    return 6;
                case "de":
                    return 4;
                case "fr":
                    return 5;
                case "fil":
                    return 41;
                case "zh_ft":
                    return 9;
                case "hi":
                    return 13;
                case "uk":
                    return 12;
                case "ru":
                    return 8;
                case "it":
                    return 10;
                case "pt":
                    return 11;
                case "xh":
                    return 30;
                case "ar":
                    return 7;
                // All codes in this group return the same type 14, so the returned value alone
                // cannot tell them apart; only the code from getLanguageCode can.
                case "el":
                case "hu":
                // Both "id" and "in" are listed here, and below both "he" and "iw", because
                // java.util.Locale has reported the older codes "in" and "iw" for Indonesian and
                // Hebrew.
                case "id":
                case "in":
                case "km":
                case "nl":
                case "pl":
                case "ro":
                case "sk":
                case "sl":
                case "sv":
                case "th":
                case "tr":
                case "vi":
                case "ur":
                case "bg":
                case "hr":
                case "cs":
                case "da":
                case "et":
                case "fa":
                case "he":
                case "iw":
                case "lt":
                case "lv":
                case "bn":
                case "ms":
                    return 14;
                // Any other code, English "en" included, gives 0.
                default:
                    return 0;
            }
        } else {
            // 仅当设备支持该语言时返回对应类型，否则返回 0
            switch (languageCode) {
                case "zh":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_ZH_CN))
                        return 1;
                    break;
                case "ja":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_JA))
                        return 2;
                    break;
                case "ko":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_KO))
                        return 3;
                    break;
                case "es":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_ES))
                        return 6;
                    break;
                case "de":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_DE))
                        return 4;
                    break;
                case "fr":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_FR))
                        return 5;
                    break;
                case "fil": // 菲律宾语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_ID))
                        return 41;
                    break;
                // getLanguageCode returns "zh_ft" for every non-mainland Chinese locale, so all of
                // them depend on LANGUAGE_ZH_HK support here.
                case "zh_ft":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_ZH_HK))
                        return 9;
                    break;
                case "hi":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_HI))
                        return 13;
                    break;
                case "uk":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_UK))
                        return 12;
                    break;
                case "ru":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_RU))
                        return 8;
                    break;
                case "it":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_IT))
                        return 10;
                    break;
                case "pt":
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_PY))
                        return 11;
                    break;
                case "xh": // 科萨语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_XHOSA))
                        return 30;
                    break;
                // From here most cases return the shared type 14, but each is gated by its own
                // LanguageEnum. A device can therefore support some of these languages and not
                // others.
                case "hu": // 匈牙利语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_HG))
                        return 14;
                    break;
                case "el": // 希腊语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_GC))
                        return 14;
                    break;
                case "in":
                case "id": // 印度尼西亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_IDE))
                        return 14;
                    break;
                case "km": // 高棉语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_KM))
                        return 14;
                    break;
                case "nl": // 荷兰语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_DT))
                        return 14;
                    break;
                case "pl": // 波兰语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_PL))
                        return 14;
                    break;
                case "ro": // 罗马尼亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_RIA))
                        return 14;
                    break;
                case "sk": // 斯洛伐克语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_SKA))
                        return 14;
                    break;
                case "sl": // 斯洛文尼亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_SLA))
                        return 14;
                    break;
                case "sv": // 瑞典语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_SD))
                        return 14;
                    break;
                case "th": // 泰语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_TAI))
                        return 14;
                    break;
                case "tr": // 土耳其语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_TK))
                        return 14;
                    break;
                case "vi": // 越南语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_VT))
                        return 14;
                    break;
                case "ur": // 乌尔都语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_URD))
                        return 14;
                    break;
                case "bg": // 保加利亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_BLR))
                        return 14;
                    break;
                case "hr": // 克罗地亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_CT))
                        return 14;
                    break;
                case "cs": // 捷克语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_CZR))
                        return 14;
                    break;
                case "da": // 丹麦语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_DM))
                        return 14;
                    break;
                case "et": // 爱沙尼亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_ESN))
                        return 14;
                    break;
                case "fa": // 波斯语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_PS))
                        return 14;
                    break;
                case "iw":
                case "he": // 希伯来语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_HB))
                        return 14;
                    break;
                case "lt": // 立陶宛语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_LTI))
                        return 14;
                    break;
                case "lv": // 拉脱维亚语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_LT))
                        return 14;
                    break;
                case "bn": // 孟加拉语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_BL))
                        return 14;
                    break;
                case "ms": // 马来语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_MA))
                        return 14;
                    break;
                case "ar": // 阿拉伯语
                    if (functionList.isSupportLanguageType(LanguageEnum.LANGUAGE_AR))
                        return 7;
                    break;
                default:
                    break;
            }
            // Every break lands here, so an unsupported language and an unlisted code both end
            // with 0, the same as the default of the first switch.
            return 0;
        }
    }
}
