/*
 * Runs a screen where the user builds a custom watch face and sends it to a connected watch. The
 * user picks a background photo, the time position, the content shown above and below the time,
 * and the font color. Each layout or color change is sent to the watch at once through
 * setCustomDail, and the next change waits for that request's reply. The sync button starts an
 * upgrade through ANTOtaDelegate, which reads the preview bitmap, converts a full-screen copy and
 * a thumbnail one after the other, and bundles them into bytes. In initTitle, resizeViews must run
 * before loadDialConfig and initDelegates, because it loads customWatch and sizeInfo, which both
 * of those read. A disconnect during sync starts a two-minute timeout, and a reconnect resumes the
 * upgrade.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSetting;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.ConvertParam;
import com.jieli.bmp_convert.ConvertResult;
import com.jieli.bmp_convert.OnConvertListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLETitleActivity;
import com.valvivia.zmoofit.bean.ANTCustomWatch2;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.bean.FaceLayoutParams;
import com.valvivia.zmoofit.component.ProgressButton;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.delegeta.ANTOtaDelegate;
import com.valvivia.zmoofit.moudle.device.delegeta.CustomDialogDelegate;
import com.valvivia.zmoofit.moudle.device.delegeta.PhotoPickerDelegate;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.DisplayTypeAndAlphaCallBack;
import com.valvivia.zmoofit.sdk.ota.OtaUtil;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.valvivia.zmoofit.util.BitmapUtils;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DailUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.RealPathFromUriUtils;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class ANTCustomDialActivity extends BLETitleActivity implements PhotoPickerDelegate.onPhotoPicked {

    /**
     * Puts the template under "customDail" and the caller's label under "title". initTitle reads
     * "customDail" back and closes the screen if it is missing.
     */
    public static void start(Context context, CustomDail customDail, String from) {
        Intent intent = new Intent(context, ANTCustomDialActivity.class);
        intent.putExtra("customDail", customDail);
        intent.putExtra("title", from);
        context.startActivity(intent);
    }

    /**
     * Template from the intent. It supplies the default background, the time image and the content
     * icons that this screen previews.
     */
    public CustomDail customDail;
    /**
     * Labels for the position dialog. On circle watches a label's index is a list index, not the
     * stored position value, and mapTimePosition converts between the two.
     */
    public String[] timePositionNames;
    /**
     * Indexed directly by the stored top and bottom content values.
     */
    public String[] contentNames;

    @BindView(R.id.lin_display)
    RelativeLayout linDisplay;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rdg_parent)
    RadioGroup rdgParent;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.img_time_bottom)
    ImageView imgTimeBottom;
    @BindView(R.id.img_time_top)
    ImageView imgTimeTop;
    @BindView(R.id.tv_time_position)
    TextView tvTimePosition;
    @BindView(R.id.tv_time_top_content)
    TextView tvTimeTopContent;
    @BindView(R.id.tv_time_bottom_content)
    TextView tvTimeBottomContent;
    @BindView(R.id.view_bg)
    RelativeLayout viewBg;
    @BindView(R.id.tv_sync)
    ProgressButton tvSync;
    protected @BindView(R.id.view_time)
    RelativeLayout viewTime;
    protected @BindView(R.id.view_time_top_content)
    RelativeLayout viewTimeTopContent;
    protected @BindView(R.id.view_time_bottom_content)
    RelativeLayout viewTimeBottomContent;

    /**
     * Content icons indexed by content value. Slot 0 is empty, so content 0 clears the icon in
     * loadContentImage.
     */
    public String[] imagePaths;
    /**
     * Device screen and thumbnail dimensions. computeDialHeight divides by the screen width, so
     * this must be loaded before any view is sized.
     */
    public CustomDailSizeInfo sizeInfo;
    /**
     * After loadDialConfig this is the same object customWatch holds, so edits here change the
     * watch record in place.
     */
    public FaceLayoutParams faceLayoutParams;
    public View selectedColorView;
    public ANTCustomWatch2 customWatch;
    public ANTOtaDelegate otaDelegate;
    public CustomDialogDelegate dialogDelegate;
    public PhotoPickerDelegate photoPickerDelegate;
    /**
     * True only when the function list reports a circular style. It selects the position names,
     * the index mapping, photo cropping and the circular background crop.
     */
    public boolean circleWatch;
    /**
     * True while a setCustomDail request awaits displayCallback. While it is set, no new request
     * is sent and edits do not reach faceLayoutParams, although the labels and preview still
     * change.
     */
    public boolean configUpdating = false;

    @Override
    public void onPicked(Uri uri) {
        // A cancelled pick delivers null and leaves everything unchanged.
        if (uri == null) return;
        // Turns the content URI into a file path, because loadDialImage reads the rotation from
        // the file and builds a file URI.
        String path = RealPathFromUriUtils.getRealPathFromUri(getApplicationContext(), uri);
        loadDialImage(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ant_custom_dial;
    }

    @Override
    public void initTitle() {
        // The template is required. Without it the activity finishes before any view is set up.
        customDail = (CustomDail) getIntent().getSerializableExtra("customDail");
        if (customDail == null) {
            finish();
            return;
        }
        // The function list may be null. In that case every control stays visible and the plain
        // square position names are used.
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (!functionList.isSupportCustomColor()) {
                rdgParent.setVisibility(View.GONE);
                findViewById(R.id.tv_font_color_title).setVisibility(View.GONE);
            }
        }
        circleWatch = functionList != null && functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();
        if (circleWatch) {
            timePositionNames = getResources().getStringArray(R.array.circle_time_positions);
        } else if (functionList != null && functionList.isSupportSquareDialLocationExpand()) {
            timePositionNames = new String[9];
            String[] squareDialLocation = getResources().getStringArray(R.array.square_time_positions);
            System.arraycopy(squareDialLocation, 0, timePositionNames, 0, squareDialLocation.length);
            timePositionNames[6] = getString(R.string.middle_top);
            timePositionNames[7] = getString(R.string.middle_center);
            timePositionNames[8] = getString(R.string.middle_bottom);
        } else {
            // Here a stored position at or past the array's end is reset to 1 by loadDialConfig.
            timePositionNames = getResources().getStringArray(R.array.square_time_positions);
        }
        contentNames = getResources().getStringArray(R.array.dial_contents);

        // The slot order follows the content values: 1 is the date image, 2 the sleep image, 3 the
        // heart-rate image and 4 the step image.
        imagePaths = new String[5];
        imagePaths[0] = "";
        imagePaths[1] = customDail.getDateImage();
        imagePaths[2] = customDail.getSleepImage();
        imagePaths[3] = customDail.getHrImage();
        imagePaths[4] = customDail.getStepImage();
        // Visibility per item is applied only when the device sends a non-empty dial setting.
        // Otherwise the layout defaults stay.
        if (functionList != null && !functionList.getCustomDailSetting().isEmpty()) {
            UiUtil.setVisible(viewTime, !functionList.getCustomDailSetting().isHidden(CustomDailSetting.DisplayData.TIME));
            UiUtil.setVisible(viewTimeTopContent, !functionList.getCustomDailSetting().isHidden(CustomDailSetting.DisplayData.TIME_TOP));
            UiUtil.setVisible(viewTimeBottomContent, !functionList.getCustomDailSetting().isHidden(CustomDailSetting.DisplayData.TIME_BOTTOM));
            UiUtil.setVisible(rdgParent, !functionList.getCustomDailSetting().isHidden(CustomDailSetting.DisplayData.FONT_COLOR));
        }
        // resizeViews has to come first because it loads customWatch and sizeInfo, which
        // loadDialConfig and the delegates' size callbacks read.
        resizeViews();
        loadDialConfig();
        initDelegates();
        titleLayout.setViewLeftOnClickListener((view) -> onBackPressed());
    }

    public final void initDelegates() {
        dialogDelegate = new CustomDialogDelegate(this);
        (photoPickerDelegate = new PhotoPickerDelegate(this) {
            @Override
            public int getTargetWidth() {
                return computeDialWidth();
            }

            @Override
            public int getTargetHeight() {
                return computeDialHeight();
            }
        }).setPhotoPickedListener(this);
        // Cropping is turned on only for circular watches.
        photoPickerDelegate.setCropEnabled(circleWatch);
        (otaDelegate = new ANTOtaDelegate() {
            @Override
            public byte[] loadFirmware() {
                return buildDialBytes();
            }

            @Override
            public void pickCustomDial(final CallBack callback) {
                // Uses the bitmap currently shown in the preview and casts the drawable to a
                // BitmapDrawable. A null bitmap returns without calling the callback.
                Bitmap bitmap = ((BitmapDrawable) ivBg.getDrawable()).getBitmap();
                if (bitmap == null) return;
                if (circleWatch) {
                    // The circle crop is applied before scaling, so both the background and the
                    // thumbnail come out round.
                    bitmap = BitmapUtils.toCircle(bitmap);
                }
                // The background is scaled to full screen size and the thumbnail to thumbnail
                // size. Each gets a path from generateImagePath for the conversion input.
                final Bitmap bgBitmap = BitmapUtil.scaleBitmap(bitmap, sizeInfo.getScreenWidth(), sizeInfo.getScreenHeight());
                final String bgFilePath = generateImagePath();
                final Bitmap thumbBitmap = BitmapUtil.scaleBitmap(bitmap, sizeInfo.getThumbWidth(), sizeInfo.getThumbHeight());
                final String thumbFilePath = generateImagePath();
                // The two conversions are chained. The thumbnail is converted only after the
                // background conversion succeeds, and the bundle is built from both output paths.
                // A failed conversion hands on no data, which ends the sync as failed.
                convertBitmap(bgBitmap, bgFilePath, new OnConvertListener() {
                    @Override
                    public void onStart(String fileName) {
                        LogUtil.debug("开始转换背景:" + fileName);
                    }

                    @Override
                    public void onStop(boolean isSuccess, String bgOutFilePath) {
                        LogUtil.debug("开始转换背景结果:" + isSuccess + " bgFilePath:" + bgOutFilePath);
                        if (!isSuccess) {
                            callback.onData(null);
                            return;
                        }
                        convertBitmap(thumbBitmap, thumbFilePath, new OnConvertListener() {
                            @Override
                            public void onStart(String fileName) {
                                LogUtil.debug("开始转换缩略图:" + fileName);
                            }

                            @Override
                            public void onStop(boolean isSuccess, String thumbOutFilePath) {
                                LogUtil.debug("开始转换缩略图结果:" + isSuccess + " thumbFilePath:" + thumbOutFilePath);
                                if (!isSuccess) {
                                    callback.onData(null);
                                    return;
                                }
                                // Packs both converted files with their dimensions. A copy of the
                                // bundle is written to a temp file before the bytes are handed to
                                // the delegate.
                                byte[] result = OtaUtil.buildFileBundle(bgOutFilePath, sizeInfo.getScreenWidth(), sizeInfo.getScreenHeight(), thumbOutFilePath, sizeInfo.getThumbWidth(), sizeInfo.getThumbHeight());
                                writeBytesToFile(result, generateImagePath());
                                callback.onData(result);
                            }

                            @Override
                            public void onStop(ConvertResult convertResult, String outFilePath) {

                            }
                        });
                    }

                    @Override
                    public void onStop(ConvertResult convertResult, String outFilePath) {

                    }
                });

            }
        }).setCallback(new ANTOtaDelegate.Callback() {
            @Override
            public void onStart() {
                // Shows the syncing label without its trailing dots. onProgress later replaces it
                // with a percentage.
                String doing = getString(R.string.syncing).replace("...", "");
                tvSync.setText(doing);
                // Locks the color buttons now that the upgrade is in progress.
                refreshControls();
            }

            @Override
            public void onProgress(int progress) {
                // Example: a progress of 42 fills the button to 42 and sets its text to "42%".
                tvSync.setProgress(progress);
                UiUtil.setTextIfNotEmpty(tvSync, String.format("%d%%", progress));
            }

            @Override
            public void onResult(boolean success) {
                // The button returns to its idle text on both outcomes. The watch record, with its
                // image path and layout, is saved only on success.
                tvSync.resetProgress();
                tvSync.setText(R.string.sync);
                if (success) {
                    DataManager.saveAntCustomWatch(customWatch);
                    ToastUtil.show(getApplicationContext(), R.string.sync_success);
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.sync_failed);
                }
                refreshControls();
                // Re-enables the Pb view, which sync disables before it starts the upgrade.
                findViewById(R.id.Pb).setEnabled(true);
            }
        });
    }

    /**
     * Saves the bitmap to bitmapFilePath, then converts it into a new temp path and reports
     * through callback. If the output directory cannot be created, it returns before converting
     * and never calls callback.
     */
    public final void convertBitmap(Bitmap bitmap, String bitmapFilePath, final OnConvertListener callback) {
        final BmpConvert bmpConvert = new BmpConvert();
        BitmapUtil.saveBitmapToFile(bitmapFilePath, bitmap);
        String outFilePath = generateImagePath();
        File out = new File(outFilePath);
        File file = out.getParentFile();
        if (file != null && !file.exists()) {
            // 尝试创建目录
            if (!file.mkdirs()) {
                LogUtil.error("无法创建目录: " + file.getAbsolutePath());
                return;
            }
        }
        ConvertParam param = new ConvertParam();
        param.setFormat(1);
        // The converter is released in whichever onStop overload fires, inside finally, so the
        // release still happens if the caller's listener throws.
        bmpConvert.bitmapConvert(1, bitmapFilePath, outFilePath, param, new OnConvertListener() {
            @Override
            public void onStart(String filePath) {
                if (callback != null) {
                    callback.onStart(filePath);
                }
            }

            @Override
            public void onStop(boolean isSuccess, String outFilePath) {
                try {
                    if (callback != null) {
                        callback.onStop(isSuccess, outFilePath);
                    }
                } finally {
                    bmpConvert.release();
                }
            }

            @Override
            public void onStop(ConvertResult convertResult, String path) {
                try {
                    if (callback != null) {
                        callback.onStop(convertResult, path);
                    }
                } finally {
                    bmpConvert.release();
                }
            }
        });
    }

    /**
     * Writes the whole array to the file. An error is printed and swallowed, so callers are not
     * told about it. The stream is closed in finally whenever it was opened.
     */
    public static void writeBytesToFile(byte[] data, String filePath) {
        OutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds raw image data from the preview bitmap at the screen and thumbnail sizes. Returns
     * null when the preview has no bitmap.
     */
    public final byte[] buildDialBytes() {
        String imagePath = customWatch.getImagePath();
        Bitmap bitmap = ((BitmapDrawable) ivBg.getDrawable()).getBitmap();
        if (bitmap == null) return null;
        return OtaUtil.buildImageData(bitmap, sizeInfo.getScreenWidth(), sizeInfo.getScreenHeight(), sizeInfo.getThumbWidth(), sizeInfo.getThumbHeight());
    }

    /**
     * Copies the stored layout into the labels, color selection, gravity and preview images.
     */
    public final void loadDialConfig() {
        faceLayoutParams = customWatch.getFaceLayoutParams();
        // Resets an out-of-range stored position to 1. For example, a saved 7 is reset when the
        // name list is shorter than eight entries.
        if (mapTimePosition(faceLayoutParams.getTimePosition()) >= timePositionNames.length) {
            faceLayoutParams.setTimePosition(1);
        }
        tvTimePosition.setText(timePositionNames[mapTimePosition(faceLayoutParams.getTimePosition())]);
        // Content values index contentNames directly, and they are not range-checked here.
        tvTimeTopContent.setText(contentNames[faceLayoutParams.getTopContent()]);
        tvTimeBottomContent.setText(contentNames[faceLayoutParams.getBottomContent()]);
        int id = -1;

        // Finds the button for the stored color resource. An unknown color leaves nothing selected
        // and selectedColorView null.
        if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_BLACK) {
            id = R.id.t4;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_ORANGE) {
            id = R.id.u4;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_BLUE) {
            id = R.id.v5;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_GREEN) {
            id = R.id.b5;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_YELLOW) {
            id = R.id.K4;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_PURSE) {
            id = R.id.e5;
        } else if (faceLayoutParams.getTxcolor() == FaceLayoutParams.COLOR_WHITE) {
            id = R.id.w5;
        }
        if (id != -1) {
            selectedColorView = findViewById(id);
            selectedColorView.setSelected(true);
        }
        // With updateUi false, the tint is applied even when the color is unchanged, and nothing
        // is sent to the watch.
        applyTextColor(faceLayoutParams.getTxcolor(), false);
        // An empty saved path shows the template background. The path is also written back to
        // customWatch.
        loadDialImage(customWatch.getImagePath());
        applyGravity();
        loadContentImage(faceLayoutParams.getBottomContent(), imgTimeBottom);
        loadContentImage(faceLayoutParams.getTopContent(), imgTimeTop);
        // The template's time image is optional. When it is absent, imgTime keeps its layout
        // image.
        if (TextUtils.isEmpty(customDail.getTimeImage())) return;
        Glide.with(this).asBitmap().load(customDail.getTimeImage()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A zero-width image is skipped. The scale factor of 1 makes a same-size copy.
                if (resource.getWidth() == 0) return;
                int imgWidth = resource.getWidth() * 1;
                int imgHeight = resource.getHeight() * 1;
                Bitmap newBitmap = Bitmap.createScaledBitmap(resource, imgWidth, imgHeight, false);
                imgTime.setImageBitmap(newBitmap);

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * An empty path means the template background. Otherwise the file is loaded with its rotation
     * corrected. The path is stored in customWatch either way, so a reset clears the saved photo.
     * It is persisted only when a sync or config update succeeds.
     */
    public final void loadDialImage(String faceImagePath) {
        int computeDialWidth = computeDialWidth();
        int computeDialHeight = computeDialHeight();
        if (TextUtils.isEmpty(faceImagePath)) {
            DailUtil.loadPathInto(this, customDail.getBackGroundImage(), ivBg, computeDialWidth, computeDialHeight);
        } else {
            int degree = BitmapUtils.getDegree(faceImagePath);
            LogUtil.print(logTag + "图片旋转角度 = " + degree);
            DailUtil.loadUriStyled(this, Uri.fromFile(new File(faceImagePath)), ivBg, computeDialWidth, computeDialHeight, degree);
        }
        customWatch.setImagePath(faceImagePath);
    }

    public final int computeDialWidth() {
        // The preview width is a fixed 160dp, and both the preview height and the picker's crop
        // size derive from it.
        return SmartUtil.dp2px(160);
    }

    public final int computeDialHeight() {
        // Keeps the device aspect ratio. Example: a 240x280 screen gives a ratio of about 1.1667,
        // and 160dp at density 3 is 480px, so the height is 560px.
        float screenRatio = sizeInfo.getScreenHeight() / (float) sizeInfo.getScreenWidth();
        return (int) (computeDialWidth() * screenRatio);
    }

    public final void loadContentImage(int value, ImageView imageView) {
        // value is a content index into imagePaths. An empty entry clears the image and starts no
        // load.
        if (TextUtils.isEmpty(imagePaths[value])) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(this).asBitmap().load(imagePaths[value]).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource.getWidth() == 0) return;
                int imgWidth = resource.getWidth() * 1;
                int imgHeight = resource.getHeight() * 1;
                Bitmap newBitmap = Bitmap.createScaledBitmap(resource, imgWidth, imgHeight, false);
                imageView.setImageBitmap(newBitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @OnClick({R.id.view_time, R.id.view_time_top_content, R.id.view_time_bottom_content})
    public void OnClickEvent(View view) {
        // Layout edits are ignored during a sync, so the layout cannot change under the upgrade.
        if (otaDelegate.isInProgress()) return;
        if (view.getId() == R.id.ud) {
            dialogDelegate.showFirstDialog(R.string.time_position, mapTimePosition(faceLayoutParams.getTimePosition()), Arrays.asList(timePositionNames), (content, position) -> {
                // On circle watches the dialog returns a list index, which is turned into a
                // DisplayLocationEnum value so that the stored value is the location, not the
                // index. Index 5 and above fall back to left center.
                if (circleWatch) {
                    if (position == 0) {
                        position = DisplayLocationEnum.MIDDLE_TOP.getValue();
                    } else if (position == 1) {
                        position = DisplayLocationEnum.MIDDLE_BOTTOM.getValue();
                    } else if (position == 2) {
                        position = DisplayLocationEnum.LEFT_CENTER.getValue();
                    } else if (position == 3) {
                        position = DisplayLocationEnum.RIGHT_CENTER.getValue();
                    } else if (position == 4) {
                        position = DisplayLocationEnum.MIDDLE_CENTER.getValue();
                    } else {
                        position = DisplayLocationEnum.LEFT_CENTER.getValue();
                    }
                }
                // Picking the current value does nothing, so no request is sent.
                if (faceLayoutParams.getTimePosition() == position) return;
                UiUtil.setTextIfNotEmpty(tvTimePosition, content);
                if (!configUpdating) {
                    faceLayoutParams.setTimePosition(position);
                }
                // Updates the preview gravity first, then sends the new layout to the watch.
                applyGravity();
                saveDialConfig();
            });
        } else if (view.getId() == R.id.wd) {
            dialogDelegate.showSecondDialog(R.string.time_top_content, faceLayoutParams.getTopContent(), Arrays.asList(contentNames), (content, position) -> {
                // Same flow as the position dialog, but content values need no mapping.
                if (faceLayoutParams.getTopContent() == position) return;
                UiUtil.setTextIfNotEmpty(tvTimeTopContent, content);
                if (!configUpdating) {
                    faceLayoutParams.setTopContent(position);
                }
                loadContentImage(position, imgTimeTop);
                saveDialConfig();
            });
        } else if (view.getId() == R.id.vd) {
            dialogDelegate.showThirdDialog(R.string.time_bottom_content, faceLayoutParams.getBottomContent(), Arrays.asList(contentNames), (content, position) -> {
                // As above, for the content below the time.
                if (faceLayoutParams.getBottomContent() == position) return;
                UiUtil.setTextIfNotEmpty(tvTimeBottomContent, content);
                if (!configUpdating) {
                    faceLayoutParams.setBottomContent(position);
                }
                loadContentImage(position, imgTimeBottom);
                saveDialConfig();
            });
        }
    }

    public final void applyGravity() {
        // Stored values form a 3x3 grid. 0, 6 and 3 are the top row from left to right, 1, 7 and 4
        // the middle row, and 2, 8 and 5 the bottom row. Any other value leaves the gravity
        // unchanged.
        switch (faceLayoutParams.getTimePosition()) {
            case 0:
                linDisplay.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case 6:
                linDisplay.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case 3:
                linDisplay.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            case 1:
                linDisplay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 7:
                linDisplay.setGravity(Gravity.CENTER);
                break;
            case 4:
                linDisplay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case 2:
                linDisplay.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            case 8:
                linDisplay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            case 5:
                linDisplay.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

    // 圆形表盘: 位置值转为列表下标
    public final int mapTimePosition(int position) {
        // Any other value falls back to index 0. On square watches the stored value is already the
        // list index.
        if (circleWatch) {
            if (position == 1) {
                return 2;
            } else if (position == 4) {
                return 3;
            } else if (position == 6) {
                return 0;
            } else if (position == 7) {
                return 4;
            } else if (position == 8) {
                return 1;
            }
            return 0;
        }
        return position;
    }

    public String generateImagePath() {
        // The name is a millisecond timestamp with .png in the temp picture directory. Only the
        // directory is created here, not the file.
        String imagePath = AppConstant.getTempPicDir() + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(imagePath);
        File parentDir = file.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        return imagePath;
    }

    public final void resizeViews() {
        // When nothing is saved, a fresh watch record is used with white as the default text
        // color.
        customWatch = DataManager.getAntCustomWatch();
        if (customWatch == null) {
            customWatch = new ANTCustomWatch2();
            customWatch.getFaceLayoutParams().setTxcolor(FaceLayoutParams.COLOR_WHITE);
        }
        sizeInfo = DataManager.getCustomDailSizeInfo();

        {
            // The background image and its overlay container get identical sizes, so the time
            // overlay lines up with the preview.
            ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
            layoutParams.height = computeDialHeight();
            layoutParams.width = computeDialWidth();
            ivBg.setLayoutParams(layoutParams);
        }

        {
            ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
            layoutParams.height = computeDialHeight();
            layoutParams.width = computeDialWidth();
            viewBg.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.tv_sync, R.id.view_album, R.id.view_reset})
    public void sync(View view) {
        // No button acts during a sync.
        if (otaDelegate.isInProgress()) return;
        if (view.getId() == R.id.Pb) {
            int battery = AppLocalData.getInstance().getBattery();
            // A battery reading below 20 blocks the sync. For example, 19 is refused and 20 is
            // allowed.
            if (battery < 20) {
                ToastUtil.show(getApplicationContext(), R.string.low_battery);
                return;
            }
            // Disabling the view stops repeated starts until onResult re-enables Pb.
            view.setEnabled(false);
            otaDelegate.startUpgrade();
        } else if (view.getId() == R.id.Cc) {
            photoPickerDelegate.showHeaderDialog();
        } else if (view.getId() == R.id.nd) {
            // An empty path restores the template background.
            loadDialImage("");
        }
    }

    public final void refreshControls() {
        boolean ota = otaDelegate.isInProgress();
        // Only the color buttons are toggled. The dialog rows are guarded by isInProgress instead.
        for (int i = 0; i < rdgParent.getChildCount(); i++) {
            rdgParent.getChildAt(i).setEnabled(!ota);
            rdgParent.getChildAt(i).setFocusable(!ota);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker receives the gallery or camera result here and reports back through onPicked.
        photoPickerDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can continue after the user answers the permission request.
        photoPickerDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen is blocked while a sync is running.
        if (otaDelegate.isInProgress()) {
            ToastUtil.show(this, R.string.sync_in_progress);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Both callbacks are registered for the screen's lifetime, and onRelease removes them.
        CallBackManager.getInstance().addDisplayTypeAndAlphaCallBack(displayCallback);
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        if (otaDelegate != null) {
            // otaDelegate is null-checked because it is created only when initTitle gets a
            // template.
            otaDelegate.onReady();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        CallBackManager.getInstance().removeDisplayTypeAndAlphaCallBack(displayCallback);
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        if (otaDelegate != null) {
            otaDelegate.release();
        }
        // Cancels a pending timeout so it cannot fire after the screen is released.
        CommonUtil.removeCallback(connectTimeoutTask);
    }

    @OnCheckedChanged({R.id.rb_black, R.id.rb_green, R.id.rb_orange, R.id.rb_yellow, R.id.rb_white, R.id.rb_purse, R.id.rb_blue})
    public void onRadioCheckMsg(CompoundButton compoundButton, boolean isChecked) {
        if (otaDelegate.isInProgress()) return;
        // Reacts only to user presses, not to check changes made in code.
        if (compoundButton.isPressed()) {
            if (selectedColorView != null) {
                selectedColorView.setSelected(false);
            }
            selectedColorView = compoundButton;
            compoundButton.setSelected(true);
            if (compoundButton.getId() == R.id.t4) {
                setTextColor(FaceLayoutParams.COLOR_BLACK);
            } else if (compoundButton.getId() == R.id.u4) {
                setTextColor(FaceLayoutParams.COLOR_ORANGE);
            } else if (compoundButton.getId() == R.id.v5) {
                setTextColor(FaceLayoutParams.COLOR_BLUE);
            } else if (compoundButton.getId() == R.id.b5) {
                setTextColor(FaceLayoutParams.COLOR_GREEN);
            } else if (compoundButton.getId() == R.id.K4) {
                setTextColor(FaceLayoutParams.COLOR_YELLOW);
            } else if (compoundButton.getId() == R.id.e5) {
                setTextColor(FaceLayoutParams.COLOR_PURSE);
            } else if (compoundButton.getId() == R.id.w5) {
                setTextColor(FaceLayoutParams.COLOR_WHITE);
            }
        }
    }

    public final void setTextColor(int textColor) {
        applyTextColor(textColor, true);
    }

    public final void applyTextColor(int txColor, boolean updateUi) {
        // A user pick of the current color returns early. On devices without custom color support
        // nothing happens, not even the tint. txColor is a color resource id that getColor
        // resolves.
        if (txColor == faceLayoutParams.getTxcolor() && updateUi) return;
        if (DataManager.getFunctionList() != null) {
            if (!DataManager.getFunctionList().isSupportCustomColor()) {
                return;
            }
        }

        int color =  getResources().getColor(txColor);
        if (!configUpdating) {
            faceLayoutParams.setTxcolor(txColor);
        }
        imgTime.setColorFilter(color);
        imgTimeBottom.setColorFilter(color);
        imgTimeTop.setColorFilter(color);
        if (updateUi) {
            saveDialConfig();
        }
    }

    public final void saveDialConfig() {
        // Sends only when connected, not syncing and with no request pending. The stored values
        // become the SDK's ARGB font color and enum lookups, and displayCallback clears the flag.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.device_not_connected);
            return;
        }
        if (otaDelegate.isInProgress()) return;
        if (configUpdating) return;
        LogUtil.debug(logTag + "开始更新基本配置信息");
        configUpdating = true;
        com.veldetra.sdk.bean.CustomDail customDail = new com.veldetra.sdk.bean.CustomDail();
        customDail.setFontColor(getResources().getColor(faceLayoutParams.getTxcolor()));
        customDail.setPosition(DisplayLocationEnum.getDisplayLocationByValue(faceLayoutParams.getTimePosition()));
        customDail.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(faceLayoutParams.getTopContent()));
        customDail.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(faceLayoutParams.getBottomContent()));
        BLEManager.getInstance().setCustomDail(customDail);
    }

    /**
     * On success, writes the layout into the watch record and persists it. On failure, only the
     * pending flag is cleared.
     */
    public final DisplayTypeAndAlphaCallBack.ICallBack displayCallback = new DisplayTypeAndAlphaCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.debug(logTag + "更新基本配置信息成功");
            configUpdating = false;
            customWatch.setFaceLayoutParams(faceLayoutParams);
            DataManager.saveAntCustomWatch(customWatch);
        }

        @Override
        public void onFailed() {
            LogUtil.debug(logTag + "更新基本配置信息失败");
            configUpdating = false;
        }
    };

    /**
     * Gives up on a sync when the watch has not reconnected in time: it shows the failure, cancels
     * the delegate and resets the button.
     */
    public final Runnable connectTimeoutTask = () -> {
        ToastUtil.show(getApplicationContext(), R.string.sync_failed);
        otaDelegate.cancel();
        tvSync.resetProgress();
        tvSync.setText(R.string.sync);
    };
    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onDisconnected() {
            // 120_000 ms gives the watch two minutes to come back before the sync is abandoned.
            CommonUtil.postDelayed(connectTimeoutTask, 120_000L);
        }

        @Override
        public void onConnected() {
            // A reconnect cancels the timeout and resumes an interrupted upgrade from the
            // firmware.
            CommonUtil.removeCallback(connectTimeoutTask);
            if (otaDelegate.isInProgress()) {
                otaDelegate.upgradeWithFirmware();
            }
        }
    };

    /**
     * Carries the converted bundle bytes, or null when either conversion fails.
     */
    public interface CallBack {
        void onData(byte[] data);
    }

}
