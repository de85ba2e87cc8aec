/*
 * Single-method callback receiving a SportInteraction data object from the device.
 */
package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.SportInteraction;

public interface SportInteractionCallBack
{
    /**
     *
     * @param data * 设备实时交互数据返回的 サポートインタラクション
     */
    void onData(SportInteraction data);
}
