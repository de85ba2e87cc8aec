/*
 * Declares how a device data sync is started and reported back through a listener that receives a
 * String on success.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.base.BaseOnListener;

public interface HomeModel {


    /**
     * 开始同步设备数据
     */
    void startSync(OnSyncListener listener);

    interface OnSyncListener extends BaseOnListener<String> {
    }
}
