/*
 * Shows a preview of one online watch face passed in the launch intent and, when the sync button
 * is tapped, downloads its binary file and hands it to an OTA delegate that sends it to the
 * connected device. The sync method checks network and battery, then HttpDownloader saves the file
 * under a folder named after the screen size. On success the path is stored in downloadPath and
 * startUpgrade is called, and the delegate later reads the bytes back through loadFirmware. The
 * downloading and downloaded flags, together with the delegate's isInProgress, stop a second tap
 * from starting another transfer. A connect callback resumes the upgrade after a Bluetooth
 * reconnect and starts a two-minute timeout on each disconnect.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLETitleActivity;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.component.ProgressButton;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.delegeta.ANTOtaDelegate;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.ota.OtaUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DailUtil;
import com.valvivia.zmoofit.util.HttpDownloader;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;
import java.math.BigDecimal;

public class NetworkDialActivity extends BLETitleActivity {
    /**
     * Read from the "ANTDailItem" extra in initTitle; it supplies both the preview URL and the
     * binary URL used by sync.
     */
    public ANTDailMarket.ANTDailItem dailItem;
    public ANTOtaDelegate otaDelegate;

    /**
     * downloading is true only while HttpDownloader runs. downloaded stays true from a successful
     * download until onResult clears it, so sync ignores taps in between.
     */
    public boolean downloading = false, downloaded = false;

    /**
     * Full local path of the downloaded file. It is null until a download succeeds and is reset at
     * the start of each new download.
     */
    public String downloadPath;

    @BindView(R.id.s4)
    ImageView ivBg;
    @BindView(R.id.r4)
    ImageView ivBackground;
    @BindView(R.id.Pb)
    ProgressButton tvSync;

    /**
     * The item travels as a serializable extra under the same key that initTitle reads back.
     */
    public static void launch(Context context, ANTDailMarket.ANTDailItem item, String title) {
        Intent intent = new Intent(context, NetworkDialActivity.class);
        intent.putExtra("ANTDailItem", item);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.Q;
    }

    @Override
    public void initTitle() {
        dailItem = (ANTDailMarket.ANTDailItem) getIntent().getSerializableExtra("ANTDailItem");
        // Without an item the screen closes before setupOtaDelegate runs, so no delegate is
        // created.
        if (dailItem == null) {
            finish();
            return;
        }
        setupOtaDelegate();
        titleLayout.setTextTitle(getString(R.string.N));
        titleLayout.setViewLeftOnClickListener(v -> {
            onBackPressed();
        });
        // Picks the round or square frame; the same choice is used below as Glide's placeholder
        // and error image.
        if (DailUtil.isCircleStyle()) {
            ivBg.setImageResource(R.mipmap.J);
        } else {
            ivBg.setImageResource(R.mipmap.K);
        }
        // GIF previews are sized to the device screen from CustomDailSizeInfo and skip the bitmap
        // scaling below.
        if (dailItem.getPreviewUrl().endsWith(".gif")) {
            CustomDailSizeInfo info = DataManager.getCustomDailSizeInfo();
            // gif 加载
            DailUtil.loadPathInto(ivBg.getContext(), dailItem.getPreviewUrl(), ivBg, info.getScreenWidth(), info.getScreenHeight());
            return;
        }
        Glide.with(ivBg.getContext())
                .asBitmap()
                .placeholder(DailUtil.isCircleStyle() ? R.mipmap.J : R.mipmap.K)//占位图片
                .error(DailUtil.isCircleStyle() ? R.mipmap.J : R.mipmap.K)
                .load(dailItem.getPreviewUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.log("表盘宽度:" + errorDrawable.getIntrinsicWidth());
                        ivBg.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The scale fits the bitmap to half the screen width and is floored to one
                        // decimal. For example, a 1080 px wide screen gives 540, and a 240 px
                        // bitmap gives 2.25, floored to 2.2. A 600 px bitmap gives 0.9, which
                        // shrinks it.
                        float scale = new BigDecimal(1.0f * (ScreenUtil.getScreenWidth(NetworkDialActivity.this) / 2) / resource.getWidth()).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();//（保留一位小数，向下取整）
                        //产生reSize后的Bitmap对象
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        // Applies the matrix with filtering on, producing a new bitmap scaled by
                        // the same factor on both axes.
                        Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                        ivBg.setImageBitmap(resizeBmp);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds the delegate with custom-dial picking turned off: pickCustomDial is empty and
     * setCustomDialEnabled(false) is called. The firmware bytes come from the downloaded file.
     */
    private void setupOtaDelegate() {
        otaDelegate = new ANTOtaDelegate() {

            @Override
            public void pickCustomDial(ANTCustomDialActivity.CallBack back) {

            }

            @Override
            public byte[] loadFirmware() {
                return readFirmwareBytes();
            }

        };
        otaDelegate.setCallback(new ANTOtaDelegate.Callback() {
            @Override
            public void onProgress(int progress) {
                tvSync.setProgress(progress);
                // Shows the percentage as button text; for example, a progress of 45 becomes
                // "45%".
                UiUtil.setText(tvSync, String.format("%d%%", progress));
            }

            @Override
            public void onResult(boolean isSuccess) {
                // The button is reset whatever the outcome. Success closes the screen; failure
                // keeps it open.
                tvSync.resetProgress();
                tvSync.setText(R.string.W);

                if (isSuccess) {
                    ToastUtil.show(getApplicationContext(), R.string.F6);
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.E6);
                }
                // Clearing this lets the next tap download the file again.
                downloaded = false;
            }

            @Override
            public void onStart() {
                // Uses the start label with any "..." removed.
                String text = getString(R.string.D6).replace("...", "");
                tvSync.setText(text);
            }
        });
        otaDelegate.setCustomDialEnabled(false);
    }

    private byte[] readFirmwareBytes() {
        // Returns null while no download has succeeded, so the delegate gets no bytes.
        if (TextUtils.isEmpty(downloadPath)) {
            return null;
        }
        return OtaUtil.readFileBytes(downloadPath);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registration here is paired with removal in onRelease, so callbacks stop once the screen
        // is released.
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        otaDelegate.onReady();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        // Drops a pending timeout so it cannot fire after release.
        CommonUtil.removeCallback(timeoutTask);
        otaDelegate.release();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while a transfer runs; the title bar's left button also goes through
        // here.
        if (otaDelegate.isInProgress()) {
            ToastUtil.show(this, R.string.Z);
            return;
        }
        super.onBackPressed();
    }

    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // A reconnect cancels the pending timeout, and an upgrade still in progress is
            // resumed.
            CommonUtil.removeCallback(timeoutTask);
            if (otaDelegate.isInProgress()) {
                // 蓝牙重新连接，此时开始升级
                otaDelegate.upgradeWithFirmware();
            }
        }

        @Override
        public void onDisconnected() {
            // Waits 120 * 1000 ms, which is two minutes, for a reconnect before timeoutTask
            // reports failure.
            CommonUtil.postDelayed(timeoutTask, 120 * 1000);
        }
    };

    /**
     * Runs only when no reconnect arrived in time. If a transfer is running, it reports failure,
     * cancels the delegate and resets the button.
     */
    public final Runnable timeoutTask = () -> {
        if (!otaDelegate.isInProgress()) {
            return;
        }
        ToastUtil.show(getApplicationContext(), R.string.E6);
        otaDelegate.cancel();
        tvSync.resetProgress();
        tvSync.setText(R.string.W);
    };

    @OnClick(R.id.Pb)
    public void sync(View v) {
        // 如果正在下载或同步固件，则不再执行同步操作
        if (otaDelegate.isInProgress() || downloading) {
            return;
        }
        // sync is bound only to this id, so taps routed from the binding always pass this check.
        if (v.getId() == R.id.Pb) {
            // 检查网络
            if (!NetUtil.isNetworkAvailable(this)) {
                ToastUtil.show(this, R.string.C4);
                return;
            }
            // 检查电量
            if (AppLocalData.getInstance().getBattery() < 20) {
                ToastUtil.show(getApplicationContext(), R.string.E1);
                return;
            }
            // 如果正在下载或下载成功，则不再执行
            if (downloading || downloaded) {
                return;
            }
            // 开始下载
            downloading = true;
            // Cleared so that a failed run cannot leave an older file for loadFirmware to read.
            downloadPath = null;
            CustomDailSizeInfo info = DataManager.getCustomDailSizeInfo();
            // Gives a folder name such as "240x280", so files for different screen sizes are kept
            // apart.
            String dialSize = String.format("%sx%s", info.getScreenWidth(), info.getScreenHeight());
            String htmlPath = AppConstant.getDownloadDir();
            String dialPath = htmlPath + File.separator + dialSize + File.separator;
            String srcUrl = dailItem.getBinUrl();
            // Takes the part after the last separator; for example, "a/b/face.bin" gives
            // "face.bin".
            String fileName = srcUrl.substring(srcUrl.lastIndexOf(File.separator) + 1);

            tvSync.setText(R.string.W);
            HttpDownloader.download(srcUrl, dialPath, fileName, new HttpDownloader.Callback() {
                @Override
                public void onError() {
                    downloading = false;
                    // Only the button text is reset. downloaded stays false, so the user can tap
                    // again to retry.
                    CommonUtil.postDelayedDefault(() -> tvSync.setText(R.string.W));
                }

                @Override
                public void onSuccess() {
                    downloading = false;
                    // dialPath already ends with a separator, so plain concatenation gives the
                    // full file path.
                    downloadPath = String.format("%s%s", dialPath, fileName);
                    downloaded = true;
                    // The delegate then calls loadFirmware, which reads the file at downloadPath.
                    CommonUtil.postDelayedDefault(() -> otaDelegate.startUpgrade());
                }
            });
        }
    }
}
