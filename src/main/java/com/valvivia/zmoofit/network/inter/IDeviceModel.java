/*
 * Declares a device bind request that takes the user, the device details and the bind type; its
 * result arrives through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IDeviceModel {
    void bindDevice(String userId
            , String dvbm
            , String dvMac
            , String dvName
            , String version
            , String bindType
            , IRequestCallBack callBack);
}
