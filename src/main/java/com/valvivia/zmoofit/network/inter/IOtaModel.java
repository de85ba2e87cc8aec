/*
 * Declares an OTA update check that takes the device type, platform, device code, version, local
 * version and endpoint, answered through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IOtaModel {
    void checkOtaUpdate(Integer deviceType, Integer platform, String  deviceCode,
                        String version, String localVersion, String endpoint,
                        IRequestCallBack callBack);
}
