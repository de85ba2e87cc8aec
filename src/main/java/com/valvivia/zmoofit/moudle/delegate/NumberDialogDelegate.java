/*
 * Shows a number picker and a string list picker for an Activity, keeping one PackNumberDialog and
 * one PackStringDialog alive and refreshing their data before each show.
 */
package com.valvivia.zmoofit.moudle.delegate;

import android.app.Activity;

import com.valvivia.zmoofit.R;

import java.util.List;

public class NumberDialogDelegate {

    public PackNumberDialog numberDialog = null;
    public PackNumberDialog numberDialogCache = null;

    public PackStringDialog stringDialog = null;

    public void showNumberDialog(Activity activity, int value, int minValue, int maxValue, final StringDialogDelegate.CallBack callBack, int count) {

        // The cached wrapper builds its dialog on the first call, so that call's min, max, count
        // and callBack stay in use afterwards; only title, value and unit are refreshed by
        // setData.
        if (numberDialogCache == null) {
            numberDialogCache = new PackNumberDialog();
        }
        numberDialogCache.setData(R.string.D, value, R.string.n6);
        numberDialogCache.showDialog(activity, minValue, maxValue, callBack, count);
    }

    public void showStringDialog(Activity activity, List showList, int value, final StringDialogDelegate.CallBack callBack) {

        if (stringDialog == null) {
            stringDialog = new PackStringDialog();
            // buttonRes is set once, when the wrapper is first created.
            stringDialog.buttonRes = R.string.Z6;
        }
        stringDialog.setData(R.string.z1, value, showList);
        stringDialog.showDialog(activity, callBack);
    }
}
