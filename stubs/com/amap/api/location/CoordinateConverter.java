package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for AMap's CoordinateConverter: tells whether a point lies in the area that AMap's map
 * data cover (China), here by the country's bounding box.
 */
public class CoordinateConverter {

    public CoordinateConverter(Context context) {
    }

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.56 && longitude >= 73.66 && longitude <= 135.05;
    }
}
