package com.veldetra.sdk.callback.biz;

/**
 * Description 通用回调接口
 *
 */

public interface CommonCallBack
{
    /**
     *
     * 通用回调接口
     * @param errorCode 错误码 {@link CodeDef}
     * @param packetType 数据包类型
     * @param object 内容
     */
    void onResult(int errorCode, byte packetType, Object object);
}
