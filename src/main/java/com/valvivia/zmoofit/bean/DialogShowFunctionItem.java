/*
 * Serializable pair of an SDK dialog ShowType and its text. Both fields are set by the constructor
 * but stay public and writable.
 */
package com.valvivia.zmoofit.bean;

import com.veldetra.sdk.bean.CustomDialogMessageFunction;

import java.io.Serializable;

public class DialogShowFunctionItem implements Serializable {
    public CustomDialogMessageFunction.ShowType showType;
    public String text;

    public DialogShowFunctionItem(CustomDialogMessageFunction.ShowType showType, String text) {
        this.showType = showType;
        this.text = text;
    }
}
