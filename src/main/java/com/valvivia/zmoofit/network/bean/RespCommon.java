/*
 * Wraps a server result string and turns it into a success flag.
 */
package com.valvivia.zmoofit.network.bean;

import android.text.TextUtils;

public class RespCommon {
    private String result;

    public String getResult() {
        return result;
    }

    /**
     * Only the exact string "0" counts as success; null, empty, "00" or " 0" all give false.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(result) && result.equals("0");
    }

    public void setResult(String result) {
        this.result = result;
    }
}
