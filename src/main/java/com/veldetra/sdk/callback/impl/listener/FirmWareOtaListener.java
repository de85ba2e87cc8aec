/*
 * Holds the firmware upgrade callback (start, progress, stop, error), adding only a fixed label to
 * BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.FirmWareOtaCallBack;

public class FirmWareOtaListener extends BaseListener<FirmWareOtaCallBack> {
    @Override
    public String getName() {
        return "固件升级监听接口";
    }
}
