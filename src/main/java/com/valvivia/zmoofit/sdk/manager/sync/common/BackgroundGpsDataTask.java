/*
 * Keeps one shared listener whose GPS list callback ignores every list it receives.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.valvivia.zmoofit.sdk.callback.MultiSportGpsDataCallBack;

import java.util.List;

public class BackgroundGpsDataTask implements MultiSportGpsDataCallBack.ICallBack {

    /**
     * Public, static and non-final, so any code can swap the shared instance.
     */
    public static BackgroundGpsDataTask INSTANCE = new BackgroundGpsDataTask();

    @Override
    public void onSportGpsData(List list) {
    }
}
