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
        // A new dialog is made on every onActivityCreated; releaseDialog in onDestroy only
        // dismisses it.
        progressDialog = new ProgressDialogUtil();
        progressDialog.init(getActivity());
    }

}
