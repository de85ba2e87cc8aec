/*
 * A MapView that records in the public multiTouch flag whether the current gesture has used two or
 * more pointers, then passes each touch event on unchanged.
 */
package com.valvivia.zmoofit.moudle.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

public class DrawMapView extends MapView {

    public boolean multiTouch = false;

    /**
     * The flag turns on once any event has two pointers and stays on until ACTION_UP or
     * ACTION_CANCEL ends the gesture; every event still reaches the map.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            multiTouch = true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP ||
                event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            multiTouch = false;
        }
        return super.dispatchTouchEvent(event);
    }

    protected DrawMapView() {
        super(null);
    }

    public DrawMapView(Context context) {
        super(context);
    }

    public DrawMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
