package com.valvivia.zmoofit.util;

import androidx.core.content.ContextCompat;

import com.valvivia.zmoofit.App;

/**
 * 资源工具类
 */
public class ResourceUtil {

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(App.getInstance(), colorResId);
    }
}
