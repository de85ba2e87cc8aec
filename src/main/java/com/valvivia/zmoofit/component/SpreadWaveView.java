/*
 * Draws concentric circles centred in the view. It either shows a fixed set of rings or runs an
 * animation in which a new circle appears every speed milliseconds, grows from initialRadius
 * towards maxRadius and fades out over duration milliseconds. start() sets running and fires
 * spawnRunnable, which adds circles through spawnCircle and reposts itself. onDraw paints each
 * circle according to its age, drops circles older than duration and requests another frame while
 * circles remain and running is true. Circle reads the view's duration, interpolator and radii, so
 * changing them also affects circles already on screen.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpreadWaveView extends View {

    public boolean running;

    public Paint paint;

    public long duration = 2000L;
    public int speed = 500;

    public List<Circle> circles = new ArrayList<>();
    public Interpolator interpolator = new LinearInterpolator();
    public long lastSpawnTime;

    public boolean fixedRadii = true;

    public float initialRadius;
    public float maxRadius;
    public float maxRadiusRate = 1.0f;
    public boolean maxRadiusFixed;

    /**
     * Reposts itself every speed milliseconds until running is false; stop() ends the chain at the
     * next tick and does not remove the posted callback.
     */
    public Runnable spawnRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnCircle();
                postDelayed(spawnRunnable, speed );
            }
        }
    };

    public SpreadWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    /**
     * Throttles spawning: lastSpawnTime starts at 0, so the first call always adds a circle, and a
     * call within speed milliseconds of the last spawn is ignored.
     */
    public final void spawnCircle() {
        long now = System.currentTimeMillis();
        if (now - lastSpawnTime < speed) {
            return;
        }
        Circle circle = new Circle();
        circles.add(circle);
        invalidate();
        lastSpawnTime = now;
    }

    public void showFixedCircles() {
        // Does nothing while animating; otherwise replaces all circles with four rings at
        // fractions 0.4, 0.6, 0.8 and 1. With the linear interpolator the ring at 1 gets alpha (1
        // - 1) * 255 = 0 and is not visible.
        if (!running) {
            fixedRadii = true;
            circles.clear();
            //展示固定的几个视图
            float[] fixed = new float[]{0.4f, 0.6f, 0.8f, 1f};
            for (int i = 0; i < fixed.length; i++) {
                Circle circle = new Circle(fixed[i]);
                circles.add(circle);
            }
            invalidate();
        }

    }

    public void applyPaintStyle(Paint.Style style, float width) {
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    public void start() {
        // Cleared even when already running, so a call always switches drawing back to time-based
        // circles; run() spawns the first circle at once rather than after speed ms.
        fixedRadii = false;
        if (!running) {
            running = true;
            spawnRunnable.run();
        }
    }

    public void stop() {
        // Only stops spawning and frame requests; circles stay in the list, drawn as last painted,
        // until something else invalidates the view.
        running = false;
    }

    /**
     * Removes every circle, so the view draws nothing until circles are added again.
     */
    public void clear() {
        circles.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            // Fixed mode draws each circle at its stored fraction and never removes any.
            if (fixedRadii) {
                paint.setAlpha(circle.getAlphaAt(circle.getFraction()));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circle.radiusAt(circle.getFraction()), paint);
            } else {
                // Example: with duration 2000, a circle spawned 500 ms ago is alive and, with a
                // linear interpolator, gets alpha (1 - 0.25) * 255 = 191 and radius initialRadius
                // + 0.25 * (maxRadius - initialRadius).
                boolean alive = System.currentTimeMillis() - circle.startTime < duration;
                if (alive) {
                    paint.setAlpha(circle.getAlpha());
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circle.getRadius(), paint);
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the walk.
                    iterator.remove();
                }
            }

        }
        // Keeps the animation loop going; once the list is empty or running is false, no further
        // frame is requested here.
        if (circles.size() > 0 && running) {
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusFixed) {
            // Used only if setMaxRadius was never called. For example, a 300x200 view with rate 1
            // gives 100. setMaxRadiusRate takes effect only at the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // Null falls back to linear, so Circle never calls through a null interpolator.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // Pins the radius so onSizeChanged no longer overwrites it.
        this.maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        // Always pairs the style with a stroke width of 200; applyPaintStyle chooses another
        // width.
        applyPaintStyle(style, 200f);
    }


    /**
     * 圆
     */
    public class Circle {
        public float fraction;
        public long startTime;

        public Circle(float fraction) {
            // For fixed rings: startTime stays 0 because fixed mode reads only the fraction.
            this.fraction = fraction;
        }

        public Circle() {
            // For animated circles: age, alpha and radius are all measured from this time.
            startTime = System.currentTimeMillis();
        }

        /**
         * 透明度
         */
        public int getAlpha() {
            float fraction = 1f * (System.currentTimeMillis() - startTime) / duration;
            return (int) ((1 - interpolator.getInterpolation(fraction)) * 255);
        }
        /**
         * 透明度
         */
        public int getAlphaAt(float fraction) {
            return (int) ((1 - interpolator.getInterpolation(fraction)) * 255);
        }

        /**
         * 半径
         */
        public float getRadius() {
            float fraction = 1f * (System.currentTimeMillis() - startTime) / duration;
            return radiusAt(fraction);
        }
        /**
         * 半径
         */
        public float radiusAt(float fraction) {
            float current = initialRadius + interpolator.getInterpolation(fraction) * (maxRadius - initialRadius);
            // Clamps only from above, so an interpolator that overshoots past 1 stops at
            // maxRadius.
            if(current>maxRadius){
                return maxRadius;
            }
            return current;
        }

        public float getFraction() {
            return fraction;
        }
    }
}
