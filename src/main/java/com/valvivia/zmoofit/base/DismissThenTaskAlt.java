package com.valvivia.zmoofit.base;

/**
 * Same steps as DismissThenTask: dismiss, then run the callback when it is not null.
 */
class DismissThenTaskAlt implements Runnable {
    public Runnable callback;
    public ProgressDialogFragment fragment;

    @Override
    public void run() {
        fragment.progressDialog.dismissIfShowing();
        if (callback != null) callback.run();
    }
}
