/*
 * Holds the scan result callback, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.ScanCallBack;

public class ScanListener extends BaseListener<ScanCallBack> {
    @Override
    public String getName() {
        return "扫描回调接口";
    }
}
