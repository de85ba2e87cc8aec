package com.valvivia.zmoofit.util;

import java.lang.reflect.Method;

/**
 * 系统判断工具类
 */
public class OSUtil {

    /**
     * True on HarmonyOS, whose build class reports the OS brand "harmony".
     */
    public static boolean isSpecialOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }
}
