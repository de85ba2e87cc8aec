package com.valvivia.zmoofit.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片路径转 Uri 工具类
 */
public class ImageUriUtil {

    /**
     * A "content://" string is parsed as it is. A file path gives the MediaStore Uri of that image
     * when the gallery knows it, else a file Uri when the file exists; otherwise null.
     */
    public static Uri getImageUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            return Uri.parse(path);
        }
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (RuntimeException e) {
            LogUtil.error("getImageUri: query failed ", e.getMessage());
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
