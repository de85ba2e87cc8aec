/*
 * Submits the app's package name through the scan model and reports the outcome to the callback
 * set beforehand. Without a callback it does nothing, and with no network it reports failure at
 * once without sending a request. On success a non-empty reply is stored as the smart watch device
 * value; an empty reply still counts as success but stores nothing.
 */
package com.valvivia.zmoofit.worker.impl;

import android.content.Context;
import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.ScanModel;
import com.valvivia.zmoofit.network.inter.IScanModel;
import com.valvivia.zmoofit.util.NetworkUtils;
import com.valvivia.zmoofit.worker.base.BaseWorker;

public class CompanyWorker extends BaseWorker {

    public IScanModel scanModel;

    public CompanyWorker() {
        scanModel = new ScanModel();
    }

    @Override
    public void start(Context context) {
        super.start(context);

        // Results go only through callBack, so setCallBack must run before start.
        if (callBack == null) {
            return;
        }

        if (!NetworkUtils.getInstance(context).isNetworkAvailable()) {
            callBack.onWorkerFailed(this);
            return;
        }

        scanModel.submitScanCode(context.getPackageName(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                succeeded = false;
                callBack.onWorkerFailed(CompanyWorker.this);
            }

            @Override
            public void onSuccess(String displaySize) {
                succeeded = true;
                if (!TextUtils.isEmpty(displaySize)) {
                    AppLocalData.getInstance().setSmartWatchDevice(displaySize);
                }
                callBack.onWorkerSucceeded(CompanyWorker.this);
            }
        });
    }

}
