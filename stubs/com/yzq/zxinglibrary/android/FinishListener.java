package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for yzq zxinglibrary's FinishListener (the library is not served): closes the activity
 * when its dialog is confirmed or cancelled.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
