/*
 * Builds a MediaStore content URI for one audio item by appending its numeric id to the external
 * audio collection URI.
 */
package com.valvivia.zmoofit.util;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Audio 媒体文件工具类
 */
public class MediaFileHelper {

    public static Uri getAudioContentUri(long audioId) {
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(audioId));
    }
}
