/*
 * Receives one-key measurement results from the SDK and converts each into the app's OneKeyMeasure
 * before handing it to OnekeyMeasureBack. The singleton's constructor wires three sources: data
 * pushed through the routed OneKeyMeasureListener, the 30-second auto-complete event, and partial
 * updates from OneKeyMeasureStateManager. The first two sources store the result as JSON in
 * AppLocalData and then report success. Partial updates are reported but never stored. Nothing is
 * wired until getInstance first creates the instance.
 */
package com.valvivia.zmoofit.sdk.manager;

import android.text.TextUtils;
import android.util.Log;

import com.veldetra.sdk.bean.OneKeyMeasureData;
import com.veldetra.sdk.callback.biz.OneKeyMeasureCallBack;
import com.veldetra.sdk.callback.impl.listener.OneKeyMeasureListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.OneKeyMeasureStateManager;
import com.valvivia.zmoofit.bean.OneKeyMeasure;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.callback.OnekeyMeasureBack;
import com.valvivia.zmoofit.util.GsonUtils;

/**
 * 一键测量管理类
 */
public class OneKeyMeasureManager {
    /**
     * Volatile, so a thread seeing a non-null instance in the unlocked check also sees it fully
     * constructed with its callbacks registered.
     */
    public static volatile OneKeyMeasureManager instance;
    public OneKeyMeasureListener listener;

    public OneKeyMeasureManager() {
        registerCallbacks();
    }

    public static OneKeyMeasureManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating and registering twice.
        if (instance == null) {
            synchronized (OneKeyMeasureManager.class) {
                if (instance == null) {
                    instance = new OneKeyMeasureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies heart rate, blood oxygen and systolic/diastolic pressure. lastTime is the phone's
     * clock at conversion time, not a timestamp taken from the data.
     */
    public final OneKeyMeasure toMeasure(OneKeyMeasureData data) {
        OneKeyMeasure measure = new OneKeyMeasure();
        measure.setHr(data.getHr());
        measure.setBo(data.getBo());
        measure.setSbp(data.getSbp());
        measure.setDbp(data.getDbp());
        measure.setLastTime(System.currentTimeMillis());
        return measure;
    }

    public final void registerCallbacks() {
        listener = ListenerRouter.from(OneKeyMeasureListener.class);
        // 手环主动上报的一键测量数据
        listener.setCallBack((OneKeyMeasureCallBack) data -> {
            OneKeyMeasure measure = toMeasure(data);
            // Saved before notifying, so a listener that reads AppLocalData on success already
            // sees the new result.
            saveMeasure(measure);
            OnekeyMeasureBack.notifySuccess(measure);
        });

        // 监听30秒自动完成事件
        OneKeyMeasureStateManager.getInstance().setOnMeasureCompleteListener(data -> {
            Log.d("OneKeyMeasure", "OneKeyMeasureManager收到30秒自动完成回调");
            OneKeyMeasure measure = toMeasure(data);
            Log.d("OneKeyMeasure", "转换后的数据 - 心率:" + measure.getHr() + ", 血氧:" + measure.getBo() + ", 血压:" + measure.getSbp() + "/" + measure.getDbp());
            saveMeasure(measure);
            Log.d("OneKeyMeasure", "准备调用 OnekeyMeasureBack.onSuccess()");
            OnekeyMeasureBack.notifySuccess(measure);
        });

        // 监听部分数据更新
        OneKeyMeasureStateManager.getInstance().setOnPartialDataUpdateListener(data -> {
            Log.d("OneKeyMeasure", "OneKeyMeasureManager收到部分数据更新 - 心率:" + data.getHr() + 
                ", 血氧:" + data.getBo() + ", 血压:" + data.getSbp() + "/" + data.getDbp());
            OneKeyMeasure measure = toMeasure(data);
            // Not saved, so the stored measurement stays the last completed one while partial
            // values are shown.
            OnekeyMeasureBack.notifyPartialUpdate(measure);
        });
    }

    public final void saveMeasure(OneKeyMeasure measure) {
        try {
            String measureJson = GsonUtils.toJson(measure);
            // An empty JSON result is not written, which keeps the previous stored value. Any
            // exception is printed and swallowed, so the caller still goes on to notify.
            if (!TextUtils.isEmpty(measureJson)) {
                AppLocalData.getInstance().setOneKeyMeasure(measureJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
