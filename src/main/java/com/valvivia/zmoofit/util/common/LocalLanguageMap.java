/*
 * Builds static tables of the language names shown in settings and maps each name to a device
 * language value taken from LanguageEnum. reload, reached through init, must run before any
 * lookup: it clears both maps, reads the R.array.D0 names, replaces entry 0 with R.string.q0, and
 * fills contentToDeviceId before contentToLanguage, which reads it. getSupportedLanguages filters
 * all languages by the device's FunctionList, and getSelectedLanguage matches the stored device
 * language against that filtered list.
 */
package com.valvivia.zmoofit.util.common;

import android.content.Context;
import android.util.Log;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalLanguageMap {

    /**
     * Linked maps keep resource array order, so getAllLanguages and getSupportedLanguages list
     * names in that order.
     */
    public static final Map contentToLanguage = new LinkedHashMap(); // 本地语言提示内容与 LocalLanguage 的映射
    public static final Map contentToDeviceId = new LinkedHashMap<>(); // 本地语言提示内容与deviceId 的映射

    /* 语言信息类 */
    public static class LocalLanguage {
        public String content; // 语言提示内容
        public int localIndex; // 语言列表的index
        public int deviceId; // 与设备同步的value
        public boolean isSupport;

        @Override
        public String toString() {
            return "LocalLanguage{" +
                    "content='" + content + '\'' +
                    ", localIndex=" + localIndex +
                    ", deviceId=" + deviceId +
                    ", isSupport=" + isSupport +
                    '}';
        }
    }

    /**
     * Index i maps to LanguageEnum.values()[i - 1], so position 0 gets -1 and positions past the
     * enum's end fall back to English. Example: with 5 constants, indices 1 to 5 take constants 0
     * to 4, and index 6 takes LANGUAGE_EN.
     */
    public static void fillDeviceIds(Map map, String[] languages) {
        LanguageEnum[] languageEnums = LanguageEnum.values();
        for (int i = 0; i < languages.length; i++) {
            LanguageEnum languageEnum;
            if (i == 0) {
                languageEnum = null;
            } else if (i <= languageEnums.length) { // 下标从1开始
                languageEnum = LanguageEnum.values()[i - 1];
            } else {
                languageEnum = LanguageEnum.LANGUAGE_EN;
            }
            // A name that appears twice keeps the value of its last occurrence.
            map.put(languages[i], languageEnum == null ? -1 : languageEnum.getValue());
        }
    }

    public static void fillLanguages(Map map, String[] languages) {
        int length = languages.length;
        for (int i = 0; i < length; i++) {
            String lan = languages[i];
            LocalLanguage localLanguage = new LocalLanguage();
            localLanguage.localIndex = i;
            localLanguage.content = lan;
            // Entry 0 gets -1 here from fillDeviceIds; a name missing from contentToDeviceId gets
            // English, which is what every name gets if fillDeviceIds has not run.
            localLanguage.deviceId = contentToDeviceId.containsKey(lan) ? (int) contentToDeviceId.get(lan) : LanguageEnum.LANGUAGE_EN.getValue();
            map.put(lan, localLanguage);
        }
    }

    /**
     * A stored -1 picks the first supported language, or an empty string if none is supported; any
     * other value with no matching supported entry returns null.
     */
    public static String getSelectedLanguage() {
        List<LocalLanguage> supported = getSupportedLanguages();
        int selectedLan = DataManager.getDeviceLanguage();

        Log.d("LANGUAGE", "selectedId:" + selectedLan);
        String sel = null;
        if (selectedLan != -1) {
            for (LocalLanguage local : supported) {
                // The first match in list order wins, which matters because every name past the
                // enum's end carries the same English value.
                if (local.deviceId == selectedLan) {
                    sel = local.content;
                    break;
                }
            }
        } else {
            if (supported.size() > 0) {
                sel = supported.get(0).content;
            } else {
                sel = "";
            }
        }
        Log.d("LANGUAGE", "selectedLanguage:" + sel);
        return sel;
    }

    public static LocalLanguage getLanguage(String lan) {
        return (LocalLanguage) contentToLanguage.get(lan);
    }

    public static ArrayList getAllLanguages() {
        return new ArrayList(contentToLanguage.values());
    }

    /**
     * 获取设备支持的语言列表
     */
    public static ArrayList getSupportedLanguages() {
        // A language is kept only when its name maps to true; with no FunctionList the map is
        // empty, so the result is empty too.
        ArrayList languages = getAllLanguages();
        HashMap lanSupQuery = getSupportMap();
        ArrayList supportedLanguages = new ArrayList();
        for (Object object : languages) {
            if (lanSupQuery.containsKey(((LocalLanguage) object).content) && (boolean) lanSupQuery.get(((LocalLanguage) object).content)) {
                supportedLanguages.add(object);
            }
        }
        return supportedLanguages;
    }

    /**
     * 语言设置兼容
     */
    public static HashMap getSupportMap() {
        HashMap supMap = new HashMap<>();
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null) {
            return supMap;
        }
        // Names come from the application's resources, and entry 0 is replaced as in reload, so
        // the keys line up with contentToLanguage.
        String[] languages = HBManager.getInstance().getApplication().getResources().getStringArray(R.array.D0);
        languages[0] = HBManager.getInstance().getApplication().getResources().getString(R.string.q0);

        LanguageEnum[] languageEnums = LanguageEnum.values();
        for (int i = 0; i < languages.length; i++) {
            if (i == 0) { // 默认支持
                supMap.put(languages[i], true);
            } else {
                LanguageEnum languageEnum;
                if (i > languageEnums.length) { // 默认英语
                    languageEnum = LanguageEnum.LANGUAGE_EN;
                } else { // i从1开始计数
                    languageEnum = LanguageEnum.values()[i - 1];
                }
                // Uses the same index-to-enum rule as fillDeviceIds, so each name is checked
                // against the enum value it was given there.
                supMap.put(languages[i], functionList.isSupportLanguageType(languageEnum));
            }
        }
        return supMap;
    }

    /**
     * Clearing first drops entries from an earlier load; the fill order matters because
     * fillLanguages reads contentToDeviceId.
     */
    public static void reload(Context context) {
        contentToLanguage.clear();
        contentToDeviceId.clear();

        String[] languages = context.getResources().getStringArray(R.array.D0);
        languages[0] = context.getString(R.string.q0);
        fillDeviceIds(contentToDeviceId, languages);
        fillLanguages(contentToLanguage, languages);
    }

    public static void init(Context context) {
        reload(context);
    }
}
