/*
 * Maps language constants to one-based numbers and reports the device language to listeners.
 * notifyLanguage hands CommonUtil.runOnMainThread a Runnable that converts its LanguageType with
 * indexOf, then calls onLanguage with that number on every listener from getLanguageCallBacks.
 * notifyFail calls onFail on the same listeners. The numbers depend only on the declaration order
 * of LanguageType.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetLanguageCallBack {
    /**
     * Returns the one-based position of type, which equals ordinal() + 1: LANGUAGE_ENGLISH gives 1
     * and LANGUAGE_CHINESE gives 2. For null, nothing matches and the result stays 0.
     */
    public static int indexOf(LanguageType type) {
        int ret = 0;

        LanguageType[] array = LanguageType.values();

        for (int i = 0; i < array.length; i++) {
            // Each call to typeAt builds a fresh values() array, so the search copies the array
            // once per step.
            if (typeAt(i) == type) {
                ret = i + 1;
                break;
            }
        }

        return ret;
    }

    /**
     * Takes a zero-based index, unlike indexOf, so typeAt(indexOf(t) - 1) returns t. An index
     * below 0 or above 41 throws ArrayIndexOutOfBoundsException.
     */
    public static LanguageType typeAt(int index) {
        return LanguageType.values()[index];
    }

    /**
     * The 42 constants are numbered by declaration order, so inserting or moving one changes the
     * number sent to onLanguage for every constant after it.
     */
    public static enum LanguageType {
        /**
         * 英语
         */
        LANGUAGE_ENGLISH,

        /**
         * Its ordinal is 1, so indexOf reports it as 2.
         */
        LANGUAGE_CHINESE,
        LANGUAGE_JAPANESE,
        LANGUAGE_KOREAN,
        LANGUAGE_GERMAN,
        LANGUAGE_FRENCH,
        LANGUAGE_SPANISH,
        LANGUAGE_ARABIC,
        LANGUAGE_RUSSIAN,
        LANGUAGE_TRADITIONAL,
        LANGUAGE_IT,
        LANGUAGE_PT,
        LANGUAGE_UK,
        LANGUAGE_HI,
        LANGUAGE_PL,
        LANGUAGE_GC,
        LANGUAGE_VT,
        LANGUAGE_IDE,
        LANGUAGE_TAI,
        LANGUAGE_DT,
        LANGUAGE_TK,
        LANGUAGE_RIA,
        LANGUAGE_DM,
        LANGUAGE_SD,
        LANGUAGE_CZR,
        LANGUAGE_BL,
        LANGUAGE_PS,
        LANGUAGE_HB,
        LANGUAGE_MA,
        LANGUAGE_SKA,
        LANGUAGE_XHOSA,
        LANGUAGE_SLA,
        LANGUAGE_HG,
        LANGUAGE_LTI,
        LANGUAGE_URD,
        LANGUAGE_BLR,
        LANGUAGE_CT,
        LANGUAGE_LT,
        LANGUAGE_ESN,
        LANGUAGE_KM,
        LANGUAGE_HK,
        LANGUAGE_ID;

        /**
         * Returns a new array holding the constants in the same order as values(). The list is
         * written out by hand, so a constant added to the enum appears here only if it is added
         * here too.
         */
        public static LanguageType[] allValues() {
            LanguageType[] values = new LanguageType[]{
                    LANGUAGE_ENGLISH,
                    LANGUAGE_CHINESE,
                    LANGUAGE_JAPANESE,
                    LANGUAGE_KOREAN,
                    LANGUAGE_GERMAN,
                    LANGUAGE_FRENCH,
                    LANGUAGE_SPANISH,
                    LANGUAGE_ARABIC,
                    LANGUAGE_RUSSIAN,
                    LANGUAGE_TRADITIONAL,
                    LANGUAGE_IT,
                    LANGUAGE_PT,
                    LANGUAGE_UK,
                    LANGUAGE_HI,
                    LANGUAGE_PL,
                    LANGUAGE_GC,
                    LANGUAGE_VT,
                    LANGUAGE_IDE,
                    LANGUAGE_TAI,
                    LANGUAGE_DT,
                    LANGUAGE_TK,
                    LANGUAGE_RIA,
                    LANGUAGE_DM,
                    LANGUAGE_SD,
                    LANGUAGE_CZR,
                    LANGUAGE_BL,
                    LANGUAGE_PS,
                    LANGUAGE_HB,
                    LANGUAGE_MA,
                    LANGUAGE_SKA,
                    LANGUAGE_XHOSA,
                    LANGUAGE_SLA,
                    LANGUAGE_HG,
                    LANGUAGE_LTI,
                    LANGUAGE_URD,
                    LANGUAGE_BLR,
                    LANGUAGE_CT,
                    LANGUAGE_LT,
                    LANGUAGE_ESN,
                    LANGUAGE_KM,
                    LANGUAGE_HK,
                    LANGUAGE_ID
            };
            return values;
        }
    }

    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getLanguageCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }

    public static void notifyLanguage(final LanguageType languageType) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getLanguageCallBacks()) {
                    // indexOf runs once per listener but gives the same number each time, and a
                    // null languageType reaches listeners as 0.
                    callBack.onLanguage(indexOf(languageType));
                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onLanguage(int languageIndex);
    }
}
