/*
 * Fetches scuba diving records in one multi-health request and forwards each one to the sync
 * callback. Without function 78, start completes immediately. Otherwise the batch arrives in
 * onDataList, which forwards the records and then completes. onStop also completes, so either
 * callback ends the run. onStart registers the listener and stop removes it.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.ScubaDiving;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ScubaDivingCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;

import java.util.List;

public class ScubaDivingSync extends BaseHealthSync<ScubaDiving> implements ScubaDivingCallBack.ICallBack {

    @Override
    public void onDataList(List<ScubaDiving> dataList) {
        // The null check is inside the loop, so with no callback the list is walked, nothing is
        // forwarded, and complete still runs.
        for (ScubaDiving data : dataList) {
            if (callBack != null) {
                callBack.onData(data);
            }
        }
        complete();
    }

    @Override
    public void onStop() {
        complete();
    }

    @Override
    public void onStart() {
        super.onStart();
        CallBackManager.getInstance().addScubaDivingCallBack(this);
    }

    @Override
    public void stop() {
        super.stop();
        CallBackManager.getInstance().removeScubaDivingCallBack(this);
    }

    @Override
    public void start() {
        super.start();
        if (!FunctionManager.isFunctionSupported(78)) {
            logger.debug("不支持 onComplete");
            complete();
        } else {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_SCUBA_DIVING);
            multiHealthData.setCount(10);
            BLEManager.getInstance().syncMultiHealthData(multiHealthData);
        }
    }
}
