/*
 * Shows a press-and-hold control: in mode 0 a centred bitmap, plus a circular arc that fills step
 * by step while the view is held. A press posts animationRunnable after pressTimeout, which leaves
 * the idle state. Each onDraw then queues message 0 after frameDelay, and the handler adds
 * progressStep and redraws. A full arc calls onFinish and resets in mode 0, or shows a check mark
 * in mode 1. Releasing before pressTimeout counts as a click, and release or cancel drops all
 * pending messages.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.BitmapUtil;

public class RoundView extends View {
    public Paint paint;
    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;
    public int color;
    public Bitmap bitmap;
    public float strokeWidth;
    public float offsetX;
    public float offsetY;
    public int mode;
    /**
     * Message 0 is one animation frame: with the defaults, 360 / 20 gives 18 frames 50 ms apart,
     * about 0.9 s for a full ring. The clamp keeps progress from passing sweepAngle.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progress += progressStep;
                    if (progress > sweepAngle) progress = sweepAngle; //矫正

                    invalidate();
                    break;
                default:
                    break;
            }
        }
    };
    public ICallBack callBack;
    public boolean idle = true; //默认没动画
    /**
     * Starting at -90 degrees puts the arc's origin at the top of the circle, because Canvas
     * angles start at 3 o'clock and run clockwise.
     */
    public float startAngle = -90f;
    public float progress = 0f;
    public float sweepAngle = 360f;
    public float progressStep = 20f;
    public long frameDelay = 50, touchDownTime;
    public final long pressTimeout = 150;
    public boolean running = true;

    /**
     * Acts only in mode 0. It stops once progress reaches sweepAngle; otherwise it clears idle and
     * restarts progress on its first run, then reposts itself on the main looper.
     */
    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (mode == 0) {
                if (progress >= sweepAngle) {
                    handler.removeCallbacksAndMessages(null);
                    return; //停止残留消息
                }
                if (idle) {
                    idle = false;
                    progress = 0f;
                    invalidate();

                }
                handler.post(this);
            }
        }
    };

    public RoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final float sp2px(float value) {
        Context context = getContext();
        Resources resources = null;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.getDisplayMetrics());
    }

    /**
     * Must run after color and strokeWidth are read, since it copies them into the paint; round
     * caps give the arc rounded ends.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
        // While idle, or past the end, only the bitmap is drawn; the state is reset and another
        // frame is requested.
        if (idle || progress > sweepAngle) {
            idle = true;
            progress = 0f;
            invalidate();
            return;
        }
        // A faint full ring at alpha 100 is drawn as the track, then the progress arc at full
        // alpha on top of it.
        paint.setAlpha(100);
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, startAngle, sweepAngle, false, paint);
        paint.setAlpha(255);
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, startAngle, progress > sweepAngle ? sweepAngle : progress, false, paint);
        if (mode == 1 && progress >= sweepAngle) { //绘制对号
            // Check-mark points are in twentieths of the view size; in a 200 by 200 view they are
            // (60,100), (100,130) and (140,80).
            float x1 = getWidth() * 6f / 20f;
            float y1 = getHeight() * 10f / 20f;
            float x2 = getWidth() * 10f / 20f;
            float y2 = getHeight() * 13f / 20f;
            float x3 = getWidth() * 14f / 20f;
            float y3 = getHeight() * 8f / 20f;
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x2, y2, x3, y3, paint);
        }
        if (progress < sweepAngle) {
            // Schedules the next frame; the handler increments progress and invalidates, which
            // brings control back here.
            handler.sendEmptyMessageDelayed(0, frameDelay);
        } else {
            if (mode == 0) {
                if (callBack != null) callBack.onFinish();
                idle = true;
                progress = 0f;
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap must be non-null by the first layout. The offsets centre it: a 120 px bitmap
        // in a 200 px view gives offset 40, and the arc box is inset by half of that, running from
        // 20 to 180.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        offsetX = Math.abs(bitmapWidth - w) / 2f;
        offsetY = Math.abs(bitmapHeight - h) / 2f;
        arcLeft = offsetX / 2f;
        arcTop = offsetY / 2f;
        arcRight = getWidth() - arcLeft;
        arcBottom = getHeight() - arcTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                handler.postDelayed(animationRunnable, pressTimeout);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacksAndMessages(null); //取消 Runnable 的执行
                // A press shorter than pressTimeout counts as a click, because the delayed
                // animation never started.
                if (System.currentTimeMillis() - touchDownTime < pressTimeout) {
                    if (callBack != null) callBack.onClick();

                }
                if (mode == 0) {
                    idle = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                if (mode == 0) {
                    idle = true;
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the later move, up and cancel events coming to this view.
        return true;
    }

    public void setICallBack(ICallBack callBack) {
        this.callBack = callBack;
    }


    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable indices are used as they stand. Colour defaults to transparent, mode to 0 and
        // stroke width to 10 sp, and the array is recycled before initPaint reads the fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.f1);
        color = typedArray.getColor(R.styleable.h1, Color.TRANSPARENT);
        bitmap = BitmapUtil.drawableToBitmap(typedArray.getDrawable(R.styleable.i1));
        mode = typedArray.getInteger(R.styleable.j1, 0);
        // getDimension already returns pixels; the default is 10 sp converted to pixels.
        strokeWidth = typedArray.getDimension(R.styleable.g1, sp2px(10f));
        typedArray.recycle();
        initPaint();
    }

    public interface ICallBack {

        void onFinish();

        void onClick();
    }

}
