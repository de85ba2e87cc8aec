/*
 * Runnable that dismisses the fragment's progress dialog if it is showing.
 */
package com.valvivia.zmoofit.base;

class FragmentDismissTask implements Runnable {
    public ProgressDialogFragment fragment;
    @Override
    public void run() {
        fragment.progressDialog.dismissIfShowing();
    }
}
