/*
 * Lazy build-and-reuse wrapper for StringDialog that reads title, items, position and indicator
 * from fields set by setData. Unlike PackNumberDialog it can be dismissed, which also drops the
 * dialog so the next showDialog rebuilds it with a fresh activity and callBack.
 */
package com.valvivia.zmoofit.moudle.delegate;

import android.app.Activity;

import com.valvivia.zmoofit.component.dialog.StringDialog;

import java.util.List;

public class PackStringDialog {
    public int value;
    public int titleRes;
    public int buttonRes;
    public List items;
    public StringDialog dialog;

    public final void createDialog(Activity activity, final StringDialogDelegate.CallBack callBack) {
        dialog = new StringDialog(activity) {
            @Override
            public int getTitleResId() {
                return titleRes;
            }

            @Override
            public List getItems() {
                return items;
            }

            @Override
            public int getCurrentPosition() {
                return value;
            }

            @Override
            public int getIndicatorRes() {
                // The indicator is buttonRes, which callers such as NumberDialogDelegate assign
                // directly; it stays 0 if never set.
                return buttonRes;
            }

            @Override
            public void onSelected(String item, int position) {
                callBack.onResult(item, position);
            }
        };
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showDialog always creates a
        // new StringDialog.
        dialog = null;
    }

    public void showDialog(Activity activity, final StringDialogDelegate.CallBack callBack) {
        if (activity == null || callBack == null) {
            return;
        }
        // When an existing dialog is reused, the activity and callBack passed here are ignored;
        // only those from creation apply.
        if (dialog == null) {
            createDialog(activity, callBack);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setData(int title, int value, List items) {
        this.titleRes = title;
        this.value = value;
        // The list is stored by reference, and getItems returns this same list.
        this.items = items;
    }
}
