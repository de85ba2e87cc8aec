/*
 * Holds three Camera.Size comparators: ascending by width, ascending by height, descending by
 * width. They are inner classes, so creating one needs a CameraUtil instance.
 */
package com.valvivia.zmoofit.component;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraUtil {
    public class CameraAscendSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            // Only width is compared; sizes of equal width compare as 0 whatever their height, so
            // a stable sort keeps their input order.
            if (a.width == b.width) {
                return 0;
            } else if (a.width > b.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public class CameraAscendSizeComparatorForHeight implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            if (a.height == b.height) {
                return 0;
            } else if (a.height > b.height) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Same test with results swapped, giving widest first.
     */
    public class CameraDropSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            if (a.width == b.width) {
                return 0;
            } else if (a.width < b.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
