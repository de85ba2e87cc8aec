/*
 * Lets the user pick a local audio file and send it to the connected device through BLEManager's
 * upgrade calls, showing progress while the transfer runs. The picker is
 * LocalMusicSearchingActivity, started through searchLauncher; its result fills selectedMusic,
 * which startUpgrade packs with OtaUtil.packLocalMusic. The upgrading flag is set only by
 * updateUpgradeState from the upgrade callbacks and the cancel dialog; it gates the title bar, the
 * back key and the upgrade click. connectCallback is registered in initTitle and removed in
 * onDestroy, and in between it resumes the upgrade on each reconnect.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

/**
 * 本地音乐设置界面。
 *
 * <p>功能：
 * <ul>
 *   <li>展示当前已选本地音乐</li>
 *   <li>点击 tvChooseHint 或标题栏 → 跳转 LocalMusicSearchingActivity 选择歌曲</li>
 *   <li>升级按钮：未选择歌曲时跳转选择；升级中点击弹窗询问取消升级</li>
 * </ul>
 */
public class LocalMusicSettingActivity extends LeftTitleActivity {
    @BindView(5233)
    protected TitleLayout titleLayout;
    @BindView(5007)
    protected ImageProgressView progressView;
    @BindView(5420)
    protected TextView tvProgress;
    @BindView(5287)
    protected TextView tvChooseHint;
    @BindView(4277)
    protected AutoSizeTextView btnFirmwareUpdate;

    public ActivityResultLauncher<Intent> searchLauncher;

    public boolean upgrading = false;
    public MusicInfo selectedMusic;

    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // On each reconnect while this screen is registered, BLEManager is asked to resume the
            // upgrade.
            BLEManager.getInstance().resumeOtaUpgrade();
        }

        @Override
        public void onDisconnected() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.S;
    }

    @Override
    public void initTitle() {
        // The Activity Result API requires registerForActivityResult before the activity is
        // started, and openSearchActivity relies on searchLauncher being set here.
        CallBackManager.getInstance().addConnectCallback(connectCallback);

        // 注册结果回调
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onSearchResult);

        // 点击标题栏触发跳转
        titleLayout.setRightIcon(R.mipmap.v1);
        // -1 is the initial progress value; the updateProgress(-1) below has no effect yet,
        // because upgrading is still false.
        progressView.setProgress(-1);
        titleLayout.setOnClickListener(v -> {
            // During an upgrade the title bar shows a toast instead of opening the picker.
            if (upgrading) {
                ToastUtil.show(LocalMusicSettingActivity.this, R.string.x0);
                return;
            }
            openSearchActivity();
        });

        updateProgress(-1);
    }

    public void updateProgress(int progress) {
        // Progress is shown only while upgrading, so callers must set the state first; e.g.
        // onStart calls updateUpgradeState(true) before updateProgress(0), and a later value of 42
        // then shows "42%".
        if (!upgrading) {
            return;
        }
        progressView.setProgress(progress);
        tvProgress.setText(StringUtil.format("%d%%", progress));
    }

    @Override
    public void onBackPressed() {
        if (upgrading) {
            ToastUtil.show(this, R.string.x0);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({4277, 5287})
    public void onBindClick(View v) {
        // For R.id.C the checks run in order: no selection opens the picker, no connection shows a
        // toast, an upgrade in progress asks for confirmation before stopping it, and otherwise
        // the upgrade starts.
        if (v.getId() == R.id.C) {
            // 固件升级按钮
            if (selectedMusic == null) {
                openSearchActivity();
                return;
            }
            if (!HBManager.getInstance().isDeviceConnected()) {
                ToastUtil.show(LocalMusicSettingActivity.this, R.string.f0);
                return;
            }
            if (upgrading) {
                DialogUtil.showTextInputDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        BLEManager.getInstance().stopUpgrade();
                        updateUpgradeState(false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                startUpgrade();
            }
        } else if (v.getId() == R.id.H8) {
            if (selectedMusic == null) {
                openSearchActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        // stopUpgrade is called whether or not an upgrade is running.
        BLEManager.getInstance().stopUpgrade();
    }

    public final void startUpgrade() {
        // The button stays disabled until an upgrade callback calls updateUpgradeState, which
        // re-enables it in both branches, so repeated taps cannot start a second upgrade in the
        // meantime.
        btnFirmwareUpdate.setEnabled(false);
        LocalMusicInfo musicInfo = new LocalMusicInfo();
        musicInfo.setVersion(1);
        musicInfo.setFile(selectedMusic.getFileUrl());
        musicInfo.setFileName(selectedMusic.getFileName());

        BLEManager.getInstance().startUpgradeMusicInfo(OtaUtil.packLocalMusic(musicInfo), new OtaUpdateCallBack() {

            @Override
            public void onStart() {
                updateUpgradeState(true);
                updateProgress(0);
            }

            @Override
            public void onProgress(int progress) {
                updateProgress(progress);
            }

            @Override
            public void onSuccess() {
                updateUpgradeState(false);
                ToastUtil.show(getApplicationContext(), R.string.t0);
            }

            @Override
            public void onFail(int code) {
                updateUpgradeState(false);
                ToastUtil.show(getApplicationContext(), R.string.s0);
            }
        });
    }

    public final void updateUpgradeState(boolean upgrading) {
        // Order matters: the reset to -1 only reaches the views when leaving the upgrading state,
        // because this.upgrading is still true at this point; on entry it is still false, so
        // onStart's updateProgress(0) sets the first visible value.
        updateProgress(-1);
        if (upgrading) {
            btnFirmwareUpdate.setText(R.string.r0);
            btnFirmwareUpdate.setBackgroundResource(R.drawable.L);
            btnFirmwareUpdate.setEnabled(true);
            this.upgrading = true;
        } else {
            btnFirmwareUpdate.setText(R.string.u0);
            btnFirmwareUpdate.setEnabled(true);
            btnFirmwareUpdate.setBackgroundResource(R.drawable.K);
            this.upgrading = false;
        }
    }

    // ── Search 流程 ──────────────────────────────────────────────

    public final void openSearchActivity() {
        Intent intent = new Intent(this, LocalMusicSearchingActivity.class);
        // Depends on searchLauncher from initTitle; the picker's result comes back in
        // onSearchResult.
        searchLauncher.launch(intent);
    }

    public final void onSearchResult(ActivityResult result) {
        // A cancelled picker leaves the previous selection and hint text unchanged; a new pick
        // replaces selectedMusic and shows its file name.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            selectedMusic = data.getParcelableExtra("KEY_LOCAL_MUSIC_INFO");

            tvChooseHint.setText(selectedMusic.getFileName());
        }
    }

}
