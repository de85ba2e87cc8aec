/*
 * Lets a host activity or fragment get one image from the camera or the system photo picker,
 * optionally cropped with UCrop, and hands the final Uri to the onPhotoPicked listener. Subclasses
 * give a target width and height, and when both are positive every picked image goes through
 * startCrop. Two routes coexist: Activity Result launchers registered in the constructor, and
 * plain intents started through CameraUtil. For the intent route and for crop results, the host
 * must forward onActivityResult and onRequestPermissionsResult here. showHeaderDialog is the usual
 * entry point.
 */
package com.valvivia.zmoofit.moudle.device.delegeta;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.UCrop;
import com.valvivia.zmoofit.component.dialog.SelectHeaderDialog;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CameraUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public abstract class PhotoPickerDelegate {

    public final AppCompatActivity activity;
    /**
     * When set, intents are started from this fragment, so their results reach the fragment's
     * onActivityResult rather than the activity's.
     */
    public Fragment fragment;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /**
     * Filled by the CameraUtil camera launch before the capture intent starts; onActivityResult
     * reads photoUri on Android Q and later and photoPath below Q.
     */
    public Uri photoUri;
    public String photoPath;
    public onPhotoPicked pickedCallback;
    public CameraUtil cameraUtil;
    public SelectHeaderDialog headerDialog;

    /**
     * 是否开启图片裁剪功能
     */
    public boolean cropEnabled = false;

    public ActivityResultLauncher<Uri> takePictureLauncher;
    /**
     * Read by the TakePicture callback on Q and later; the callback ignores a successful capture
     * while this is null.
     */
    public Uri cameraUri;

    public PhotoPickerDelegate(AppCompatActivity activity) {
        this.activity = activity;
        // registerForActivityResult is called here, so the delegate has to be built before the
        // activity reaches STARTED, as the Activity Result API requires.
        pickMediaLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                this::handleImageUri);

            takePictureLauncher =
                    activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
                        // A cancelled capture reports success false and is dropped without calling
                        // the listener. Below Q the image is read back from photoPath, so that
                        // field must hold the file the camera wrote to.
                        if (success && cameraUri != null) {
                            Log.d("Camera", "Picture taken successfully");
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (cameraUri != null) {
                                    handleImageUri(cameraUri);
                                }
                            } else {
                                handleImageUri(Uri.fromFile(new File(photoPath)));
                            }
                        }
                    });

    }

    /**
     * A target of zero or less on either side turns cropping off in handleImageUri; positive
     * values set both the crop aspect ratio and UCrop's maximum result size.
     */
    public abstract int getTargetHeight();

    public abstract int getTargetWidth();

    /**
     * 发起选择
     */
    public final void dispatchPick(final int source) {
        // CameraUtil is created once and reused. Its two launch hooks route every intent through
        // this delegate's startActivityForResult, and the camera hook first stores the output Uri
        // and path so the request-100 branch of onActivityResult can find the picture.
        if (cameraUtil == null) {
            cameraUtil = new CameraUtil() {

                @Override
                public void launchIntent(final Intent intent, int requestCode) {
                    PhotoPickerDelegate.this.startActivityForResult(intent, requestCode);
                }

                @Override
                public void launchCameraIntent(final Intent intent, int requestCode, Uri uri, String photoPath) {
                    photoUri = uri;
                    PhotoPickerDelegate.this.photoPath = photoPath;
                    PhotoPickerDelegate.this.startActivityForResult(intent, requestCode);
                }
            };
        }

        // Source 0 means camera; any other value opens the gallery through pickImage.
        if (source == 0) {
            cameraUtil.takePhoto(activity);
        } else {
            cameraUtil.pickImage();
        }
    }


    public String createTempImagePath() {
        // Named by the current time in milliseconds, so two calls within the same millisecond give
        // the same path and the later crop overwrites the earlier file.
        String fileName = String.valueOf(System.currentTimeMillis());
        File photoFile = new File(AppConstant.getTempPicDir(), fileName + ".jpg");
        return photoFile.getAbsolutePath();
    }

    public void startCrop(Uri source) {
        // A null source ends here without calling the listener, which is how a picker closed
        // without a choice is dropped once cropping is on.
        if (source == null) {
            return;
        }
        String output = createTempImagePath();
        if (TextUtils.isEmpty(output)) {
            return;
        }

        UCrop.Options options = new UCrop.Options();
        Context context = activity;
        // Falls back to the fragment's activity when no activity is held; the fragment must then
        // be attached.
        if (context == null) {
            context = fragment.getActivity();
        }
        final int white = context.getResources().getColor(R.color.e);
        options.setToolbarColor(white);
        options.setStatusBarColor(white);
        options.setStatusBarColor(0);
        options.setHideBottomControls(true);

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);

        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        // cropEnabled only switches the circular dimmed overlay; the crop rectangle itself always
        // follows the target aspect ratio.
        options.setCircleDimmedLayer(this.cropEnabled);
        options.setShowCropFrame(false);

        options.setDimmedLayerColor(0);

        // 按目标宽高计算裁剪比例
        float aspectX = 1;
        float aspectY = 1;
        float targetWidth = getTargetWidth();
        float targetHeight = getTargetHeight();
        if (targetWidth > targetHeight) {
            aspectX = targetWidth / targetHeight;
        } else if (targetWidth < targetHeight) {
            aspectY = targetHeight / targetWidth;
        }
        // Both branches start UCrop from an activity, the fragment's own activity in the first
        // case. The result with UCrop.REQUEST_CROP therefore comes back to that activity's
        // onActivityResult, which has to forward it here.
        if (fragment != null) {
            UCrop.of(source, Uri.fromFile(new File(output)))
                    .withOptions(options)
                    .withAspectRatio(aspectX, aspectY)
                    .withMaxResultSize(getTargetWidth(), getTargetHeight())
                    .start(fragment.getActivity());
        } else {
            UCrop.of(source, Uri.fromFile(new File(output)))
                    .withOptions(options)
                    .withAspectRatio(aspectX, aspectY)
                    .withMaxResultSize(getTargetWidth(), getTargetHeight())
                    .start(activity);
        }
    }

    /**
     * Single funnel for the photo picker, both camera paths and the gallery intent. Without valid
     * targets a null Uri is skipped. With them, startCrop does the null check and the listener
     * hears only the cropped output.
     */
    public final void handleImageUri(Uri uri) {
        if (getTargetWidth() <= 0 || getTargetHeight() <= 0) {
            if (pickedCallback != null && uri != null) {
                pickedCallback.onPicked(uri);
            }
        } else {
            startCrop(uri);
        }
    }

    public void requestPickPermissions(final int source) {
        // The XXPermissions request is built up front but only sent after the user confirms the
        // notice dialog.
        final XXPermissions permissions = XXPermissions.with(activity).unchecked();
        if (source == 0) {
            final String[] permissionStrs = BasePermissions.Group.storageCamera;
            // A null or empty permission group means nothing to ask for, so the pick starts
            // straight away.
            if (permissionStrs == null || permissionStrs.length == 0) {
                dispatchPick(source);
                return;
            }
            permissions.permission(permissionStrs);
            boolean needRequest = AppPermissionsManager.hasDeniedPermissions(
                    activity, permissionStrs
            );
            // Any denied permission first shows an explanation dialog. Its confirm button sends
            // the system request, and cancel ends the flow with no pick.
            if (needRequest) {
                DialogUtil.showCameraPermissionNoticeDialog(activity,  new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        permissions.request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Only a permanent denial leads to the app settings dialog; an
                                // ordinary denial just ends the flow.
                                if (doNotAskAgain) {
                                    Activity activity = fragment == null ? PhotoPickerDelegate.this.activity : fragment.getActivity();
                                    DialogUtil.showAppSettingsDialog(activity, com.valvivia.zmoofit.R.string.permission_camera_tip, null, 2);
                                }

                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Partial grants do nothing; the pick starts only when every
                                // requested permission was granted.
                                if (all) {
                                    dispatchPick(source);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                dispatchPick(source);
            }
        } else {
            // The gallery branch mirrors the camera one, using the image storage group and the
            // storage notice dialog.
            final String[] permissionStrs = BasePermissions.Group.storageImages;
            if (permissionStrs == null || permissionStrs.length == 0) {
                dispatchPick(source);
                return;
            }
            permissions.unchecked().permission(permissionStrs);
            boolean needRequest = AppPermissionsManager.hasDeniedPermissions(
                    activity, permissionStrs
            );
            if (needRequest) {
                DialogUtil.showStoragePermissionDialog(activity, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        permissions.request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (doNotAskAgain) {
                                    Activity activity = fragment == null ? PhotoPickerDelegate.this.activity : fragment.getActivity();
                                    DialogUtil.showAppSettingsDialog(activity, com.valvivia.zmoofit.R.string.permission_storage_tip, null, 2);
                                }
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    dispatchPick(source);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                dispatchPick(source);
            }
        }
    }


    /**
     * Uses the system photo picker limited to images. The chosen Uri, or null if the user backs
     * out, goes to handleImageUri through the launcher registered in the constructor.
     */
    public void launchGalleryPicker() {
        PickVisualMediaRequest build =
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
        pickMediaLauncher.launch(build);
    }

    /**
     * Results of intents started here come back only if the host forwards its onActivityResult to
     * this delegate.
     */
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is dropped, including a cancelled crop, so the listener is never told
        // about cancellation.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101: // 相册选择
                if (data != null) {
                    handleImageUri(data.getData());
                }
                break;
            case 100: // 拍照
                // Below Q the camera output is addressed by file path; on Q and later it is
                // addressed by the content Uri stored by launchCameraIntent.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    handleImageUri(Uri.fromFile(new File(photoPath)));
                } else {
                    if (photoUri != null) {
                        handleImageUri(photoUri);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // UCrop reads the output Uri from the result intent; here the listener receives
                // the cropped file, not the source image.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null && pickedCallback != null) {
                    pickedCallback.onPicked(resultUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for request codes outside 1, 2 and 257 so the host can handle them, and also
     * after showing the settings dialog for a permanent denial; otherwise it returns true. A grant
     * for 1 or 2 resumes the camera or gallery launch through cameraUtil, which dispatchPick must
     * already have created.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<Integer> l = Arrays.asList(1, 2, 257);
        if (!l.contains(requestCode)) {
            return false;
        }
        switch (requestCode) {
            case 1: // 相机权限
                if (AppPermissionsManager.isAllGranted(grantResults)) {
                    cameraUtil.takePhoto(activity);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        DialogUtil.showAppSettingsDialog(activity, com.valvivia.zmoofit.R.string.permission_camera_tip, null, 1);
                        return false;
                    }
                }
                break;
            case 2: // 存储权限
                if (AppPermissionsManager.isAllGranted(grantResults)) {
                    cameraUtil.pickImage();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogUtil.showAppSettingsDialog(activity, com.valvivia.zmoofit.R.string.permission_storage_tip, null, 2);
                        return false;
                    }
                }
                break;
            case 257:
                // Code 257 never starts a pick; it only checks for a permanent denial to offer the
                // settings dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DialogUtil.showAppSettingsDialog(activity, com.valvivia.zmoofit.R.string.permission_storage_tip, null, 2);
                    return false;
                }
                break;
            default:
                break;
        }

        return true;
    }

    public void setPhotoPickedListener(onPhotoPicked listener) {
        pickedCallback = listener;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Receives the final image Uri: the cropped output when targets are positive, otherwise the
     * picked or captured Uri unchanged.
     */
    public interface onPhotoPicked {

        void onPicked(Uri uri);
    }

    public void showHeaderDialog() {
        // Built once and reused; the isShowing check stops repeated taps from stacking a second
        // show.
        if (headerDialog == null) {
            headerDialog = new SelectHeaderDialog(activity) {
                @Override
                public void onPositiveClick() {
                    requestPickPermissions(0);
                }

                @Override
                public void onNegativeClick() {
                    // The camera button goes through the permission check first, while this
                    // gallery button opens the photo picker with no permission request.
                    launchGalleryPicker();
                }
            };
        }
        if (headerDialog.isShowing()) {
            return;
        }
        headerDialog.show();
    }
}
