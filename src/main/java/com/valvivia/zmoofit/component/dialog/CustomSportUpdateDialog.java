/*
 * Shows one custom sport item as a title, a scaled preview image and a push button labelled with
 * the bin file's size, and sends the item to the connected device when the button is pressed. On
 * the RK platform the bin file goes straight to startUpgrade. On other platforms the file is
 * decoded as a bitmap and scaled to the device's background and thumbnail sizes. Each scaled
 * bitmap is converted in turn through convertToJpeg, and the two results are packed into one file
 * that startUpgrade sends. The uploading flag is shared by the click handler, the upgrade and
 * connect callbacks and onDetachedFromWindow, and any failure clears it, shows a toast and
 * dismisses.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldetra.sdk.bean.CustomSportExpand;
import com.veldetra.sdk.bean.CustomSportInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertParam;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.bmp_convert.OnConvertListener;
import com.lzy.imagepicker.FileUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ProgressButton;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.ota.OtaUtil;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomSportUpdateDialog extends Dialog {

    @BindView(R2.id.bc)
    protected AutoSizeTextView tvTitle;
    @BindView(R2.id.k1)
    protected ImageView      imgPreview;
    @BindView(R2.id.Qa)
    protected ProgressButton tvPush;
    @BindView(R2.id.a1)
    protected ImageView      imgClose;

    /**
     * Holds the binding returned by ButterKnife.bind; initView binds only while this is null, so a
     * repeated initView call reuses the existing binding.
     */
    public Unbinder unbinder;
    public SportCustomItem item;
    public CallBack        callBack;

    /**
     * item and callBack are stored before initView runs, because initView reads the item's bin and
     * preview paths at once; item must therefore be non-null here.
     */
    public CustomSportUpdateDialog(@NonNull Context context, SportCustomItem item, CallBack callBack) {
        super(context, R.style.b);
        this.item = item;
        this.callBack = callBack;
        initView();
    }

    public final void initView() {
        setContentView(R.layout.L1);
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        File file = new File(item.getBinFile());
        // File.length() is in bytes and dividing by 1024.0 gives KB, so 51200 bytes gives 50.0 and
        // the label shows "50.00KB"; a missing file has length 0 and shows "0.00KB".
        double actualSize = file.length() / 1024.0;

        // This size label stays until onProgress replaces the button text with a percentage.
        tvPush.setText(getContext().getString(R.string.y5)
                + "(" + formatSize(actualSize) + ")");
        tvTitle.setText(SportItemUtils.getSportName(item.getSportTypeId()));
        Glide.with(imgPreview.getContext())
                .asBitmap()
                .load(Uri.fromFile(new File(item.getPreviewFile())))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // A zero width would make the scale ratio below divide by zero, so the
                        // preview is simply left empty.
                        if (bitmap.getWidth() == 0) {
                            return;
                        }
                        // Scales the width to 170dp and keeps the aspect ratio; if 170dp is 510px,
                        // a 255x300 bitmap gets ratio 2.0 and becomes 510x600.
                        float ratio = (float) SmartUtil.dp2px(170.0F) / bitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(ratio, ratio);
                        Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        imgPreview.setImageBitmap(dstBitmap);
                    }

                    // Nothing is cleared here, so the image view keeps the last scaled bitmap it
                    // was given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // Registration lets a connection failure during an upload dismiss the dialog;
        // onDetachedFromWindow removes the listener again.
        ListenerRouter.from(ConnectListener.class).addListener(connectCallback);
    }

    /**
     * Hands the prepared info to BLEManager and drives the push button from the transfer
     * callbacks. Both the failure and the success path clear uploading before they dismiss, so
     * onDetachedFromWindow does not stop a transfer that has already ended.
     */
    public final void startUpgrade(CustomSportInfo info) {
        BLEManager.getInstance().startUpgradeCustomSport(info, new OtaUpdateCallBack() {
            @Override
            public void onStart() {
                tvPush.setProgress(0);
            }

            @Override
            public void onProgress(int progress) {
                // The button shows progress both as a fill level and as text, so 42 shows "42%".
                tvPush.setProgress(progress);
                tvPush.setText(progress + "%");
            }

            @Override
            public void onFail(int errorCode) {
                uploading = false;
                ToastUtil.show(getContext(), R.string.x5);
                dismiss();
            }

            @Override
            public void onSuccess() {
                // callBack may be null; when present it is told about the item before the dialog
                // closes.
                if (callBack != null) {
                    callBack.onUpgradeSuccess(item);
                }
                uploading = false;
                tvPush.setText("onSuccess");
                dismiss();
            }
        });
    }

    /**
     * Set when the push button starts a transfer and cleared on failure or success. Repeat clicks
     * check it, onConnectFailed reacts only while it is set, and onDetachedFromWindow uses it to
     * decide whether to stop the OTA transfer.
     */
    public boolean uploading = false;

    @OnClick({R2.id.a1, R2.id.Qa})
    public void onBindClick(View view) {
        if (view.getId() == R.id.a1) {
            dismiss();
        } else if (view.getId() == R.id.Qa) {
            // A push click during a running transfer is ignored so that no second transfer starts.
            if (uploading) {
                return;
            }
            // Hiding the close button keeps the user from dismissing the dialog mid-transfer
            // through it.
            imgClose.setVisibility(View.GONE);
            uploading = true;
            CustomSportInfo info = new CustomSportInfo();
            info.setVersion(1);
            info.setSportType(item.getSportTypeId());
            FunctionList func = DataManager.getFunctionList();
            // RK devices take the bin file as it is; every other platform gets the converted and
            // packed image pair built below.
            if (func.getPlatform() == PlatformTypeEnum.RK) {
                info.setFile(item.getBinFile());
                startUpgrade(info);
            } else {
                // On these platforms the bin file is read as an image; if it does not decode, the
                // push fails at once.
                Bitmap bitmap = BitmapFactory.decodeFile(item.getBinFile());
                if (bitmap == null) {
                    pushFailed();
                } else {
                    CustomSportExpand expand = func.getCustomSportExpand();
                    //背景图
                    Bitmap bgBitmap = BitmapUtil.scaleBitmap(bitmap, expand.getBgWidth(), expand.getBgHeight());
                    String bgBmpFilePath = generateFilePath();
                    Bitmap thumbBitmap = BitmapUtil.scaleBitmap(bitmap, expand.getThumbWidth(), expand.getThumbHeight());
                    String thumbBmpFilePath = generateFilePath();
                    // The conversions run one after the other: the thumbnail conversion starts
                    // only from the boolean onStop of the background conversion, and only when
                    // that conversion succeeded.
                    convertToJpeg(bgBitmap, bgBmpFilePath, new OnConvertListener() {
                        @Override
                        public void onStart(String bgFilePath) {
                            LogUtil.debug("开始转换背景:" + bgFilePath);
                        }

                        // The ConvertResult overload is not used; only the boolean overload moves
                        // the flow on.
                        @Override
                        public void onStop(ConvertResult result, String bgFilePath) {

                        }

                        @Override
                        public void onStop(boolean success, String bgFilePath) {
                            LogUtil.debug("开始转换背景结果:" + success + " bgFilePath:" + bgFilePath);
                            if (!success) {
                                pushFailed();
                                return;
                            }
                            //缩略图
                            startConvert(CustomSportUpdateDialog.this, thumbBitmap, thumbBmpFilePath, new OnConvertListener() {
                                @Override
                                public void onStart(String thumbFilePath) {
                                    LogUtil.debug("开始转换缩略图:" + thumbFilePath);
                                }

                                @Override
                                public void onStop(ConvertResult result, String thumbFilePath) {

                                }

                                @Override
                                public void onStop(boolean thumbSuccess, String thumbFilePath) {
                                    // The saved source bitmaps are marked for deletion when the VM
                                    // exits, and any exception from that is ignored so the push
                                    // can go on.
                                    try {
                                        new File(bgBmpFilePath).deleteOnExit();
                                        new File(thumbBmpFilePath).deleteOnExit();
                                    } catch (Exception ignore) {
                                    }
                                    LogUtil.debug("开始转换缩略图结果:" + success + " thumbFilePath:" + thumbFilePath);
                                    if (!thumbSuccess) {
                                        pushFailed();
                                        return;
                                    }
                                    // Combines the two converted files named in the callbacks into
                                    // one byte array; null means packing failed.
                                    byte[] data = OtaUtil.packFilePair(bgFilePath, thumbFilePath);
                                    if (data == null) {
                                        pushFailed();
                                        return;
                                    }
                                    // writeBytesToFile swallows its exceptions, so the push fails
                                    // here unless the written file's length matches the packed
                                    // data length.
                                    String filePath = generateFilePath();
                                    writeBytesToFile(data, filePath);
                                    if (new File(filePath).length() != data.length) {
                                        pushFailed();
                                        return;
                                    }
                                    info.setFile(filePath);
                                    // upgradeDialog is a static wrapper that calls startUpgrade on
                                    // this dialog.
                                    upgradeDialog(CustomSportUpdateDialog.this, info);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    public static void upgradeDialog(CustomSportUpdateDialog dialog, CustomSportInfo info) {
        dialog.startUpgrade(info);
    }

    /**
     * Shared failure exit for every conversion and packing step: clears uploading, shows the
     * failure toast and dismisses.
     */
    private void pushFailed() {
        uploading = false;
        ToastUtil.show(getContext(), R.string.x5);
        dismiss();
    }

    /**
     * Only onConnectFailed acts; the other connection events are ignored.
     */
    public final ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectStart() {

        }

        @Override
        public void onConnectSuccess() {

        }

        @Override
        public void onConnectBreak() {

        }

        @Override
        public void onConnectFailed() {
            // uploading is left set here, so the dismissal leads onDetachedFromWindow to call
            // stopOtaUpgrade.
            if (CustomSportUpdateDialog.this.uploading) {
                ToastUtil.show(getContext(), R.string.x5);
                dismiss();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the listener that initView added, so that connection events stop reaching a
        // closed dialog.
        ListenerRouter.from(ConnectListener.class).removeListener(connectCallback);
        // A dialog that closes mid-transfer, for example after a connection failure, stops the OTA
        // transfer.
        if (uploading) {
            BLEManager.getInstance().stopOtaUpgrade();
        }
    }

    public static void startConvert(CustomSportUpdateDialog dialog, Bitmap srcBitmap, String dstFilePath, OnConvertListener listener) {
        dialog.convertToJpeg(srcBitmap, dstFilePath, listener);
    }

    /**
     * Saves srcBitmap to dstFilePath, then converts that file into a new path from
     * generateFilePath. The converter's start and stop events are passed to listener when it is
     * non-null, with the path the converter reports, and the converter is released after either
     * onStop overload.
     */
    public final void convertToJpeg(Bitmap srcBitmap, String dstFilePath, OnConvertListener listener) {
        BmpConvert bmpUtil = new BmpConvert();
        BitmapUtil.saveBitmapToFile(dstFilePath, srcBitmap);
        String outFilePath = generateFilePath();
        File file = new File(outFilePath);
        File parentFile = file.getParentFile();
        // When the output directory cannot be created, the method logs and returns before any
        // conversion starts.
        if (parentFile != null && !parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                LogUtil.error("无法创建目录: " + parentFile.getAbsolutePath());
                return;
            }
        }
        //convert param
        ConvertParam param = new ConvertParam();
        param.setFormat(1);
        bmpUtil.bitmapConvert(1, dstFilePath, outFilePath, param, new OnConvertListener() {
            @Override
            public void onStart(String dstPath) {
                if (listener != null) {
                    listener.onStart(dstPath);
                }
            }

            @Override
            public void onStop(boolean success, String dstPath) {
                // The finally block releases the converter even when the caller's listener throws.
                try {
                    if (listener != null) {
                        listener.onStop(success, dstPath);
                    }
                } finally {
                    bmpUtil.release();
                }
            }

            @Override
            public void onStop(ConvertResult result, String dstPath) {
                try {
                    if (listener != null) {
                        listener.onStop(result, dstPath);
                    }
                } finally {
                    bmpUtil.release();
                }
            }
        });
    }

    //选择保存路径
    public String generateFilePath() {
        // Builds the path only from timestamps and creates the parent directory as needed. From
        // API 29 it uses the app's external Pictures directory, or the cache directory when that
        // is null, with a name of the millisecond time plus ".jpg". Below API 29 it uses the image
        // picker's save directory and a name made of a yyyy-MM-dd-HH-mm-ss stamp, a dash,
        // System.nanoTime() and ".jpg".
        String fileName = String.valueOf(System.currentTimeMillis());
        Context context = HBManager.getInstance().getApplication();
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (filesDir == null) {
                filesDir = context.getCacheDir();
            }
            String cacheFile = filesDir.getAbsolutePath() + File.separator + fileName + ".jpg";
            result = cacheFile;
        } else {
            //用sdcard缓存
            String saveDir = FileUtil.getSaveDir();
            // The save directory is created here only when external storage is mounted; the mkdirs
            // below covers either branch.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File savedir = new File(saveDir);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
            }
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                    .format(new Date(System.currentTimeMillis()));
            String fileBmpName = timeStamp + "-" + System.nanoTime() + ".jpg";
            result = saveDir + File.separator + fileBmpName;
        }
        File file = new File(result);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return result;
    }

    //输出文件
    public static void writeBytesToFile(byte[] data, String filePath) {
        // Writes the whole array in one call. Exceptions are printed rather than thrown, so
        // callers such as onBindClick check the resulting file length themselves.
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(filePath));
            output.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Implemented by the caller to learn which item reached the device; it is called only on
     * upgrade success.
     */
    public interface CallBack {
        void onUpgradeSuccess(SportCustomItem item);
    }

    public final String formatSize(double size) {
        // Rounds to two decimals, so 12.3456 gives "12.35KB"; the decimal separator follows the
        // default locale.
        return String.format("%.2fKB", size);
    }

    /**
     * Static accessor that returns the dialog's callBack field.
     */
    public static CallBack getCallBack(CustomSportUpdateDialog dialog) {
        return dialog.callBack;
    }

    /**
     * Static accessor that returns the dialog's item field.
     */
    public static SportCustomItem getItem(CustomSportUpdateDialog dialog) {
        return dialog.item;
    }
}
