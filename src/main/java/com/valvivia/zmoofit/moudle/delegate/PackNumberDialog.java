/*
 * Wraps a NumberDialog whose title, current position and indicator come from this object's fields
 * through overridden getters, so setData can change them without rebuilding. The dialog is built
 * lazily on the first showDialog and reused, and selections go to the callBack given at creation.
 */
package com.valvivia.zmoofit.moudle.delegate;

import android.app.Activity;

import com.valvivia.zmoofit.component.dialog.NumberDialog;

public class PackNumberDialog {
    public int value;
    public int unitRes;
    public int titleRes;
    public NumberDialog dialog;

    public final void createDialog(Activity activity, int minValue, int maxValue, final StringDialogDelegate.CallBack callBack, int count) {
        // Range, count and callBack are captured here; this class never clears dialog, so they are
        // never replaced.
        dialog = new NumberDialog(activity, minValue, maxValue, count) {
            @Override
            public int getTitleResId() {
                return titleRes;
            }

            @Override
            public int getCurrentPosition() {
                return value;
            }

            @Override
            public int getIndicatorRes() {
                return unitRes;
            }

            @Override
            public void onSelected(Integer item, int position) {
                // Passes the chosen Integer and its position straight to the caller's callBack.
                callBack.onResult(item, position);
            }
        };
    }

    public void show(Activity activity, int minValue, int maxValue, final StringDialogDelegate.CallBack callBack) {
        // Shorthand for showDialog with a count of 1.
        showDialog(activity, minValue, maxValue, callBack, 1);
    }

    public void showDialog(Activity activity, int minValue, int maxValue, final StringDialogDelegate.CallBack callBack, int count) {
        // A null activity or callBack shows nothing and builds no dialog.
        if (activity == null || callBack == null) {
            return;
        }
        if (dialog == null) {
            createDialog(activity, minValue, maxValue, callBack, count);
        }
        // Skips show() while the dialog is already visible, so repeated calls do not show it
        // twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setData(int title, int value, int unit) {
        this.titleRes = title;
        this.value = value;
        this.unitRes = unit;
    }
}
