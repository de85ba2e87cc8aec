/*
 * A Google Maps SupportMapFragment that lays a transparent, full-size FrameLayout over its view
 * and passes each touch event reaching that overlay to an optional listener. The listener only
 * observes: its return value is ignored, and the event continues through normal dispatch to the
 * map beneath.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * 可监听触摸事件的地图Fragment
 */
public class MySupportMapFragment extends SupportMapFragment {
    /**
     * Static accessor that the inner wrapper uses to read its enclosing fragment's listener.
     */
    public static View.OnTouchListener getTouchListener(MySupportMapFragment myMapView) {
        return myMapView.touchListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public View.OnTouchListener touchListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The overlay is appended as the last child, so it sits above the map and sees touches
        // first. The cast assumes the parent fragment returns a ViewGroup.
        View layout = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        // 自定义的View
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (MySupportMapFragment.getTouchListener(MySupportMapFragment.this) != null) {
                MySupportMapFragment.getTouchListener(MySupportMapFragment.this).onTouch(this, ev);
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
