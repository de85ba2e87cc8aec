package com.valvivia.zmoofit.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.valvivia.zmoofit.util.CommonUtil;

/**
 * Toast 工具类
 * <p>
 * Every method shows a short toast through the application context, from any thread. A new toast
 * replaces the one still showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CommonUtil.runOnMainThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }
}
