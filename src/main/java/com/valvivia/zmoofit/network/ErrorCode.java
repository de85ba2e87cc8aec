/*
 * Maps server error codes to string resources and shows one shared logout dialog when the session
 * is rejected. showLogoutDialog builds the dialog on the top activity and keeps it in the static
 * dialog field. It also registers activityCallbacks with the application; those callbacks dismiss
 * the dialog if its activity is destroyed, and the dismiss listener unregisters them again. The
 * dialog field is the only guard, so while it is non-null, further calls do nothing.
 */
package com.valvivia.zmoofit.network;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.bean.eventbus.AccountSafeMessageEvent;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.DialogUtil;

import java.util.HashMap;

public class ErrorCode {


    /**
     * Raw map from Integer code to Integer string resource id, filled once by the static block
     * below; a lookup for an unlisted code returns null.
     */
    public static final HashMap errorMessages  = new HashMap();

    static {
        // Listed codes are 201–207, 209–216, 500, 701–706 and 801; the int keys are autoboxed, so
        // lookups must use Integer values.
        errorMessages.put(201, R.string.u7);
        errorMessages.put(202, R.string.v7);
        errorMessages.put(203, R.string.w7);
        errorMessages.put(204, R.string.x7);
        errorMessages.put(205, R.string.y7);
        errorMessages.put(206, R.string.z7);
        errorMessages.put(207, R.string.A7);
        errorMessages.put(209, R.string.B7);
        errorMessages.put(210, R.string.C7);
        errorMessages.put(211, R.string.D7);
        errorMessages.put(212, R.string.E7);
        errorMessages.put(213, R.string.F7);
        errorMessages.put(214, R.string.G7);
        errorMessages.put(215, R.string.H7);
        errorMessages.put(216, R.string.I7);
        errorMessages.put(500, R.string.J7);

        errorMessages.put(701, R.string.K7);
        errorMessages.put(702, R.string.L7);
        errorMessages.put(703, R.string.M7);
        errorMessages.put(704, R.string.N7);
        errorMessages.put(705, R.string.O7);
        errorMessages.put(706, R.string.P7);

        errorMessages.put(801, R.string.Q7);

    }


    /**
     * Shared by all callers; non-null means a logout dialog is already open, and it must go back
     * to null before showLogoutDialog can build another.
     */
    public static Dialog dialog;


    public static Dialog getDialog() {
        return dialog;
    }

    public static Dialog setDialog(Dialog dialogArg) {
        dialog = dialogArg;
        return dialog;
    }

    public static final Application.ActivityLifecycleCallbacks activityCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Matching is against the activity behind the dialog's context, so destroying the
                    // activity that showed the dialog dismisses it and clears the reference, so a
                    // later logout can show a new one.
                    if (getDialog() != null && unwrapActivity(getDialog().getContext()) == activity) {
                        getDialog().dismiss();
                        setDialog(null);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }
            };

    public static Application.ActivityLifecycleCallbacks getActivityCallbacks() {
        return activityCallbacks;
    }

    /**
     * Walks the ContextWrapper chain until an Activity is found; for a context with no Activity
     * underneath, such as the application, the last context is returned and the comparison in
     * onActivityDestroyed is false.
     */
    private static Context unwrapActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static void showLogoutDialog() {
        Activity activity = ActivityManager.getInstance().getTopActivity();

        // Nothing happens when there is no top activity or it is finishing; the field stays null,
        // so a later call can try again.
        if (activity != null && !activity.isFinishing()) {
            Application application = HBManager.getInstance().getApplication();
            // 显示弹框
            if (dialog == null) {
                // Registered before the dialog is built so onActivityDestroyed can reach it; the
                // dismiss listener below is the only place the callbacks are unregistered.
                application.registerActivityLifecycleCallbacks(activityCallbacks);
                // The lambda runs on the dialog's action: it posts the LOGOUT event, clears stored
                // credentials, opens LoginActivity from the captured activity and clears the field
                // so a later rejection can show a fresh dialog.
                dialog = DialogUtil.showSingleChoiceDialog(activity, () -> {
                    // clear account
                    AccountSafeMessageEvent.create(AccountSafeMessageEvent.State.LOGOUT).post2EventBus();
                    AccessToken.clearCredentials();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    ErrorCode.setDialog(null);
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInt) {
                        // Each dismissal, including the one from onActivityDestroyed, removes the
                        // callbacks, so the next registration does not stack on an old one.
                        application.unregisterActivityLifecycleCallbacks(ErrorCode.getActivityCallbacks());
                    }
                });
            }
        }
    }
}
