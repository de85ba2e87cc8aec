package com.valvivia.zmoofit.network.callback;

/**
 * Progress of a file download: percentages while it runs, then onSuccess or onFailure.
 */
public interface IDownloadCallBack {

    void onProgress(int progress);

    void onSuccess();

    void onFailure(int code, String msg);
}
