/*
 * Result callback for DownLoadUtil.download: an error code with a message, or success.
 */
package com.valvivia.zmoofit.util.download;

public interface OnDownLoadListener {

    void onError(int code , String msg);

    void onSuccess();
}
