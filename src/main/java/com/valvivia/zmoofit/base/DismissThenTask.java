/*
 * Dismisses the fragment's progress dialog if it is showing, then runs the callback when one is
 * set.
 */
package com.valvivia.zmoofit.base;

class DismissThenTask implements Runnable {
    public Runnable callback;
    public ProgressDialogFragment fragment;

    @Override
    public void run() {
        fragment.progressDialog.dismissIfShowing();
        if (callback != null) callback.run();
    }
}
