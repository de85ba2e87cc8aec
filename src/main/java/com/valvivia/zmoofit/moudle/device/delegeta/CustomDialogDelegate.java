/*
 * Keeps up to three single-choice dialogs for one Activity, each built from a title resource, a
 * checked index and an item list, and passes the user's pick to a DialogSelectPicker. Each show
 * method builds its dialog on the first call and caches it in its own field. Later calls reuse the
 * title, items, checked index and picker from that first call and only show the dialog if it is
 * not already showing.
 */
package com.valvivia.zmoofit.moudle.device.delegeta;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.StringRes;

import com.valvivia.zmoofit.component.dialog.CustomAlertDialog;

import java.util.List;

public class CustomDialogDelegate {
    public Activity activity;
    public Dialog firstDialog, secondDialog, thirdDialog;

    public CustomDialogDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns an anonymous CustomAlertDialog whose getters return the captured arguments. A null
     * picker means picks are ignored.
     */
    public final CustomAlertDialog createDialog(@StringRes int titleResId, int checkedIndex, List<?> items, DialogSelectPicker selectPicker) {
        return new CustomAlertDialog(activity) {
            @Override
            public int getTitleResId() {
                return titleResId;
            }

            @Override
            public int getCheckedIndex() {
                return checkedIndex;
            }

            @Override
            public void onItemChecked(String item, int index) {
                if (selectPicker != null) {
                    selectPicker.onPick(item, index);
                }
            }

            @Override
            public List getItems() {
                return items;
            }
        };
    }

    public void showThirdDialog(@StringRes int titleResId, int checkedIndex, List<?> items, DialogSelectPicker<String> selectPicker) {
        if (thirdDialog == null) {
            thirdDialog = createDialog(titleResId, checkedIndex, items, selectPicker);
        }
        // Skips show when the cached dialog is already on screen.
        if (thirdDialog.isShowing()) return;
        thirdDialog.show();
    }

    public void showSecondDialog(@StringRes int titleResId, int checkedIndex, List<?> items, DialogSelectPicker<String> selectPicker) {
        if (secondDialog == null) {
            secondDialog = createDialog(titleResId, checkedIndex, items, selectPicker);
        }
        if (secondDialog.isShowing()) return;
        secondDialog.show();
    }

    public void showFirstDialog(@StringRes int titleResId, int checkedIndex, List<?> items, DialogSelectPicker<String> selectPicker) {
        if (firstDialog == null) {
            firstDialog = createDialog(titleResId, checkedIndex, items, selectPicker);
        }
        if (firstDialog.isShowing()) return;
        firstDialog.show();
    }

    /**
     * T is the type of the picked item. The show methods use String because onItemChecked passes
     * the item as a String.
     */
    public interface DialogSelectPicker<T> {
        void onPick(T item, int index);
    }
}
