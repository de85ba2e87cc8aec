/*
 * Request callback that discards both the success data and the failure code and message.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

class UploadInfoCallback implements IRequestCallBack<String> {

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
