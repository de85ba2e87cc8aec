/*
 * Reports whether any network connection is up, through a lazily created instance that keeps an
 * application Context in a static field. getInstance rebuilds the instance when either static is
 * null. The constructor overwrites the shared context, so every instance reads whichever context
 * was stored last. isNetworkAvailable then scans the ConnectivityManager's list of networks.
 */
package com.valvivia.zmoofit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static NetworkUtils instance;
    public static Context context;

    public NetworkUtils(Context context) {
        NetworkUtils.context = context;
    }

    public static NetworkUtils getInstance(Context mContext) {
        if (instance == null || context == null) {
            instance = new NetworkUtils(mContext.getApplicationContext());
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        if (context != null) {
            // 获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        // One CONNECTED entry of any type is enough; an empty or null list falls
                        // through to false.
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } else {
            LogUtil.error("isNetworkAvailable,mContext =" + context);
        }
        return false;
    }
}
