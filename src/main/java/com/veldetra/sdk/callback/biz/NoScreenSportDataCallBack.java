package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.NoScreenSportData;

/**
 * Description 运动模式数据接口回调
 *
 */
public interface NoScreenSportDataCallBack
{
    /**
     *
     * @param noScreenSportData 设备返回的运动数据
     */
    void onData(NoScreenSportData noScreenSportData);
}
