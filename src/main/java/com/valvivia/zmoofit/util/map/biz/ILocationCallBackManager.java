package com.valvivia.zmoofit.util.map.biz;

import com.amap.api.location.AMapLocation;
import com.valvivia.zmoofit.util.map.LocationUtil;

public interface ILocationCallBackManager {

    /**
     * 位置改变时，通知回调
     *
     * @param location 高德位置信息对象
     */
    void notifyLocationChanged(AMapLocation location);

    /**
     * The shown implementation passes these details to each callback's onAddressResolved.
     */
    void notifyError(String details);

    /**
     * 添加回调
     *
     * @param callBack 回调对象
     */
    void addCallBack(LocationUtil.ICallBack callBack);

    /**
     * 移除回调
     *
     * @param callBack 回调
     */
    void removeCallBack(LocationUtil.ICallBack callBack);

    /**
     * 判空
     *
     * @return 是否为空
     */
    boolean isEmpty();
}
