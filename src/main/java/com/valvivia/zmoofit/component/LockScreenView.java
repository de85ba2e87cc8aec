/*
 * Draws a slide-to-unlock bar: a rounded track in the XML color, a blue fill growing from the
 * left, and a thumb bitmap that follows the finger. A drag only starts on the thumb, moves set
 * offsetX, onDraw clamps it to the track, and lifting the finger snaps it back. When the thumb
 * reaches the right end, onDraw calls ICallBack.onUnlock once per gesture, guarded by
 * unlockNotified, which each new down resets. Sizes are set in onSizeChanged, so drawing relies on
 * it having run.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.BitmapUtil;

public class LockScreenView extends View {

    public Bitmap normalBitmap;
    public Bitmap pressedBitmap;
    public Paint paint;

    public float startX;
    public float startY;
    public float bottom;
    public float viewWidth;
    public float offsetX;

    public float radiusX;
    public float radiusY;

    public float maxSize;
    public float bitmapWidth;
    public final int minDistance = 10;

    public ICallBack callBack;
    public int color;
    private boolean unlockNotified;

    public LockScreenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.P0);
        // initSizes and onTouchEvent read normalBitmap's width, so the drawable at R0 has to
        // produce a bitmap.
        normalBitmap = BitmapUtil.drawableToBitmap(typedArray.getDrawable(R.styleable.R0));
        pressedBitmap = BitmapUtil.drawableToBitmap(typedArray.getDrawable(R.styleable.S0));
        color = typedArray.getColor(R.styleable.Q0, 0);
        typedArray.recycle();

        initPaint();
    }

    /**
     * The track height equals the thumb's larger side: for a 60x40 bitmap, maxSize and bottom are
     * 60 and the corner radii are 30 and 20.
     */
    public final void initSizes() {
        bitmapWidth = normalBitmap.getWidth();
        int bitmapHeight = normalBitmap.getHeight();
        maxSize = Math.max(bitmapWidth, bitmapHeight) * 1.0f;
        startX = 0;
        startY = 0;
        viewWidth = getWidth();
        bottom = maxSize;
        offsetX = startX;
        radiusX = bitmapWidth / 2;
        radiusY = bitmapHeight / 2.0f;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿

        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamps the thumb between the left edge and viewWidth - maxSize; with viewWidth 600 and
        // maxSize 60, a finger at x 700 draws the thumb at 540.
        if (offsetX < startX) {
            offsetX = startX;
        } else if (offsetX > viewWidth - maxSize) {
            offsetX = viewWidth - maxSize;
        }
        paint.setColor(color);
        canvas.drawRoundRect(startX, startY, viewWidth, bottom, radiusX, radiusY, paint);

        paint.setColor(Color.parseColor("#007EDE"));
        canvas.drawRoundRect(startX, startY, offsetX + bitmapWidth, bottom, radiusX, radiusY, paint);

        // Exact equality holds after snap-back or clamping to startX, so the normal bitmap shows
        // only at rest on the left.
        if (startX == offsetX) {
            canvas.drawBitmap(normalBitmap, offsetX, startY, paint);
        } else {
            canvas.drawBitmap(pressedBitmap, offsetX, startY, paint);
        }

        // 解锁
        if (offsetX >= viewWidth - maxSize && callBack != null && !unlockNotified) {
            // The flag is set before the callback, so redraws while the thumb stays at the end do
            // not repeat onUnlock.
            unlockNotified = true;
            callBack.onUnlock();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSizes();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 只有滑动到左侧图片才触发背景滑动
                if (event.getX() < normalBitmap.getWidth()) {
                    // 一开始就焦点拦截，确保只滑动背景
                    getParent().requestDisallowInterceptTouchEvent(true);
                    unlockNotified = false;
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // A move counts only once the finger is more than 10px right of the thumb's
                // centre, and offsetX takes the raw finger x as the thumb's left edge.
                if ((int) (event.getX() - normalBitmap.getWidth() / 2) > 10) { // 至少滑动10个像素
                    // 拿到滑动事件
                    offsetX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The unlock flag is not cleared here; only the next down resets it.
                offsetX = startX;
                postInvalidate();
                // 用户离开后恢复父控件的自由滑动
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    public void setICallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public interface ICallBack {
        void onUnlock();
    }

}
