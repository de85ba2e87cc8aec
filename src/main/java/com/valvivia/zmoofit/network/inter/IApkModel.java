/*
 * Declares a request that queries the app version, with the result reported through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IApkModel {
    void queryApkVersion(String channelNo, String appType, int deviceKey, String deviceVersion, int versionCheckType, IRequestCallBack callBack);
}
