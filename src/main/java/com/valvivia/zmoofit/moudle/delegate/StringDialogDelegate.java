/*
 * Holds five lazily created PackStringDialog slots for settings-style pickers. Each show method
 * refreshes its slot's title, selected index and item list from DataManager and LocalString before
 * showing. dismissAll dismisses every slot, so each next show rebuilds its inner dialog.
 */
package com.valvivia.zmoofit.moudle.delegate;

import android.app.Activity;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.common.LocalString;

public class StringDialogDelegate {
    public PackStringDialog styleDialog = null;
    public PackStringDialog goalDialog = null;
    public PackStringDialog unitDialog = null;

    public PackStringDialog heartDialog = null;
    public PackStringDialog sleepDialog = null;

    public void dismissAll() {
        dismissDialog(unitDialog);
        dismissDialog(goalDialog);
        dismissDialog(styleDialog);

        dismissDialog(heartDialog);
        dismissDialog(sleepDialog);
    }

    /**
     * Slots that were never created are still null and are skipped.
     */
    public final void dismissDialog(PackStringDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showGoalDialog(Activity activity, CallBack callBack) {
        if (goalDialog == null) {
            goalDialog = new PackStringDialog();
        }
        // Index and items are re-read on every call, so a value changed since the last show
        // appears even when the dialog is reused.
        goalDialog.setData(R.string.O4, DataManager.getUnitIndex(), LocalString.getNameList(HBManager.getInstance().getApplication()));
        goalDialog.showDialog(activity, callBack);
    }

    /**
     * Uses its own unitDialog, separate from showModeDialog. The call that builds it fixes the callBack
     * it uses until dismissAll.
     */
    public void showUnitDialog(Activity activity, CallBack callBack) {
        if (unitDialog == null) {
            unitDialog = new PackStringDialog();
        }
        unitDialog.setData(R.string.y1, DataManager.getTimeFormatIndex(), LocalString.getUnitList(HBManager.getInstance().getApplication()));
        unitDialog.showDialog(activity, callBack);
    }

    public void showModeDialog(Activity activity, CallBack callBack) {
        if (styleDialog == null) {
            styleDialog = new PackStringDialog();
        }
        // The selected index for this slot comes from DataManager.getTempUnit().
        styleDialog.setData(R.string.R4, DataManager.getTempUnit(), LocalString.getTitleList(HBManager.getInstance().getApplication()));
        styleDialog.showDialog(activity, callBack);
    }

    /**
     * Result callback used by both wrappers: they pass the picked item (an Integer or a String)
     * and its position.
     */
    public interface CallBack<T> {
        void onResult(T data, int value);
    }
}
