/*
 * Runs a device firmware upgrade screen on top of FirmwareUpdatePresenter. The button starts the
 * upgrade, and the presenter then calls back through the IFirmwareUpdateView methods to switch the
 * screen between idle or failed, upgrading with a percentage and per-step "current/total" text,
 * and succeeded. After success the screen waits for the device to drop and return:
 * showDisconnected shows a progress dialog and starts a two-minute timeout, and showConnected
 * cancels it and closes. The presenter's upgrading flag and upgradeSuccess are saved across
 * recreation, and the presenter's callbacks are registered in onCreated and released in onRelease.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.ImageProgressView;
import com.valvivia.zmoofit.moudle.device.presenter.FirmwareUpdatePresenter;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Locale;

public class FirmwareUpdateActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, FirmwareUpdatePresenter>
        implements IFirmwareUpdateView {

    @BindView(R.id.t6)
    ImageProgressView progressView;
    @BindView(R.id.C)
    TextView btnFirmwareUpdate;
    @BindView(R.id.qc)
    TextView tvUpdateTip;
    @BindView(R.id.z9)
    TextView tvFirmwareUpdateInfo;
    @BindView(R.id.F4)
    ImageView ivFirmwareUpdate;
    @BindView(R.id.y9)
    TextView tvFirmwareUpdate;
    @BindView(R.id.U8)
    TextView tvUpgradeType;
    @BindView(R.id.T8)
    TextView tvCurrentProgress;

    /**
     * Gates the reconnect handling in showDisconnected and showConnected, and is saved with the
     * instance state.
     */
    public boolean upgradeSuccess = false;

    /**
     * Runs 120 s after showDisconnected unless showConnected or onRelease removes it first.
     */
    public final Runnable timeoutRunnable = () -> {//重连超时
        ToastUtil.showToast(this, R.string.B5);
        dismissProgressDialog();
        finish();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation success wins over upgrading; in the upgrading case the presenter's flag is
        // restored so it knows an upgrade is still running.
        if (savedInstanceState != null) {
            boolean upgrading = savedInstanceState.getBoolean("KEY_UPGRADING", false);
            boolean isUpgradeSuccess = savedInstanceState.getBoolean("KEY_UPGRADE_IS_SUCCESS", false);
            if (isUpgradeSuccess) {
                hideUpgrading();
                showSuccess();
                showDisconnected();
            } else if (upgrading) {
                showUpgrading();
                presenter.upgrading = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_UPGRADING", presenter.upgrading);
        outState.putBoolean("KEY_UPGRADE_IS_SUCCESS", upgradeSuccess);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i3;
    }

    @Override
    public FirmwareUpdatePresenter createPresenter() {
        return new FirmwareUpdatePresenter();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Paired with unregisterCallbacks in onRelease.
        presenter.registerCallbacks();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        presenter.unregisterCallbacks();
        // On release any running upgrade is stopped and the pending timeout removed, so the
        // runnable cannot act on a closed screen.
        presenter.stopUpgrade();
        CommonUtil.removeCallback(timeoutRunnable);
    }

    @Override
    public void initTitle() {
        // The title's back arrow goes through onBackPressed, so the same upgrade guard applies to
        // it.
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.C})
    public void firmwareUpdate(View v) {
        presenter.startUpgrade();
    }

    /**
     * A disabled button is dimmed to 0.2 alpha and restored to full when enabled.
     */
    public final void setUpdateButtonEnabled(boolean enabled) {
        UiUtil.setEnabledState(btnFirmwareUpdate, enabled);
        UiUtil.setAlphaIfPresent(btnFirmwareUpdate, enabled ? 1.0f : 0.2f);
    }

    @Override
    public void showRetryLimit() {
        ToastUtil.showToast(getApplicationContext(), R.string.E1);
    }

    @Override
    public void showInvalidData() {
        // Resets the screen to its idle state, like showFailure, but leaves the step type and
        // progress text as they are.
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, true);
        UiUtil.setImageResourceIfValid(ivFirmwareUpdate, R.mipmap.L5);
        progressView.setProgress(0);
        UiUtil.setTextResource(tvUpdateTip, R.string.G1);
        UiUtil.setTextResource(tvFirmwareUpdateInfo, R.string.k0);
        setUpdateButtonEnabled(true);
        ToastUtil.showToast(getApplicationContext(), R.string.r5);
    }

    @Override
    public void showFailure() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, true);
        UiUtil.setImageResourceIfValid(ivFirmwareUpdate, R.mipmap.L5);
        progressView.setProgress(0);
        UiUtil.setTextResource(tvUpdateTip, R.string.G1);
        UiUtil.setTextResource(tvFirmwareUpdateInfo, R.string.k0);
        setUpdateButtonEnabled(true);
        ToastUtil.showToast(getApplicationContext(), R.string.H1);
        // Clears the step type and "current/total" text set by showStartInfo.
        tvUpgradeType.setText("");
        tvCurrentProgress.setText("");
    }

    @Override
    public void showTimeout() {
        // Shows the toast, resets through showFailure, then closes the screen.
        ToastUtil.showToast(this, R.string.H1);
        setUpdateButtonEnabled(true);
        showFailure();
        finish();
    }

    @Override
    public void showUpgrading() {
        // Resets the percentage to 0 and swaps the status image for the percentage text.
        setUpdateButtonEnabled(false);
        updateProgress(0);
        UiUtil.setVisible(tvFirmwareUpdate, true);
        UiUtil.setVisible(ivFirmwareUpdate, false);
    }

    @Override
    public void hideUpgrading() {
        // Only disables the button; the other views keep their state.
        setUpdateButtonEnabled(false);
    }

    @Override
    public void showResumePrompt() {
        ToastUtil.showToast(getApplicationContext(), R.string.J1);
    }

    @Override
    public void updateProgress(int progress) {
        // The percentage text comes from the presenter's formatting; showSuccess sets 100, so the
        // same 0–100 scale is used here.
        UiUtil.setTextIfNotEmpty(tvFirmwareUpdate, presenter.formatPercent(progress));
        progressView.setProgress(progress);
    }

    @Override
    public void updateView() {
        ToastUtil.showToast(getApplicationContext(), R.string.v6);
    }

    @Override
    public void showSuccess() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, false);
        UiUtil.setImageResourceIfValid(ivFirmwareUpdate, R.mipmap.M5);
        progressView.setProgress(100);
        UiUtil.setTextResource(tvUpdateTip, R.string.I1);
        UiUtil.setTextResource(tvFirmwareUpdateInfo, R.string.l0);
        tvUpgradeType.setText("");
        tvCurrentProgress.setText("");
        // Set last, so a later showDisconnected starts the reconnect wait and the flag is saved
        // with the state.
        upgradeSuccess = true;
    }

    @Override
    public void showStartInfo(int current, int total, int type) {
        // For example, current 2 and total 3 give "2/3"; Locale.ENGLISH keeps the digits ASCII. A
        // type other than 1, 2 or 3 leaves the previous label.
        tvCurrentProgress.setText(String.format(Locale.ENGLISH, "%d/%d", current, total));
        switch (type) {
            case 1:
                tvUpgradeType.setText(R.string.c7);
                break;
            case 2:
                tvUpgradeType.setText(R.string.e7);
                break;
            case 3:
                tvUpgradeType.setText(R.string.d7);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the presenter reports true, the back press is consumed and the screen stays open.
        if (presenter.showUpgradingTip()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showDisconnected() {
        if (upgradeSuccess) {
            // 1000 * 120 ms is 120000 ms, two minutes, before timeoutRunnable closes the screen.
            showProgressDialog(true, true, getString(R.string.E5));
            CommonUtil.postDelayed(timeoutRunnable, 1000 * 120);
        }
    }

    @Override
    public void showConnected() {
        // Connection changes are ignored until an upgrade has succeeded.
        if (upgradeSuccess) {
            CommonUtil.removeCallback(timeoutRunnable);
            dismissProgressDialog();
            finish();
        }
    }
}
