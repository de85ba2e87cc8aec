package com.veldetra.sdk.callback.biz;

/**
 * 音乐控制事件回调
 *
 */
public interface MusicEventCallBack
{
    /**
     * 接收到设备音乐控制操作事件
     * @param event {@link KeyEventDef#EVENT_PLAY_OF_DOWN}
     */
    void onKeyEvent(byte event);
}
