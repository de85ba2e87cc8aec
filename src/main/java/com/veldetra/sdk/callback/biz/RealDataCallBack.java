package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.RealData;

/**
 * 实时数据回调接口
 * Description:
 */
public interface RealDataCallBack
{

    /**
     *
     * @param data  * 设备实时数据返回的 数据集合，如果使用其他参数为0 有值则更新
     */
    void onData(RealData data);
}
