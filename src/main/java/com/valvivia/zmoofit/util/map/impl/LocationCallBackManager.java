/*
 * Keeps the set of LocationUtil callbacks and forwards each location result, or an error text, to
 * every registered callback.
 */
package com.valvivia.zmoofit.util.map.impl;

import com.amap.api.location.AMapLocation;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.biz.ILocationCallBackManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 地图定位回调管理器
 */
public class LocationCallBackManager implements ILocationCallBackManager {

    /**
     * Iteration runs over a snapshot, so a callback that removes itself during notification, as
     * OnceLocationCb does, neither breaks the loop nor skips the others.
     */
    public List<LocationUtil.ICallBack> callBackList = new CopyOnWriteArrayList<>();

    @Override
    public void notifyLocationChanged(AMapLocation location) {
        for (LocationUtil.ICallBack callBack : callBackList) {
            callBack.onLocationChanged(location);
        }
    }

    @Override
    public void notifyError(String details) {
        for (LocationUtil.ICallBack callBack : callBackList) {
            // Error details reach callbacks through onAddressResolved.
            callBack.onAddressResolved(details);
        }
    }

    @Override
    public void addCallBack(LocationUtil.ICallBack callBack) {
        // A callback already present, compared by equals, is not added a second time.
        if (!callBackList.contains(callBack)) {
            callBackList.add(callBack);
        }
    }

    @Override
    public void removeCallBack(LocationUtil.ICallBack callBack) {
        callBackList.remove(callBack);
    }


    @Override
    public boolean isEmpty() {
        return callBackList.isEmpty();
    }
}
