package com.valvivia.zmoofit.base;

class LazyLoadProgressDialogFragment$2 implements Runnable {

    public Runnable callback;

    public LazyLoadProgressDialogFragment fragment;

    @Override
    public void run() {
        fragment.progressDialog.dismissIfShowing();
        // The callback is optional and runs after the dialog is dismissed.
        if (callback != null) {
            callback.run();
        }
    }
}
