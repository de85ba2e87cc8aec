/*
 * Fragment base that holds one loading dialog. initProgressDialog creates it against the host
 * activity, and releaseDialog dismisses it. The dismiss tasks read this field, so it must be
 * initialised first.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.ProgressDialogUtil;

public abstract class ProgressDialogFragment extends BLEBaseFragment
        implements IProgressDialog {

    /**
     * Loading 弹窗
     */
    public ProgressDialogUtil progressDialog;


    @Override
    public void releaseDialog() {
        // The field stays null when initProgressDialog was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initProgressDialog() {
        progressDialog = new ProgressDialogUtil();
        progressDialog.init(getActivity());
    }

}
