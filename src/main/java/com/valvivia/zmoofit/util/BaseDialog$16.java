package com.valvivia.zmoofit.util;

import android.content.DialogInterface;

/**
 * Calls onCancel2 when callBack is set, then always dismisses.
 */
class BaseDialog$16 implements DialogInterface.OnClickListener {
    public BaseDialog.ICallBack callBack;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callBack != null) {
            callBack.onCancel2();
        }
        dialog.dismiss();
    }
}
