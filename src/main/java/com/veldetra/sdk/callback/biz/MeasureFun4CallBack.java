package com.veldetra.sdk.callback.biz;

/**
 * Func:测量功能4回调
 */
public interface MeasureFun4CallBack<T>
{

    /**
     *
     *
     * @param type 单位
     * @param measureState 测量状态
     * @param result 测量结果
     * @param measureProgress 测量进度
     */
    void onMeasure(byte type, byte measureState,T result, T measureProgress);
}
