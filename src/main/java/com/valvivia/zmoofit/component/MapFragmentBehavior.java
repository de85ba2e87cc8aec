/*
 * CoordinatorLayout behavior for a FrameLayout child that keeps the parent from intercepting a
 * gesture while it runs and lifts that block when it ends. It never intercepts itself, so events
 * still reach the child. Its nested-scroll overrides log their arguments, and it declines nested
 * scrolls.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvivia.zmoofit.util.LogUtil;

public class MapFragmentBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    public MapFragmentBehavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this signature to create the behavior when it is declared in layout
     * XML.
     */
    public MapFragmentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child,
                     @NonNull MotionEvent ev) {
        // getAction is compared without masking, so multi-touch pointer actions fall to default
        // and leave the flag unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                parent.requestDisallowInterceptTouchEvent(true); // 关键，让父布局不拦截事件
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Without clearing the flag on up or cancel, the parent could not intercept later
                // gestures.
                parent.requestDisallowInterceptTouchEvent(false); // 关键，取消父布局不拦截事件
                break;
            default:
                break;
        }
        // Returning false leaves every event with the child; only the parent's interception flag
        // is adjusted.
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull FrameLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        LogUtil.debug("onNestedPreScroll",
                "child, ", child,
                "target, ", target,
                "dx, ", dx,
                "dy, ", dy);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FrameLayout child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes, int type) {
        LogUtil.debug("onNestedPreScroll",
                "child, ", child,
                "target, ", target,
                "axes, ", axes,
                "type, ", type);
        // Returning false declines the nested scroll started by target for this child.
        return false;
    }
}
