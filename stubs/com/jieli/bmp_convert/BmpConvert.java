package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for JieLi bmp_convert's BmpConvert (a device library that is not served). The vendor's
 * watch picture format is not available, so this plain stand-in decodes the picture file and writes
 * it to the output path as JPEG, reporting onStart and then onStop(success, outFilePath) on the
 * calling thread.
 */
public class BmpConvert {

    private boolean released;

    public boolean bitmapConvert(int type, String inFilePath, String outFilePath, ConvertParam param, OnConvertListener listener) {
        if (released) {
            throw new IllegalStateException("BmpConvert is released");
        }
        if (listener != null) {
            listener.onStart(inFilePath);
        }
        boolean success = false;
        Bitmap bitmap = inFilePath == null ? null : BitmapFactory.decodeFile(inFilePath);
        if (bitmap != null && outFilePath != null) {
            try (FileOutputStream out = new FileOutputStream(outFilePath)) {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                success = false;
            }
        }
        if (listener != null) {
            listener.onStop(success, success ? outFilePath : null);
        }
        return success;
    }

    public void release() {
        released = true;
    }
}
