package com.valvivia.zmoofit.base;

class LazyLoadProgressDialogFragment$1 implements Runnable {

    public LazyLoadProgressDialogFragment fragment;

    @Override
    public void run() {
        // fragment and its progressDialog must be set before run; dismisses only if showing.
        fragment.progressDialog.dismissIfShowing();
    }
}
