package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for AMap's BitmapDescriptor: the picture of a marker or line texture, given as a bitmap,
 * a drawable resource (decoded when first drawn) or a default marker hue.
 */
public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.hue = hue;
    }

    /** The picture, or null for a default marker, which is drawn as a dot of getHue(). */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0 && context != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    public float getHue() {
        return hue;
    }
}
