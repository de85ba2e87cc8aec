package com.lzy.imagepicker;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for ImagePicker's FileUtil (the library is not served): the folder on external storage
 * where pictures are saved. Callers create it when they need it.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator + "ImagePicker";
    }
}
