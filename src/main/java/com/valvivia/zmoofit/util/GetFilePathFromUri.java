package com.valvivia.zmoofit.util;

import android.content.Context;
import android.net.Uri;

/**
 * 从 Uri 获取文件路径
 */
public class GetFilePathFromUri {

    /**
     * The readable file behind the Uri, see RealPathFromUriUtils; null when there is none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return RealPathFromUriUtils.getRealPathFromUri(context, uri);
    }
}
