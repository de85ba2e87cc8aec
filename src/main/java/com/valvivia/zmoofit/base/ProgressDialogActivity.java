package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.ProgressDialogUtil;

/**
 * <pre>
 *  封装 Loading 或提示对话框的常用操作
 *  对话框由 {@link #progressDialog} 管理
 *  {@link #showProgressDialog} 更新对话框的文字
 *  {@link #dismissProgressDialog()} 移除对话框
 *  {@link #hideProgressDialogThen(Runnable)} 200ms 后执行指定动作
 *  {@link #showLoadingDialogWithDelay(int)} 显示图标,500ms 后移除对话框
 *  {@link #showSuccessDialogThen(Runnable)} 显示成功图标,500ms 后移除对话框并执行动作
 *  {@link #setProgressAndDismissThen} 显示图标,一段时间后移除对话框并执行动作
 *  {@link #setProgressAndDismissDelayed} 一段时间后移除对话框
 * </pre>
 */
public abstract class ProgressDialogActivity extends BLETitleActivity
        implements IProgressDialog {
    public ProgressDialogUtil progressDialog;

    @Override
    public void initViews() {
        progressDialog = new ProgressDialogUtil();
        progressDialog.init(getCurrentActivity());
    }

    /**
     * True when there is no current activity or it is destroyed. Every dialog method below returns
     * early on true, so calls made after teardown do nothing.
     */
    public final boolean isActivityDestroyed() {
        return getCurrentActivity() == null || getCurrentActivity().isDestroyed();
    }

    /**
     * Dismisses before clearing the reference so no dialog stays on a destroyed window. Delayed
     * tasks still pending then see null and skip their work.
     */
    @Override
    public void onBeforeDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * 移除对话框
     */
    public void dismissProgressDialog() {
        if (isActivityDestroyed()) return;
        progressDialog.dismissIfShowing();
    }

    public void hideProgressDialog() {
        if (isActivityDestroyed()) return;
        progressDialog.show();
    }

    /**
     * 200ms 后执行指定动作
     *
     * @param runnable 要执行的动作
     */
    public void hideProgressDialogThen(Runnable runnable) {
        if (isActivityDestroyed()) return;
        progressDialog.show();
        // The runnable is posted as is, so no destroyed check is made when it runs 200 ms later.
        CommonUtil.postDelayed(runnable, 200);
    }

    /**
     * 更新对话框的文字
     *
     * @param remindHint   是否提示提示可以划走离开
     * @param mustTurnOff  是否提示该过程不能中断
     * @param message      提示文字
     */
    public void showProgressDialog(boolean remindHint, boolean mustTurnOff, String message) {
        if (isActivityDestroyed()) return;
        progressDialog.updateText(remindHint, mustTurnOff, message);
    }

    /**
     * 设置对话框的显示内容
     *
     * @param progress 显示的值
     */
    public void setProgressDialogValue(int progress) {
        if (isActivityDestroyed()) return;
        progressDialog.showMessage(progress);
    }

    /**
     * 显示指定图标,500ms 后移除对话框
     * @param resId 图标资源 ID
     */
    public void showLoadingDialogWithDelay(int resId){
        // A null callback means only the dismiss happens after 500 ms.
        setProgressAndDismissThen(resId,null,500);
    }

    /**
     * 显示默认图标
     */
    public void showDefaultLoadingDialog() {
        showLoadingDialogWithDelay(R.mipmap.t1);
    }

    /**
     * 显示成功图标,500ms 后移除对话框并执行动作
     *
     * @param runnable 移除对话框后执行的动作
     */
    public void showSuccessDialogThen(Runnable runnable) {
        setProgressAndDismissThen(R.mipmap.u1,runnable,500);
    }

    /**
     * 先以指定图标显示对话框,过了一段时间之后移除对话框,执行相应的动作
     *
     * @param resId            展示的资源 ID
     * @param runAfterComplete 移除对话框后执行的动作
     * @param delay            多少毫秒之后执行
     */
    public void setProgressAndDismissThen(int resId, Runnable runAfterComplete, long delay) {
        if (isActivityDestroyed()) return;
        progressDialog.showError(resId, 0);
        // delay 毫秒后移除对话框并执行动作
        HideProgressTask task = new HideProgressTask();
        task.activity = this;
        task.callback = runAfterComplete;
        // The task keeps this activity until it runs. If the dialog was released by then, neither
        // the dismiss nor runAfterComplete runs.
        CommonUtil.postDelayed(task, delay);
    }

    /**
     * 延后一段时间移除对话框
     *
     * @param resId 显示的值
     * @param delay 延迟
     */
    public void setProgressAndDismissDelayed(int resId, long delay) {
        if (isActivityDestroyed()) return;
        progressDialog.showMessage(resId);
        // delay 毫秒后移除对话框
        CommonUtil.postDelayed(() -> {
            if (progressDialog != null) progressDialog.dismissIfShowing();
        }, delay);
    }

}
