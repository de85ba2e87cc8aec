/*
 * Receives a firmware file through a share or view intent and drives its upgrade. initTitle
 * requests storage permission. On grant, handleIntent turns the URI into a file path: it tries
 * GetFilePathFromUri first and a reflective FileProvider lookup second, then checks that the file
 * exists. It sends .ufw files to JLFirmwareActivity and labels .bin files by their name suffix.
 * The update button passes the path and type to ShareFirmwareUpdatePresenter, which reports
 * progress and outcome back through the IFirmwareUpdateView methods here. After success, a
 * disconnect opens a waiting dialog with a timeout that a reconnect cancels.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.ImageProgressView;
import com.valvivia.zmoofit.moudle.device.presenter.ShareFirmwareUpdatePresenter;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.GetFilePathFromUri;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ShareFirmwareActivity extends MvpProgressDialogActivity<IFirmwareUpdateView, ShareFirmwareUpdatePresenter>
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
     * Set only by showSuccess. Until then, showDisconnected and showConnected do nothing, so
     * connection changes during the upgrade itself don't open the waiting dialog.
     */
    public boolean updateFinished = false;


    /**
     * Posted by showDisconnected after success and removed by showConnected or onRelease. If it
     * fires, the device did not reconnect in time, and the screen shows a toast and closes.
     */
    public final Runnable timeoutTask = () -> {
        ToastUtil.showToast(ShareFirmwareActivity.this, R.string.B5);
        dismissProgressDialog();
        finish();
    };

    /**
     * A disabled button is also faded to alpha 0.2 so its state is visible; enabled restores full
     * alpha.
     */
    private void setUpdateButtonState(boolean enabled) {
        UiUtil.setEnabledState(btnFirmwareUpdate, enabled);
        UiUtil.setAlphaIfPresent(btnFirmwareUpdate, enabled ? 1f : 0.2f);
    }

    /**
     * Null until handleIntent resolves it; firmwareUpdate passes this value to the presenter.
     */
    public String filePath;

    /**
     * Fallback path lookup. It scans installed packages with their providers, keeps only packages
     * whose name contains a fixed prefix, and finds the provider whose authority equals the URI's.
     * If that provider's class name ends in FileProvider, it calls FileProvider's private path
     * mapping through reflection. It returns null when nothing matches, the reflection fails, or
     * any exception is thrown.
     */
    public static String getPathFromFileProvider(Context context, Uri uri) {
        try {
            // GET_PROVIDERS is needed, or info.providers is left empty and no authority can match.
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfoList == null) {
                return null;
            }

            for (PackageInfo info : packageInfoList) {
                if (!info.packageName.contains("com.tencent")) continue;

                ProviderInfo[] providers = info.providers;
                if (providers == null) continue;

                for (ProviderInfo provider : providers) {
                    if (!uri.getAuthority().equals(provider.authority)) continue;

                    // 确认是 FileProvider 再进行反射
                    if (!provider.name.endsWith("FileProvider")) break;

                    try {
                        Class<?> fileProviderClass = FileProvider.class;

                        Method getPathStrategyMethod = fileProviderClass.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                        getPathStrategyMethod.setAccessible(true);
                        // The receiver is null because the method is called as static; it takes
                        // the context and the URI's authority.
                        Object pathStrategy = getPathStrategyMethod.invoke(null, context, uri.getAuthority());

                        if (pathStrategy != null) {
                            // PathStrategy is a nested type, so it is loaded by its binary name
                            // with "$".
                            Method getFileForUriMethod = Class.forName(FileProvider.class.getName() + "$PathStrategy")
                                    .getDeclaredMethod("getFileForUri", Uri.class);
                            getFileForUriMethod.setAccessible(true);
                            Object result = getFileForUriMethod.invoke(pathStrategy, uri);

                            if (result instanceof File) {
                                File file = (File) result;
                                return file.getAbsolutePath();
                            }
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException | IllegalAccessException |
                             ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Stops after the first provider with a matching authority, whether or not the
                    // path was found. Later packages are still scanned by the outer loop.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void handleIntent(Intent intent) {
        Uri uri = null;

        // 1. 获取 URI
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // A view intent carries the URI as data; a send intent carries it in EXTRA_STREAM.
            uri = intent.getData();
        } else {
            Bundle extras = intent.getExtras();
            uri = extras != null ? (Uri) extras.get(Intent.EXTRA_STREAM) : null;
        }

        // 2. 验证 URI
        if (uri == null) {
            LogUtil.error("ShareFirmwareActivity: URI 为空");
            ToastUtil.showToast(this, "无法获取文件，请重试");
            finish();
            return;
        }

        LogUtil.debug("ShareFirmwareActivity: 获取到的 URI = " + uri.toString());

        // 3. 获取文件路径
        filePath = GetFilePathFromUri.getRealPathFromUri(this, uri);
        LogUtil.debug("ShareFirmwareActivity: GetFilePathFromUri 返回路径 = " + filePath);
        
        // 如果 GetFilePathFromUri 返回空，尝试使用 getFPUriToPath 作为后备方案
        if (TextUtils.isEmpty(filePath)) {
            filePath = getPathFromFileProvider(this, uri);
            LogUtil.debug("ShareFirmwareActivity: getFPUriToPath 返回路径 = " + filePath);
        }

        if (TextUtils.isEmpty(filePath)) {
            LogUtil.error("ShareFirmwareActivity: 无法获取文件路径");
            ToastUtil.showToast(this, "无法获取文件路径，请重试");
            finish();
            return;
        }

        // 4. 验证文件存在
        File file = new File(filePath);
        // Rejects both missing paths and directories; each failed step shows a toast, finishes and
        // returns.
        if (!file.exists() || !file.isFile()) {
            LogUtil.error("ShareFirmwareActivity: 文件不存在: " + filePath);
            ToastUtil.showToast(this, "文件不存在或无法访问: " + file.getName());
            finish();
            return;
        }

        LogUtil.debug("ShareFirmwareActivity: 文件路径验证成功: " + filePath);
        LogUtil.debug("ShareFirmwareActivity: 文件大小: " + file.length() + " 字节");
        
        //判断是不是杰里文件，需要跳转到杰里升级页面
        if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".ufw")) {
            LogUtil.debug("是杰里文件");
            Intent intent1 = new Intent(this, JLFirmwareActivity.class);
            intent1.putExtra("path",filePath);
            startActivity(intent1);
            finish();
            return;
        } 
        int upgradeType = getUpgradeType(filePath);
        if (upgradeType==-1){
            ToastUtil.showToast(this, "不支持的文件");
            finish();
        }
        // The label is set only for types 1 to 3; other values leave it unchanged.
        tvCurrentProgress.setVisibility(View.GONE);
        switch (upgradeType){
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
    public void showConnected() {
        // A reconnect after success cancels the pending timeout, closes the dialog and leaves the
        // screen.
        if (updateFinished) {
            CommonUtil.removeCallback(timeoutTask);
            dismissProgressDialog();
            finish();
        }
    }

    @Override
    public void updateView() {
        ToastUtil.showToast(getApplicationContext(), R.string.v6);
    }

    @Override
    public void showResumePrompt() {
        ToastUtil.showToast(getApplicationContext(), R.string.J1);
    }

    @Override
    public void showTimeout() {
        ToastUtil.showToast(this, R.string.H1);
        setUpdateButtonState(true);
        // Shows the failure state first, then closes the screen.
        showFailure();
        finish();
    }

    @Override
    public void showRetryLimit() {
        ToastUtil.showToast(getApplicationContext(), R.string.E1);
    }

    @Override
    public void updateProgress(int progress) {
        // The percent text comes from the presenter, and the same value moves the progress ring.
        UiUtil.setTextIfNotEmpty(tvFirmwareUpdate, presenter.formatPercent(progress));
        progressView.setProgress(progress);
    }

    @Override
    public void hideUpgrading() {
        setUpdateButtonState(false);
    }

    @Override
    public void showDisconnected() {
        // 2 * 60 * 1000L is 120000 ms: the time the device has to reconnect before timeoutTask
        // closes the screen.
        if (updateFinished) {
            showProgressDialog(true, true, getString(R.string.E5));
            CommonUtil.postDelayed(timeoutTask, 2 * 60 * 1000L);
        }
    }

    @Override
    public void showUpgrading() {
        setUpdateButtonState(false);
        // Resets the ring to 0 and swaps the result icon for the percent text before the first
        // progress report.
        updateProgress(0);
        UiUtil.setVisible(tvFirmwareUpdate, true);
        UiUtil.setVisible(ivFirmwareUpdate, false);
    }

    @Override
    public void showSuccess() {
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, false);
        UiUtil.setImageResourceIfValid(ivFirmwareUpdate, R.mipmap.M5);
        progressView.setProgress(100);
        UiUtil.setTextResource(tvUpdateTip, R.string.I1);
        // From here on, a disconnect starts the waiting dialog and timeout.
        updateFinished = true;
        UiUtil.setTextResource(tvFirmwareUpdateInfo, R.string.l0);
        tvUpgradeType.setText("");
    }

    @Override
    public void showStartInfo(int currentFileSize, int totalFileSize, int retryCount) {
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
        setUpdateButtonState(true);
        ToastUtil.showToast(getApplicationContext(), R.string.H1);
        tvUpgradeType.setText("");
    }

    @Override
    public void showInvalidData() {
        // Same screen state as showFailure, but with its own toast, and the upgrade-type label is
        // left as it was.
        UiUtil.setVisible(ivFirmwareUpdate, true);
        UiUtil.setVisible(tvFirmwareUpdate, false);
        UiUtil.setVisible(btnFirmwareUpdate, true);
        UiUtil.setImageResourceIfValid(ivFirmwareUpdate, R.mipmap.L5);
        progressView.setProgress(0);
        UiUtil.setTextResource(tvUpdateTip, R.string.G1);
        UiUtil.setTextResource(tvFirmwareUpdateInfo, R.string.k0);
        setUpdateButtonState(true);
        ToastUtil.showToast(getApplicationContext(), R.string.r5);
    }

    @Override
    public ShareFirmwareUpdatePresenter createPresenter() {
        return new ShareFirmwareUpdatePresenter();
    }

    /**
     * 判断升级文件类型:
     * 仅支持 .bin 文件，按文件名中最后一个 "_" 之后的部分区分：
     * _app 为 1，_src 为 2，_font 为 3，其余返回 -1
     */
    public final int getUpgradeType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return -1;
        }
        if (!filePath.endsWith(".bin")) {
            return -1;
        }

        int lastIndex = filePath.lastIndexOf(".");
        int underscoreIndex = filePath.lastIndexOf("_");
        if (underscoreIndex < 0 || underscoreIndex > lastIndex) {
            return -1;
        }
        String split = filePath.substring(underscoreIndex, lastIndex);

        if (split.contains("_app")) {
            return 1;
        } else if (split.contains("_src")) {
            return 2;
        } else if (split.contains("_font")) {
            return 3;
        }
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.i3;
    }

    @Override
    public void initTitle() {
        // The title's back arrow goes through onBackPressed, so the presenter's upgrade check
        // applies to it too.
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // Only send and view intents are processed; any other launch leaves filePath null.
        if (intent != null && (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction()))) {
            // 申请外部存储权限
            XXPermissions permissions = XXPermissions.with(this);
            permissions.unchecked().permission(BasePermissions.Group.storage);
            permissions.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List permissions, boolean all) {
                            // A partial grant counts as failure: the screen shows a toast and
                            // closes.
                            if (all) {

                                handleIntent(intent);// 处理带 URI 的 Intent
                            } else {
                                // 鉴权失败，给用户一个明确的提示并退出
                                ToastUtil.showToast(ShareFirmwareActivity.this, R.string.c9);
                                finish();
                            }
                        }

                        @Override
                        public void onDenied(List permissions, boolean never) {
                            // Only a permanent denial closes the screen; a plain denial leaves it
                            // open with no file loaded.
                            if (never) {
                                ToastUtil.showToast(ShareFirmwareActivity.this, R.string.c9);
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registered after the base setup; onRelease makes the matching unregisterCallbacks call.
        presenter.registerCallbacks();
    }

    @OnClick(R.id.C)
    public void firmwareUpdate(View view) {
        tvCurrentProgress.setVisibility(View.GONE);
        // The type is recomputed from filePath on each tap and passed with the path to the
        // presenter.
        int upgradeType = getUpgradeType(filePath);
        switch (upgradeType){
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
        presenter.startUpgrade(filePath,getUpgradeType(filePath));
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The timeout is removed first, so it cannot close the screen after release; the presenter
        // then unregisters and aborts any running upgrade.
        CommonUtil.removeCallback(timeoutTask);
        presenter.unregisterCallbacks();
        presenter.abortUpgrade();
    }

    @Override
    public void onBackPressed() {
        // If the presenter reports an upgrade in progress, back is consumed and the screen stays
        // open.
        if (presenter.notifyIfUpgrading()) {
            return;
        }
        super.onBackPressed();
    }

}
