/*
 * Firmware update screen that takes a file path from the launching Intent and starts an update
 * through JLUpdatePresenter when the button is pressed. It shows the presenter's progress,
 * success, failure and invalid-file callbacks through IFirmwareUpdateView. The presenter's
 * callbacks are registered in onCreated. onRelease unregisters them, stops the upgrade and
 * releases the OTAManager. After a success, a device disconnect starts a two-minute wait for
 * reconnection: reconnecting closes the screen, and the timeout shows a toast and closes it. The
 * upgrading and success flags survive recreation through onSaveInstanceState and onCreate.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jieli.ota.OTAManager;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.ImageProgressView;
import com.valvivia.zmoofit.moudle.device.presenter.JLUpdatePresenter;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;

public class JLFirmwareActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, JLUpdatePresenter> implements IFirmwareUpdateView {

    @BindView(R2.id.btn_firmware_update)
    TextView btnFirmwareUpdate;
    @BindView(R2.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R2.id.tv_firmware_update_info)
    TextView tvFirmwareUpdateInfo;
    @BindView(R2.id.iv_firmware_update)
    ImageView ivFirmwareUpdate;
    @BindView(R2.id.tv_firmware_update)
    TextView tvFirmwareUpdate;
    @BindView(R2.id.progress_firmware_update)
    ImageProgressView progressView;
    @BindView(R2.id.tv_upgrade_type)
    TextView tvUpgradeType;
    @BindView(R2.id.tv_current_progress)
    TextView tvCurrentProgress;

    /**
     * Set only by readFirmwarePath when the path names an existing file; otherwise it stays null
     * and the activity finishes.
     */
    public String filePath;

    /**
     * Replaced on each accepted click, with the previous instance released first; also released in
     * onRelease.
     */
    public OTAManager otaManager;

    /**
     * Time of the last accepted click in milliseconds; a click within 1000 ms of it is ignored.
     */
    public long lastClickTime = 0;

    /**
     * Set by showSuccess; it gates the reconnect handling in showDisconnected and showConnected
     * and is saved across recreation.
     */
    public boolean upgradeSucceeded = false;

    /**
     * Posted by showDisconnected and cancelled by showConnected or onRelease, so it fires only if
     * no reconnect arrives in time.
     */
    public final Runnable timeoutTask = () -> {
        ToastUtil.show(this, R.string.reconnect_timeout);
        dismissProgressDialog();
        finish();
    };

    @Override
    public void initTitle() {
        // The title back arrow goes through onBackPressed, so the in-progress guard applies to it
        // too.
        titleLayout.setViewLeftOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        if (intent != null) {
            readFirmwarePath(intent);
        }
    }

    /**
     * An empty path, a missing file or a path that is not a regular file shows a toast and
     * finishes the activity instead of storing the path.
     */
    public final void readFirmwarePath(Intent intent) {
        String path = intent.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            LogUtil.error("JLFirmwareActivity: 路径为空");
            ToastUtil.showToast(this, "文件路径无效");
            finish();
            return;
        }
        LogUtil.info("JLFirmwareActivity: 接收到的路径 = " + path);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            LogUtil.debug("JLFirmwareActivity: 文件存在，大小 = " + file.length() + " 字节");
            filePath = path;
        } else {
            LogUtil.error("JLFirmwareActivity: 文件不存在: " + path);
            ToastUtil.showToast(this, "文件不存在或无法访问");
            finish();
        }
    }

    /**
     * The guards run in order: the presenter is upgrading, then an OTA is in progress, then the
     * 1-second debounce. Example: clicks at 5000 ms and 5800 ms leave the second ignored because
     * 800 < 1000; a click at 6100 is accepted. lastClickTime moves only on accepted clicks.
     */
    @OnClick(R2.id.btn_firmware_update)
    public void firmwareUpdate(View view) {
        if (presenter.upgrading) {
            showResumePrompt();
            return;
        }
        if (otaManager != null && otaManager.isOtaInProgress()) {
            showResumePrompt();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            LogUtil.debug("JLFirmwareActivity", "点击间隔太短，忽略此次点击");
            return;
        }
        lastClickTime = currentTime;
        if (otaManager != null) {
            otaManager.release();
        }

        // The presenter is prepared before the new OTAManager is created for the same file path.
        presenter.prepareUpgrade(filePath, 1);

        // 创建 OTAManager
        otaManager = new OTAManager(App.getInstance(), filePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jl_firmware;
    }

    @Override
    public JLUpdatePresenter createPresenter() {
        return new JLUpdatePresenter();
    }

    /**
     * Does nothing unless an upgrade has succeeded; then it shows the reconnect dialog and posts
     * the 2 * 60 * 1000 = 120000 ms timeout.
     */
    @Override
    public void showDisconnected() {
        if (upgradeSucceeded) {
            showProgressDialog(true, true, getString(R.string.waiting_for_reconnect));
            CommonUtil.postDelayed(timeoutTask, 2 * 60 * 1000);
        }
    }

    /**
     * Cancels the pending timeout before closing, so the timeout toast does not appear after a
     * successful reconnect.
     */
    @Override
    public void showConnected() {
        if (upgradeSucceeded) {
            CommonUtil.removeCallback(timeoutTask);
            dismissProgressDialog();
            finish();
        }
    }

    /**
     * Resets the screen to its failure state and then closes the activity.
     */
    @Override
    public void showTimeout() {
        ToastUtil.show(this, R.string.upgrade_failed);
        setUpdateButtonEnabled(true);
        showFailure();
        finish();
    }

    @Override
    public void showStartInfo(int deviceStartInfoType, int deviceStartInfoSize, int deviceStartInfoInterval) {

    }

    @Override
    public void updateView() {
        ToastUtil.show(getApplicationContext(), R.string.device_not_connected);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        presenter.registerCallbacks();
    }

    /**
     * Releases the OTA manager, detaches presenter callbacks, stops any running upgrade and
     * cancels the reconnect timeout.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (otaManager != null) {
            otaManager.release();
        }
        presenter.unregisterCallbacks();
        presenter.stopUpgrade();
        CommonUtil.removeCallback(timeoutTask);
    }

    /**
     * A true result from presenter.checkUpgrading blocks leaving; an OTA in progress also blocks
     * it, with a prompt.
     */
    @Override
    public void onBackPressed() {
        if (presenter.checkUpgrading()) {
            return;
        }
        if (otaManager != null && otaManager.isOtaInProgress()) {
            showResumePrompt();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Success takes priority over upgrading. showSuccess sets upgradeSucceeded before
     * showDisconnected runs, so the reconnect dialog and timeout are posted again after
     * recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final boolean upgrading = savedInstanceState.getBoolean("KEY_UPGRADING", false);
            final boolean isSuccess = savedInstanceState.getBoolean("KEY_UPGRADE_IS_SUCCESS", false);
            if (isSuccess) {
                hideUpgrading();
                showSuccess();
                showDisconnected();
            } else if (upgrading) {
                showUpgrading();
                presenter.upgrading = upgrading;
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_UPGRADING", presenter.upgrading);
        outState.putBoolean("KEY_UPGRADE_IS_SUCCESS", upgradeSucceeded);
    }

    @Override
    public void showRetryLimit() {
        ToastUtil.show(getApplicationContext(), R.string.retry_limit_reached);
    }

    /**
     * The label text comes from presenter.formatPercent, and the progress bar takes the same
     * value.
     */
    @Override
    public void updateProgress(int progress) {
        UiUtil.setText(tvFirmwareUpdate, presenter.formatPercent(progress));
        progressView.setProgress(progress);
    }

    /**
     * Disables the button, resets progress to 0 and swaps the status icon for the percentage text.
     */
    @Override
    public void showUpgrading() {
        setUpdateButtonEnabled(false);
        updateProgress(0);
        UiUtil.setVisible(tvFirmwareUpdate, true);
        UiUtil.setVisible(ivFirmwareUpdate, false);
    }

    @Override
    public void hideUpgrading() {
        setUpdateButtonEnabled(false);
    }

    /**
     * Shows the final state with a hidden button and full progress; this is the only place
     * upgradeSucceeded becomes true.
     */
    @Override
    public void showSuccess() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, false);
        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.ic_firmware_update_success);
        progressView.setProgress(100);
        UiUtil.setTextRes(tvUpdateTip, R.string.firmware_update_success_tip);
        UiUtil.setTextRes(tvFirmwareUpdateInfo, R.string.firmware_update_success_info);
        upgradeSucceeded = true;
        tvUpgradeType.setText("");
    }

    /**
     * Restores the idle layout with the button re-enabled and progress at 0, so the user can
     * retry.
     */
    @Override
    public void showFailure() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, true);
        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.ic_firmware_update);
        progressView.setProgress(0);
        UiUtil.setTextRes(tvUpdateTip, R.string.firmware_update_tip);
        UiUtil.setTextRes(tvFirmwareUpdateInfo, R.string.firmware_update_info);
        setUpdateButtonEnabled(true);
        ToastUtil.show(getApplicationContext(), R.string.upgrade_failed);
        tvUpgradeType.setText("");
    }

    @Override
    public void showResumePrompt() {
        ToastUtil.show(getApplicationContext(), R.string.upgrade_in_progress);
    }

    /**
     * Same layout reset as showFailure but with the invalid-firmware toast; it does not clear
     * tvUpgradeType.
     */
    @Override
    public void showInvalidData() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, true);
        UiUtil.setImageResource(ivFirmwareUpdate, R.mipmap.ic_firmware_update);
        progressView.setProgress(0);
        UiUtil.setTextRes(tvUpdateTip, R.string.firmware_update_tip);
        UiUtil.setTextRes(tvFirmwareUpdateInfo, R.string.firmware_update_info);
        setUpdateButtonEnabled(true);
        ToastUtil.show(getApplicationContext(), R.string.invalid_firmware);
    }

    /**
     * A disabled button is dimmed to 20% opacity; an enabled one is fully opaque.
     */
    private void setUpdateButtonEnabled(boolean enable) {
        UiUtil.setEnabled(btnFirmwareUpdate, enable);
        UiUtil.setAlpha(btnFirmwareUpdate, enable ? 1.0F : 0.2F);
    }
}
