package com.valvivia.zmoofit.util;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valvivia.zmoofit.constant.AppConstant;

import java.io.File;

/**
 * 拍照 / 相册选图
 * <p>
 * Builds the camera and gallery intents; the owner starts them through launchCameraIntent and
 * launchIntent and reads the results under REQUEST_CAMERA and REQUEST_PICK.
 */
public abstract class CameraUtil {

    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PICK = 101;

    /**
     * Starts an intent whose result comes back under requestCode.
     */
    public abstract void launchIntent(Intent intent, int requestCode);

    /**
     * Starts the camera intent. The photo is written to uri; below Android Q that is the file at
     * photoPath, from Q on a new gallery entry (photoPath is then null).
     */
    public abstract void launchCameraIntent(Intent intent, int requestCode, Uri uri, String photoPath);

    public void takePhoto(AppCompatActivity activity) {
        Uri uri;
        String photoPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, ImageUtil.newImageName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File file = new File(AppConstant.getTempPicDir(), ImageUtil.newImageName());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            photoPath = file.getAbsolutePath();
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        }
        if (uri == null) {
            LogUtil.error("CameraUtil, no place for the photo");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launchCameraIntent(intent, REQUEST_CAMERA, uri, photoPath);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        launchIntent(intent, REQUEST_PICK);
    }
}
