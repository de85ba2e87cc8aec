/*
 * Shares a bitmap as an image file through the system share chooser. shareWithPermission asks for
 * storage permission, and when it is granted, share opens a share dialog. Only one such dialog is
 * kept, in a static field that replaces any earlier one. When a destination is picked, the
 * callback checks the network, saves the bitmap to the gallery and to a new file, and sends a
 * FileProvider URI for that file to a chooser.
 */
package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareActionUtil {

    public static Dialog dialog;

    public static void share(Activity activity, Bitmap bitmap) {
        showShareDialog(activity, bitmap);
    }


    public static String getImagePath() {
        return createImageFilePath();
    }

    public  static Dialog setDialog(Dialog dialog) {
        ShareActionUtil.dialog = dialog;
        return dialog;
    }

    /**
     * From Android Q the file goes in the public Pictures folder, named by the current
     * milliseconds. Below Q it goes in the image picker's save folder, named by a timestamp
     * precise to the second, so two calls within one second return the same path.
     */
    public static String createImageFilePath() {
        String imageFileName = String.valueOf(System.currentTimeMillis());
        HBManager.getInstance().getApplication();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q 及以上保存到公共图片目录
            String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            return  PATH + File.separator + imageFileName + ".jpg";
        } else {
            String directory;
            directory = com.lzy.imagepicker.FileUtil.getSaveDir();

            // The folder is created only when external storage is mounted; otherwise the path is
            // still returned, for a folder that may not exist.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(directory);
                if (!file.exists()) {
                    file.mkdirs();// 创建文件夹
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String filename = sdf.format(new Date(System.currentTimeMillis()));
            return directory + File.separator + filename + ".jpg";
        }

    }


    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    public static void showShareDialog(final Activity activity, Bitmap bitmap) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogUtil.showShareDialog(activity, bitmap, new BaseDialog.IShareCallBack() {
            @Override
            public void onShare(int destType, final Bitmap bitmap, Dialog dialog) {
                // Without a connection a toast is shown and nothing is saved or shared.
                if (!NetUtil.isNetworkConnected(activity.getApplicationContext())) {
                    ToastUtil.show(activity.getApplicationContext(), R.string.C4);
                    return;
                }
                BitmapUtil.saveImageToGallery(activity, bitmap);
                Uri uri;
                String imagePath = getImagePath();
                BitmapUtil.saveBitmapToFile(imagePath, bitmap);
                File image = new File(imagePath);
                // The authority is the package name plus ".fileProvider" and has to match a
                // provider the app declares, or getUriForFile throws.
                uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", image);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.G6)));
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The field is cleared only while it still holds this dialog, so when an older
                // dialog closes after a newer one replaced it, the newer reference is kept.
                if (ShareActionUtil.dialog == dialog) {
                    ShareActionUtil.setDialog(null);
                }
            }
        });
    }

    public static void shareWithPermission(final Activity activity, final Bitmap bitmap) {
        XXPermissions.with(activity)
                .unchecked()
                .permission(BasePermissions.Group.storage)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean flag) {

                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean flag) {
                        // Sharing starts only when the flag is true; a denial reaches the empty
                        // onDenied and does nothing.
                        if (flag) {

                           ShareActionUtil.share(activity,bitmap);
                        }
                    }
                });
    }
}
