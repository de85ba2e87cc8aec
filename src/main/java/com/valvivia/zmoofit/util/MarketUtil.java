package com.valvivia.zmoofit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：跳转应用市场
 */

public class MarketUtil {

    /**
     * 打开应用市场
     * @param context 上下文
     * @param urlGoogle 未安装市场应用时，打开指定URL
     */
    public static void openMarket(Context context, String urlGoogle) {
        // 在当前包中选择市场，Google-\Huawei
        String appPackageName = context.getPackageName();
        if (BuildModelUtil.isHuaWei()) {
            String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
            if (isAppInstalled(context, HUAWEI_PACKAGE_NAME)) {
                LogUtil.debug("已安装华为应用市场");
                openAppInMarket(context, appPackageName, HUAWEI_PACKAGE_NAME);
            } else {
                ToastUtil.show(context, "您没有安装华为市场,请到华为应用市场更新应用!");
            }
        } else {
            String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
            if (isAppInstalled(context, GOOGLE_PLAY_PACKAGE_NAME)) {
                LogUtil.debug("已安装Google Play市场应用");
                openAppInMarket(context, appPackageName, GOOGLE_PLAY_PACKAGE_NAME);
            } else {
                // A null or empty fallback URL makes the call do nothing at all, with no toast.
                if(TextUtils.isEmpty(urlGoogle)){
                    return;
                }
                LogUtil.debug("未安装市场应用");
                openUrl(context, urlGoogle); // 未安装市场应用，打开URL
            }
        }
    }

    /**
     * Scans the full installed-package list on every call. On newer Android versions that list is
     * limited by package-visibility rules.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    public static void openAppInMarket(Context context, String name, String marketPkgName) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + name);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage keeps the intent from resolving to any other store. If that market has no
            // matching activity, startActivity throws, and the catch below only prints the trace.
            goToMarket.setPackage(marketPkgName);
            // NEW_TASK is required when context is not an Activity, since starting an activity
            // from other contexts needs it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
