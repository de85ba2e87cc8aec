package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valvivia.zmoofit.R;

/**
 * 全局消息弹窗
 * <p>
 * One message dialog at a time, shown over the activity on top of the stack; a new one replaces
 * the one showing.
 */
public class GlobalMsgDialogHelper {

    private static AlertDialog dialog;

    /**
     * The button closes the dialog after calling the listener; back and outside touches don't.
     */
    public static void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener) {
        CommonUtil.runOnMainThread(() -> {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                LogUtil.error("GlobalMsgDialogHelper, no activity to show: ", title);
                return;
            }
            dismiss();
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.v5, listener)
                    .create();
            dialog.setOnDismissListener(d -> {
                if (dialog == d) {
                    dialog = null;
                }
            });
            dialog.show();
        });
    }

    public static void dismissDialog() {
        CommonUtil.runOnMainThread(GlobalMsgDialogHelper::dismiss);
    }

    private static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
