/*
 * Holds the OTA status callback; its fixed label itself warns that this interface should not be
 * used.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;

public class OtaStatusListener extends BaseListener<OtaStatusCallBack> {
    @Override
    public String getName() {
        return "OTA状态回调接口,不要使用!";
    }
}
