package com.veldetra.sdk.callback.biz;

/**
 * Receives the raw key type byte sent by the device.
 */
public interface KeyEventCallBack
{
    /**
     * 按键事件
     * @param type {@link com.veldetra.sdk.bean.define.KeyEventDef}
     */
    void onKeyEvent(byte type);
}
