package com.yzq.zxinglibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

/**
 * Stand-in for yzq zxinglibrary's ViewfinderView (the library is not served): draws the scan frame
 * over the camera preview, a dimmed mask around it, its corners and a moving scan line, in the
 * colours of the ZxingConfig.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private ZxingConfig config;
    private CameraManager cameraManager;
    private ValueAnimator animator;
    private int scanLineTop;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    private int color(int resId, int fallback) {
        return resId == 0 ? fallback : getResources().getColor(resId, getContext().getTheme());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || cameraManager == null) {
            return;
        }
        // the part of the preview that is decoded; the preview fills this view
        frame.set(cameraManager.getFramingRectInPreview(width, height));
        int side = Math.min(frame.width(), frame.height());
        if (animator == null) {
            animator = ValueAnimator.ofInt(frame.top, frame.bottom);
            animator.setDuration(3000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                scanLineTop = (int) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int frameLine = color(config == null ? 0 : config.getFrameLineColor(), Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(frameLine);
        canvas.drawRect(frame, paint);

        int corner = side / 10;
        int thick = 8;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(config == null ? 0 : config.getReactColor(), Color.WHITE));
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        int line = Math.max(frame.top, Math.min(frame.bottom - 4, scanLineTop));
        paint.setColor(color(config == null ? 0 : config.getScanLineColor(), Color.WHITE));
        canvas.drawRect(frame.left + thick, line, frame.right - thick, line + 4, paint);
    }
}
