/*
 * Runs an in-app camera screen that the connected device can also trigger. initTitle shows the
 * last saved photo as a thumbnail, ties the CameraView to the activity lifecycle, and may switch
 * the device into camera mode through HBManager. A photo request, from the shutter button or from
 * the device's onTakePhoto callback, calls takePicture. The camera listener then passes the result
 * to savePicture, which stores the image, records its path in AppLocalData and reloads the
 * thumbnail. The device callback is registered in onResume and removed in onStop.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLELeftTitleActivity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.CameraCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.ImageUtil;
import com.valvivia.zmoofit.util.ImageUriUtil;
import com.valvivia.zmoofit.util.LogUtil;

public class PictureControlActivity extends BLELeftTitleActivity {

    public static void capturePictureFor(PictureControlActivity activity) {
        activity.capturePicture();
    }

    public static void onPictureResult(PictureControlActivity activity, PictureResult result) {
        activity.savePicture(result);
    }

    /**
     * Launches with KEY_DEVICE_CONTROLLER set, which skips initTitle's first camera-mode call; the
     * feature check can still turn camera mode on.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PictureControlActivity.class);
        intent.putExtra("KEY_DEVICE_CONTROLLER", true);
        context.startActivity(intent);
    }

    @BindView(R.id.d5)
    ImageView ivPreview;
    @BindView(R.id.R)
    CameraView cameraView;

    @Override
    public int getLayoutId() {
        return R.layout.v0;
    }

    @Override
    public void initTitle() {

        // A null or empty stored path leaves the thumbnail as it is.
        loadPreview(AppLocalData.getInstance().getPicturePath());

        if (!getIntent().getBooleanExtra("KEY_DEVICE_CONTROLLER", false)) {
            HBManager.getInstance().setCameraMode(true);
        }

        // Lets CameraView open and close the camera along with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                onPictureResult(PictureControlActivity.this, result);
            }
        });

        // Camera mode is also turned on when FunctionManager reports feature 83 as supported,
        // whatever the intent flag says.
        if (FunctionManager.isFunctionSupported(83)) {
            HBManager.getInstance().setCameraMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns the device's camera mode off when the user leaves with back.
        HBManager.getInstance().setCameraMode(false);
    }

    public final void openImagePicker() {
        startTargetActivity(ImageGridActivity.class);
    }

    public final void savePicture(PictureResult result) {

        byte[] decodeBytes = result.getData();
        // Decodes the captured bytes, then rotates them by the result's rotation so the saved
        // image is upright.
        Bitmap source = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
        Bitmap bitmap = ImageUtil.rotateBitmap(source, result.getRotation());
        String path = null;
        // From API 29 (Q) on, the bitmap goes to the gallery helper; on older versions it goes to
        // the file helper. Either returned path is stored and shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageUtil.saveBitmapToGallery(getApplicationContext(), bitmap);
        } else {
            path = ImageUtil.saveBitmapToFile(getApplicationContext(), bitmap);
        }
        // Both bitmaps are recycled after saving, so neither may be used past this point.
        bitmap.recycle();
        source.recycle();
        AppLocalData.getInstance().setPicturePath(path);
        String finalPath = path;
        // The thumbnail reload is posted and skipped if no activity is current by then; finalPath
        // gives the lambda an effectively final copy of path.
        CommonUtil.post(() -> {
            if (getCurrentActivity() != null) {
                loadPreview(finalPath);
            }
        });
    }

    public final void loadPreview(String path) {
        if (!TextUtils.isEmpty(path)) {
            // A path that yields no Uri is ignored; otherwise Glide loads a 36 dp square,
            // center-cropped with 4 dp corners, and shows the N0 mipmap on error.
            Uri contentUri = ImageUriUtil.getImageUri(getCurrentActivity(), path);
            if (contentUri != null) {
                Glide.with(this)
                        .load(contentUri)
                        .override(SmartUtil.dp2px(36), SmartUtil.dp2px(36))
                        .transform(new CenterCrop(), new RoundedCorners(SmartUtil.dp2px(4)))
                        .error(R.mipmap.N0)
                        .into(ivPreview);
            }
        }
    }

    @OnClick({R.id.d5, R.id.Lc, R.id.x4})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.d5) {
            // 打开图片选择器
            openImagePicker();
        } else if (view.getId() == R.id.Lc) {
            capturePicture();
        } else if (view.getId() == R.id.x4) {
            // 切换
            cameraView.toggleFacing();
        }
    }

    public final void capturePicture() {
        // 控制拍照
        cameraView.takePicture();
    }

    @Override
    public void onResume() {
        super.onResume();
        CallBackManager.getInstance().addCameraCallBack(cameraCallBack);
    }

    @Override
    public void onStop() {
        super.onStop();
        CallBackManager.getInstance().removeCameraCallBack(cameraCallBack);
    }

    /**
     * On device camera events, exit finishes the screen and a shutter press from the device takes
     * a picture just as the on-screen button does.
     */
    public CameraCallBack.ICallBack cameraCallBack = new CameraCallBack.ICallBack() {
        @Override
        public void onCameraFailed() {
            LogUtil.e("打开失败");
        }

        @Override
        public void onCameraExit() {
            finish();
        }

        @Override
        public void onCameraEnter() {
            LogUtil.e("打开成功");
        }

        @Override
        public void onTakePhoto() {
            capturePictureFor(PictureControlActivity.this);
        }
    };
}
