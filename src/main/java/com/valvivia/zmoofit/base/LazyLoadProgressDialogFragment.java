/*
 * Lazy-loading fragment that owns a progress dialog. The dialog is created in initProgressDialog,
 * which BaseFragment calls from onActivityCreated, and dismissed in releaseDialog during
 * onDestroy.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.ProgressDialogUtil;

public abstract class LazyLoadProgressDialogFragment extends BLELazyLoadFragment implements IProgressDialog {
    public ProgressDialogUtil progressDialog;

    /**
     * 退出时销毁该Dialog
     */
    @Override
    public void releaseDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initProgressDialog() {
        progressDialog = new ProgressDialogUtil();
        progressDialog.init(getActivity());
    }

    /**
     * Dismisses the fragment's dialog if it is showing; fragment must be set before run.
     */
    static class DismissTask implements Runnable {

        public LazyLoadProgressDialogFragment fragment;

        @Override
        public void run() {
            fragment.progressDialog.dismissIfShowing();
        }
    }

    /**
     * Dismisses the dialog first, then runs callback when one is set.
     */
    static class DismissThenRunTask implements Runnable {

        public Runnable callback;

        public LazyLoadProgressDialogFragment fragment;

        @Override
        public void run() {
            fragment.progressDialog.dismissIfShowing();
            if (callback != null) {
                callback.run();
            }
        }
    }
}
