/*
 * Single callback that receives a captured map image as an Android Bitmap.
 */
package com.valvivia.zmoofit.moudle.sport.callback;

import android.graphics.Bitmap;

public interface MapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
