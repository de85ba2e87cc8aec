/*
 * Lets the user pick a local audio file and send it to the connected device over BLE, showing
 * progress while it transfers. A tap on the title bar or the hint starts
 * LocalMusicSearchingActivity, whose result fills selectedMusic. The update button starts a worker
 * thread that checks the path and posts uploadMusic back to the UI thread. uploadMusic's callbacks
 * drive the upgrading flag through startUpgrade and resetUpgrade. That flag gates progress
 * updates, back navigation and title taps, and it turns the button from start into cancel. A
 * connect callback added in initTitle and removed in onDestroy resumes a transfer after a
 * reconnect.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LocalMusicInfo;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.util.OtaUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MusicInfo;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ImageProgressView;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.File;
import java.io.IOException;

public class LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf extends LeftTitleActivity {

    @BindView(R.id.t6)
    protected ImageProgressView progressView;
    @BindView(R.id.C)
    protected AutoSizeTextView btnFirmwareUpdate;
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.H8)
    protected TextView tvChooseHint;
    @BindView(R.id.Pa)
    protected TextView tvProgress;

    /**
     * Deleted and cleared by deleteTempFile, which runs after every finished or cancelled transfer
     * and in onDestroy.
     */
    public File tempMusicFile;
    public MusicInfo selectedMusic;
    /**
     * Starts false, so progress updates are dropped until onStart sets it. It is reset by
     * onSuccess, onFail or a confirmed cancel.
     */
    public boolean upgrading;
    /**
     * Active from initTitle until onDestroy removes it.
     */
    public ConnectCallback.ICallBack connectCallback = new OtaResumeCallback();

    public ActivityResultLauncher<Intent> searchLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.S;
    }

    @Override
    public void initTitle() {
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        titleLayout.setRightIcon(R.mipmap.v1);
        // Set directly because the updateProgress(-1) call below returns early while upgrading is
        // still false.
        progressView.setProgress(-1);
        // The whole title bar opens the search screen, but during a transfer it only shows a
        // message.
        titleLayout.setOnClickListener(v -> {
            if (upgrading) {
                ToastUtil.showToast(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, R.string.x0);
                return;
            }
            openSearchActivity();
        });
        // registerForActivityResult is only allowed before the activity reaches STARTED.
        // openSearchActivity relies on this field being set here.
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSearchResult);
        updateProgress(-1);
    }

    private void openSearchActivity() {
        Intent intent = new Intent(this, LocalMusicSearchingActivity.class);
        searchLauncher.launch(intent);
    }

    /**
     * Cancelled results and results without data are ignored. A result without the extra sets
     * selectedMusic to null, replacing any earlier pick, and leaves the hint text unchanged.
     */
    private void onSearchResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // API 33 adds the typed getParcelableExtra. Older releases use the untyped form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                selectedMusic = result.getData().getParcelableExtra("KEY_LOCAL_MUSIC_INFO", MusicInfo.class);
            } else {
                selectedMusic = result.getData().getParcelableExtra("KEY_LOCAL_MUSIC_INFO");
            }
            // update Hint
            if (selectedMusic != null) {
                tvChooseHint.setText(selectedMusic.getFileName());
            }
        }
    }

    /**
     * Runs before this.upgrading changes, so the reset to -1 only reaches the views when leaving a
     * transfer. For example, true→false clears the progress. With false→true the early return
     * skips the reset, and onStart then shows 0.
     */
    private void updateUpgradeButton(boolean upgrading) {
        // 清零
        updateProgress(-1);
        if (upgrading) {
            btnFirmwareUpdate.setText(R.string.r0);
            btnFirmwareUpdate.setBackgroundResource(R.drawable.L);
            // Stays enabled while running because a second tap is how the user cancels.
            btnFirmwareUpdate.setEnabled(true);
            this.upgrading = true;
        } else {
            btnFirmwareUpdate.setText(R.string.u0);
            btnFirmwareUpdate.setEnabled(true);
            btnFirmwareUpdate.setBackgroundResource(R.drawable.K);
            this.upgrading = false;
        }
    }

    public final void deleteTempFile() {
        // A null or missing file does nothing. Otherwise the result of File.delete is logged and
        // the reference is cleared even if the delete failed.
        if (tempMusicFile != null && tempMusicFile.exists()) {
            LogUtil.debug("删除临时音频文件: " + tempMusicFile.delete());
            tempMusicFile = null;
        }
    }

    /**
     * Runs on the worker thread started from onBindClick. All UI work is posted back with
     * runOnUiThread. A null or empty path shows a message and re-enables the button.
     */
    public final void prepareMusicFileAndUpload() {
        try {
            // keeps the IOException handler below reachable
            if (false) {
                throw (IOException) null;
            }
            // onBindClick checks selectedMusic before it starts this thread.
            String musicFilePath = selectedMusic.getFileUrl();
            if (musicFilePath == null || musicFilePath.isEmpty()) {
                runOnUiThread(() -> {
                    ToastUtil.showText(this, "音频文件读取失败");
                    btnFirmwareUpdate.setEnabled(true);
                });
                return;
            }
            // The button stays disabled until updateUpgradeButton re-enables it from onStart or
            // onFail.
            runOnUiThread(() -> {
                uploadMusic(musicFilePath);
            });
        } catch (IOException e) {
            LogUtil.error("prepareMusicFileAndUpload error", e);
            runOnUiThread(() -> {
                ToastUtil.showText(this, "读取音频文件异常");
                btnFirmwareUpdate.setEnabled(true);
            });
        }
    }

    public final void uploadMusic(String file) {
        // 音乐的时候将选中的本地音乐的文件路径传进去
        LocalMusicInfo info = new LocalMusicInfo();
        info.setVersion(1);
        info.setFile(file);
        info.setFileName(selectedMusic.getFileName());
        BLEManager.getInstance().startUpgradeMusicInfo(OtaUtil.packLocalMusic(info), new OtaUpdateCallBack() {
            // Failure and success end the same way: flag and button reset, temporary file deleted.
            // Only the toast differs.
            @Override
            public void onFail(int error) {
                startUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, false);
                resetUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this);
                ToastUtil.showToast(getApplicationContext(), R.string.s0);
            }

            @Override
            public void onProgress(int progress) {
                // Dropped unless onStart has already set upgrading.
                updateProgress(progress);
            }

            @Override
            public void onStart() {
                startUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, true);
                // Runs after startUpgrade(true) has set the flag, so 0 actually reaches the views.
                updateProgress(0);
            }

            @Override
            public void onSuccess() {
                startUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, false);
                resetUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this);
                ToastUtil.showToast(getApplicationContext(), R.string.t0);
            }
        });
    }

    /**
     * The value goes unchanged to the progress view, and the label uses the pattern "%d%%". For
     * example, 37 shows as "37%".
     */
    public void updateProgress(int progress) {
        if (!upgrading) {
            return;
        }
        progressView.setProgress(progress);
        tvProgress.setText(StringUtil.format("%d%%", progress));
    }

    /**
     * 启动UI状态 准备升级和升级中返回回拦截提示弹窗
     */
    public static void startUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf activity, boolean upgradding) {
        activity.updateUpgradeButton(upgradding);
    }

    /**
     * Only deletes the temporary file. The button and flag are reset separately by
     * startUpgrade(false).
     */
    public static void resetUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf activity) {
        activity.deleteTempFile();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked for the whole transfer, so the user must cancel through the button
        // first.
        if (upgrading) {
            ToastUtil.showToast(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, R.string.x0);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.C, R.id.H8})
    public void onBindClick(View v) {
        if (v.getId() == R.id.C) {
            // With nothing selected, the update button acts as a picker.
            if (selectedMusic == null) {
                openSearchActivity();
                return;
            }
            // Checked before the upgrading branch, so the cancel dialog is only offered while the
            // device reports a connection.
            if (!HBManager.getInstance().isDeviceConnected()) {
                ToastUtil.showToast(this, R.string.f0);
                return;
            }
            if (upgrading) {
                // Confirming stops the BLE transfer, then resets the button, flag and temporary
                // file. Cancelling leaves the transfer running.
                DialogUtil.showTextInputDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        BLEManager.getInstance().stopUpgrade();
                        startUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this, false);
                        resetUpgrade(LocalMusicSettingActivityu4f18u5316u7248u672cu6682u65f6u4e0du653eu4e3bu7ebf.this);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                return;
            }
            // Disabled before the thread starts so repeated taps cannot launch a second worker
            // while the path check runs.
            btnFirmwareUpdate.setEnabled(false);
            new Thread(this::prepareMusicFileAndUpload).start();
        } else if (v.getId() == R.id.H8) {
            // Once a file is chosen, the hint no longer reacts, and only the title bar opens
            // search again.
            if (selectedMusic == null) {
                openSearchActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The resume callback is removed first, so a later reconnect no longer resumes a transfer.
        // The transfer is then stopped and the temporary file deleted.
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        BLEManager.getInstance().stopUpgrade();
        deleteTempFile();
    }
}
