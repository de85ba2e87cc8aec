/*
 * Shows the app's confirm, notice and input dialogs from static helpers, each taking the Activity
 * that hosts the dialog. Most helpers pass a fixed pair of title and message string resources to a
 * BaseDialog builder and hand their callback through unchanged. showConfirmDialog builds a
 * platform AlertDialog instead, and showTextInputDialog and showQuickReplyDialog inflate their own
 * layouts and wire the DialogLayout buttons. Helpers that return a Dialog let the caller dismiss
 * or adjust it later.
 */
package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.DialogLayout;

import java.util.List;

public class DialogUtil extends BaseDialog {

    /**
     * Uses a fixed title resource, so callers supply only the message; both listeners go straight
     * to showConfirmDialog.
     */
    public static void showConfirmDialogWithTitle(Activity activity,
                                                  int contentResId,
                                                  DialogInterface.OnClickListener onSettingClickListener,
                                                  DialogInterface.OnClickListener onCancelClickListener) {
        showConfirmDialog(activity, R.string.X8, contentResId, onSettingClickListener, onCancelClickListener);
    }

    /**
     * The positive button opens the system app-details settings page for this package through a
     * package: URI, and the result comes back to the activity's onActivityResult with requestCode;
     * the negative button only runs onCancelClickListener.
     */
    public static void showAppSettingsDialog(Activity activity,
                                             int contentResId,
                                             DialogInterface.OnClickListener onCancelClickListener, int requestCode) {
        showConfirmDialogWithTitle(activity, contentResId, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", AppUtil.getPackageName(activity),
                    null));
            activity.startActivityForResult(intent, requestCode);
        }, onCancelClickListener);
    }

    /**
     * Shows both AlertDialog buttons; the negative one gets a null listener, so it closes the
     * dialog without calling back.
     */
    public static void showSingleButtonDialog(Activity activity,
                                              DialogInterface.OnClickListener listener) {
        showConfirmDialog(activity, R.string.i9, R.string.h9,
                listener, null);
    }

    /**
     * Forwards to BaseDialog's showMeasureResultDialog with the title string and the content and
     * left-button resources, returning its dialog.
     */
    public static Dialog showMessageDialog(Activity activity, String title, int contentResId, int leftResId) {
        return showMeasureResultDialog(activity, title, contentResId, leftResId);
    }

    /**
     * @param positiveListener 右边按钮点击事件
     * @param negativeListener 左边按钮点击事件
     */
    public static void showOverlayPermissionDialog(Activity activity,
                                          DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener) {
        // Uses the same title and message resources as showSingleButtonDialog, but both buttons
        // report to the caller.
        showConfirmDialog(activity, R.string.i9, R.string.h9, positiveListener, negativeListener);
    }

    public static void showPermissionDialog(Activity activity,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        showConfirmDialog(activity, R.string.X8, R.string.a9, positiveListener, negativeListener);
    }

    /**
     * This helper and the one-line helpers below differ only in the resources they pass; the
     * callback is handed over unchanged.
     */
    public static void showRestartDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.r1, R.string.c0, iCallBack);
    }

    /**
     * A zero resource id skips that title or message. The dialog is not cancelable, so the back
     * press and outside taps do nothing and only the two buttons close it. AlertDialog dismisses
     * it after running either listener, including a null one.
     */
    public static void showConfirmDialog(Activity activity,
                                         int titleResId,
                                         int messageResId,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        if (titleResId != 0) {
            alertDialogBuilder.setTitle(titleResId);
        }

        if (messageResId != 0) {
            alertDialogBuilder.setMessage(messageResId);
        }

        alertDialogBuilder.setPositiveButton(R.string.v5, positiveListener);
        alertDialogBuilder.setNegativeButton(R.string.o5, negativeListener);

        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show must come first: getButton returns null until the dialog has been created, so the
        // button colors below can only be set afterwards.
        alertDialog.show();

        // 按钮字体颜色修改
        int positiveColor = Color.parseColor("#007EDE");
        int negativeColor = Color.parseColor("#999999");

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor);
    }

    public static void showExerciseStateDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showTipDialog(activity, iCallBack);
    }

    public static void showLocationPermissionNoticeDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.g7, R.string.f7, iCallBack);
    }

    public static void showCameraPermissionNoticeDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.i7, R.string.h7, iCallBack);
    }

    public static void showCustomDialog(Activity activity, String title, String content, BaseDialog.ICallBack iCallBack) {
        BaseDialog.showDefaultConfirmDialog(activity, title, content, iCallBack);
    }

    /**
     * Both buttons fire the callback first and then dismiss. Cancel reports through onCancelClick.
     */
    public static void showTextInputDialog(Activity activity, final ICallBack iCallBack) {
        // The dialog comes from BaseDialog.createBottomDialog; this method only fills in the texts
        // and listeners.
        final View dialogLayout = View.inflate(activity, R.layout.K1, null);
        final Dialog dialog = BaseDialog.createBottomDialog(activity, dialogLayout);

        TextView mHeaderView = dialogLayout.findViewById(R.id.bc);
        mHeaderView.setText(R.string.w0);

        TextView mRemarkView = dialogLayout.findViewById(R.id.qa);
        mRemarkView.setText(R.string.v0);
        // The question mark is appended to the resource text at runtime and is not part of the
        // string resource.
        mRemarkView.append("?");

        DialogLayout mConfirmLayout = dialogLayout.findViewById(R.id.m0);
        mConfirmLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iCallBack) {
                    iCallBack.onCancelClick();
                }
                dialog.dismiss();
            }
        });

        mConfirmLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iCallBack) {
                    iCallBack.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    public static void showQuickReplyDialog(Activity activity, String title, BaseDialog.IQuickReplyCallBack callBack) {
        final View dialogLayout = View.inflate(activity, R.layout.Q1, null);
        // Built directly with the style resource instead of through BaseDialog, so size, gravity
        // and cancelability are set here.
        final Dialog dialog = new Dialog(activity, R.style.a);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        // The width is set to the full display width before show, so the window is laid out at
        // that size.
        dialog.getWindow().getAttributes().width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 1.0f);
        dialog.show();

        EditText tvContent = dialogLayout.findViewById(R.id.w0);
        // The title pre-fills the editable field, and confirm sends whatever text the field holds
        // at that moment.
        tvContent.setText(title);

        DialogLayout mConfirmLayout = dialogLayout.findViewById(R.id.m0);
        mConfirmLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.onClose();
                }
                dialog.dismiss();
            }
        });

        mConfirmLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.onReplySelected(tvContent.getText().toString());
                }
                dialog.dismiss();
            }
        });
    }

    public static void showDisableNotificationsDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.j6,
                R.string.G0, iCallBack);
    }

    public static Dialog showEndSportDialog(Activity activity, int contentResId, final ICallBack iCallBack) {
        return BaseDialog.showMessageDialog(activity, R.string.u8, contentResId, iCallBack);
    }

    public static void showSportConfirmDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.J5, R.string.Y7, iCallBack);
    }

    public static void showAgreementConfirmDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.z5, R.string.M, iCallBack);
    }

    public static void showDeleteConfirmDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.z5, R.string.A5, iCallBack);
    }

    public static Dialog showPeriodNotAddedDialog(Activity activity, final ICallBack iCallBack) {
        return BaseDialog.showMessageDialog(activity, R.string.j6, R.string.z3, iCallBack);
    }

    public static void showFactoryResetDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.j0,
                R.string.b0, iCallBack);
    }

    public static void showStoragePermissionDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.k7,
                R.string.j7, iCallBack);
    }

    public static void showUnbindDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.K6,
                R.string.L6, iCallBack);
    }

    // 给dialog赋值
    public static void showMultiLineDialog(Activity activity, final ICallBack iCallBack) {
        // Joins two message resources with a newline into one text and shows it in the default
        // confirm dialog.
        String mMessage = activity.getString(R.string.q7) + "\n" + activity.getString(R.string.r7);
        String title = activity.getString(R.string.j6);
        BaseDialog.showDefaultConfirmDialog(activity, title, mMessage, iCallBack);
    }

    // 给dialog赋值
    public static void showMessageCallbackDialog(Activity activity, final ICallBack iCallBack) {
        String mMessage = activity.getString(R.string.A6);
        String title = activity.getString(R.string.j6);
        BaseDialog.showDefaultConfirmDialog(activity, title, mMessage, iCallBack);
    }

    /**
     * The list values go unchanged to createTimePopupWindow, and the returned PopupWindow lets the
     * caller dismiss it.
     */
    public static PopupWindow showPopupList(Activity activity, List<Long> list,
                                            OnItemClickListener onItemClickListener) {
        return createTimePopupWindow(activity, list, onItemClickListener);
    }

    public static Dialog showPermissionHintDialog(Activity activity, final ICallBack iCallBack) {
        return BaseDialog.showMessageDialog(activity, R.string.k5,
                R.string.l7, iCallBack);
    }

    /**
     * All four flags are passed straight to showNoticeSettingsDialog.
     */
    public static Dialog showNoticeDialog(Activity activity, boolean isOpenNotice, boolean isOpenSms, boolean twoBtn, boolean isAePn, BaseDialog.INoticeCallBack iNoticeCallBack) {
        return BaseDialog.showNoticeSettingsDialog(activity, isOpenNotice, isOpenSms, twoBtn, isAePn, iNoticeCallBack);
    }

    public static void showThreeButtonDialog(Activity activity, final ICallBack iCallBack) {
        // Takes a third resource for the right-side text, besides the title and message.
        BaseDialog.showMessageDialogWithRightText(activity, R.string.K6,
                R.string.L6, R.string.M6, iCallBack);
    }

    public static Dialog showLeftRightDialog(Activity activity, final ICallBack iCallBack) {
        // Relabels the buttons after BaseDialog builds the dialog. This relies on that dialog's
        // layout containing a DialogLayout with id m0; otherwise findViewById returns null and the
        // calls below throw.
        Dialog dialog = BaseDialog.showMessageDialog(activity, R.string.p9, R.string.q9, iCallBack);
        DialogLayout gpsDialogLayout = dialog.findViewById(R.id.m0);
        gpsDialogLayout.setLeftText(R.string.e8);
        gpsDialogLayout.setRightText(R.string.d8);
        return dialog;
    }

    public static Dialog showSingleChoiceDialog(Activity activity, BaseDialog.ISingleCallBack singleCallBack) {
        // Single-button dialog whose button text is the same resource used for the AlertDialog
        // positive button above.
        return BaseDialog.showSingleButtonDialog(activity, R.string.E4, R.string.v5, singleCallBack);
    }

    public static void showMultipleChoiceDialog(Activity activity, BaseDialog.IMultipleCallBack multipleCallBack) {
        // Forwards to BaseDialog.showAgreementDialog, handing over the multiple-choice callback
        // unchanged.
        BaseDialog.showAgreementDialog(activity, multipleCallBack);
    }

    public static void showShutdownDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.A1, R.string.d0, iCallBack);
    }

    public static void showAppGateDialog(Activity activity, final ICallBack iCallBack) {
        BaseDialog.showMessageDialog(activity, R.string.j6, R.string.C5, iCallBack);
    }
}
