/*
 * Button whose background switches to a progress color while an inset fill shape grows from the
 * left in proportion to progress. Once the fill is drawn at maximum, the background returns to
 * normal. setProgress stores the value and requests a redraw; onDraw paints the fill and sets
 * finished when progress equals maxProgress. resetProgress also restores the normal background and
 * sets finished.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valvivia.zmoofit.R;

/**
 * 带进度条功能的按钮
 */
public class ProgressButton extends AppCompatButton {

    public GradientDrawable normalDrawable;
    public GradientDrawable progressDrawable;
    public GradientDrawable fillDrawable;
    public float radius = 0;
    public float inset = 0;
    public int maxProgress = 100;
    public int minProgress = 0;
    public int progress;
    public boolean finished;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(context, attrs);
    }

    public void resetProgress() {
        setBackgroundDrawable(normalDrawable);
        finished = true;
        progress = minProgress;
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        progressDrawable = new GradientDrawable();
        fillDrawable = new GradientDrawable();
        normalDrawable = new GradientDrawable();

        int normalColor = getResources().getColor(R.color.a);
        int fillColor = getResources().getColor(R.color.b);
        int progressColor = getResources().getColor(R.color.a);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.d);
        try {
            inset = array.getDimension(R.styleable.l, inset);
            radius = array.getDimension(R.styleable.f, radius);
            normalColor = array.getColor(R.styleable.e, normalColor);
            normalDrawable.setColor(normalColor);
            progressColor = array.getColor(R.styleable.j, progressColor);
            progressDrawable.setColor(progressColor);
            fillColor = array.getColor(R.styleable.k, fillColor);
            fillDrawable.setColor(fillColor);
            progress = array.getInteger(R.styleable.i, progress);
            minProgress = array.getInteger(R.styleable.h, minProgress);
            maxProgress = array.getInteger(R.styleable.g, maxProgress);
        } finally {
            array.recycle();
        }

        normalDrawable.setCornerRadius(radius);
        progressDrawable.setCornerRadius(radius);
        // The fill's corner radius is reduced by the inset so that its curve follows the outer
        // shape across the inset gap.
        fillDrawable.setCornerRadius(radius - inset);
        setBackgroundDrawable(normalDrawable);
        finished = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress > minProgress && progress <= maxProgress && !finished) {
            // The fill width is the fraction of the range times the measured width: with min 0,
            // max 100, progress 40 and a 500 px width, it is 200 px. It is raised to at least
            // twice the radius, and the inset is trimmed from every side.
            float width = getMeasuredWidth() * ((float) (progress - minProgress) / (maxProgress - minProgress));
            float widthForProgress = width < radius * 2 ? radius * 2 : width;
            fillDrawable.setBounds((int) inset, (int) inset, (int) (widthForProgress - inset),
                    getMeasuredHeight() - (int) inset);
            fillDrawable.draw(canvas);
            // Reaching max restores the normal background and sets finished, so later draws skip
            // the fill.
            if (progress == maxProgress) {
                setBackgroundDrawable(normalDrawable);
                finished = true;
            }
        }
        super.onDraw(canvas);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setProgress(int progress) {
        // While finished, only a value below max is accepted. With max 100, setProgress(100) after
        // completion is ignored, and setProgress(10) starts the fill again.
        if (progress < maxProgress) {
            finished = false;
        }

        if (!finished) {
            this.progress = progress;
            this.setBackgroundDrawable(progressDrawable);
            invalidate();
        }

    }

}
