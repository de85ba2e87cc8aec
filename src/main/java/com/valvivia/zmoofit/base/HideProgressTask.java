/*
 * Dismisses the activity's progress dialog if it is showing, then runs the callback. Both steps
 * are skipped once onBeforeDestroy has set the dialog to null.
 */
package com.valvivia.zmoofit.base;

class HideProgressTask implements Runnable {
    public ProgressDialogActivity activity;
    public Runnable callback;

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismissIfShowing();
            if (callback != null) callback.run();
        }
    }
}
