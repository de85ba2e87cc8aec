package com.valvivia.zmoofit.base;

class LazyLoadProgressDialogFragment$3 implements Runnable {

    public Runnable callback;

    public LazyLoadProgressDialogFragment fragment;

    @Override
    public void run() {
        fragment.progressDialog.dismissIfShowing();
        // A null callback is skipped; dismissal always happens first.
        if (callback != null) {
            callback.run();
        }
    }
}
