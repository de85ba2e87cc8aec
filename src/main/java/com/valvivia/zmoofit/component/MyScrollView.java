/*
 * A vertical ScrollView that declines to intercept a move event while the gesture's accumulated
 * horizontal travel exceeds its vertical travel, leaving such swipes to child views. The four
 * public fields carry gesture state from one touch event to the next.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals reset on each down event, so distance from one gesture never carries into
                // the next.
                totalDx = 0f;
                totalDy = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX();
                // Steps are summed as absolute values: moving right 30 px and then left 30 px adds
                // 60 to totalDx, not 0.
                totalDx += Math.abs(dx - lastX);
                float dy = ev.getY();
                totalDy += Math.abs(dy - lastY);
                lastX = dx;
                lastY = dy;
                // 横向滑动距离更大时不拦截
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
