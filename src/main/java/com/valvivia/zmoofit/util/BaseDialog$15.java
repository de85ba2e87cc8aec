package com.valvivia.zmoofit.util;

import android.content.DialogInterface;

/**
 * Calls onConfirm when callBack is set, then always dismisses.
 */
class BaseDialog$15 implements DialogInterface.OnClickListener {
    public BaseDialog.ICallBack callBack;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callBack != null) {
            callBack.onConfirm();
        }
        dialog.dismiss();
    }
}
