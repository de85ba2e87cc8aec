package com.valvivia.zmoofit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转角度与形状工具类
 */
public class BitmapUtils {

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the image's EXIF orientation asks for; 0
     * when the file has none or can't be read.
     */
    public static int readImageDegree(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            LogUtil.error("readImageDegree failed: ", path, " ", e.getMessage());
            return 0;
        }
    }

    public static int getRotationDegree(String path) {
        return readImageDegree(path);
    }

    public static int getDegree(String path) {
        return readImageDegree(path);
    }

    /**
     * The largest centred circle of the bitmap, outside it transparent.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
