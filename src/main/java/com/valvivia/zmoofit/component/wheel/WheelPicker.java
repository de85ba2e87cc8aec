package com.valvivia.zmoofit.component.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 * <p>
 * Shows VISIBLE_ITEM_COUNT items of its list (as text) with the current one in the middle, larger
 * and darker, followed by the indicator text (a unit such as a month or kg label). Dragged and
 * flung vertically; it always comes to rest on an item. A cyclic wheel runs on past its ends.
 * <p>
 * The listener hears onWheelChanged whenever the middle item changes (also while scrolling) and
 * onWheelSelected when the wheel comes to rest on an item; setCurrentPosition reports both.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {

        /**
         * The middle item changed, while scrolling or not.
         */
        default void onWheelChanged(T item, int position) {
        }

        /**
         * The wheel came to rest on this item.
         */
        default void onWheelSelected(T item, int position) {
        }
    }

    public static final int VISIBLE_ITEM_COUNT = 5;
    public static final int ITEM_HEIGHT_DP = 44;
    public static final int SELECTED_TEXT_SIZE_SP = 20;
    public static final int TEXT_SIZE_SP = 16;
    public static final int INDICATOR_TEXT_SIZE_SP = 14;
    public static final int SELECTED_TEXT_COLOR = Color.parseColor("#333333");
    public static final int TEXT_COLOR = Color.parseColor("#999999");
    public static final int DIVIDER_COLOR = Color.parseColor("#E5E5E5");
    public static final int SETTLE_DURATION = 200;

    private List<T> dataList;
    private int currentPosition;
    private boolean cyclic;
    private String indicatorText;
    private OnWheelChangeListener<T> onWheelChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int itemHeight;
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * How far the list is scrolled: item i is in the middle when it equals i * itemHeight.
     */
    private int scrollOffset;
    private float lastTouchY;
    private boolean settling;
    private boolean flinging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(sp(TEXT_SIZE_SP));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(sp(SELECTED_TEXT_SIZE_SP));
        selectedPaint.setColor(SELECTED_TEXT_COLOR);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setFakeBoldText(true);
        indicatorPaint.setTextSize(sp(INDICATOR_TEXT_SIZE_SP));
        indicatorPaint.setColor(SELECTED_TEXT_COLOR);
        indicatorPaint.setTextAlign(Paint.Align.LEFT);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        dataList = new ArrayList<>();
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- data

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Keeps the current position (moved to the last item when the list is shorter); reports
     * nothing.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
        scroller.forceFinished(true);
        settling = false;
        flinging = false;
        if (currentPosition >= this.dataList.size()) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        scrollOffset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Moves to the item at once (a position outside the list is moved inside it) and reports it.
     */
    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        flinging = false;
        int size = dataList.size();
        currentPosition = size == 0 ? 0 : Math.max(0, Math.min(position, size - 1));
        scrollOffset = currentPosition * itemHeight;
        invalidate();
        if (size > 0) {
            notifyChanged();
            notifySelected();
        }
    }

    public T getCurrentItem() {
        return dataList.isEmpty() ? null : dataList.get(currentPosition);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public String getIndicatorText() {
        return indicatorText;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    private void notifyChanged() {
        if (onWheelChangeListener != null && !dataList.isEmpty()) {
            onWheelChangeListener.onWheelChanged(dataList.get(currentPosition), currentPosition);
        }
    }

    private void notifySelected() {
        if (onWheelChangeListener != null && !dataList.isEmpty()) {
            onWheelChangeListener.onWheelSelected(dataList.get(currentPosition), currentPosition);
        }
    }

    /**
     * The list position shown at a raw index: wrapped round for a cyclic wheel, -1 when outside a
     * non-cyclic list.
     */
    private int positionOf(int index) {
        int size = dataList.size();
        if (size == 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    /**
     * Moves the offset and reports when another item comes to the middle.
     */
    private void setScrollOffset(int offset) {
        int size = dataList.size();
        if (!cyclic && size > 0) {
            offset = Math.max(0, Math.min(offset, (size - 1) * itemHeight));
        }
        scrollOffset = offset;
        int position = positionOf(Math.round(scrollOffset / (float) itemHeight));
        if (position >= 0 && position != currentPosition) {
            currentPosition = position;
            notifyChanged();
        }
        invalidate();
    }

    // ---------------------------------------------------------------- layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        float maxTextWidth = 0;
        for (T item : dataList) {
            maxTextWidth = Math.max(maxTextWidth, selectedPaint.measureText(String.valueOf(item)));
        }
        if (indicatorText != null) {
            maxTextWidth += 2 * (indicatorPaint.measureText(indicatorText) + itemHeight / 4f);
        }
        int desiredWidth = (int) maxTextWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(),
                centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(),
                centerY + itemHeight / 2f, dividerPaint);
        if (dataList.isEmpty()) {
            return;
        }

        int centerIndex = Math.round(scrollOffset / (float) itemHeight);
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int index = centerIndex - half; index <= centerIndex + half; index++) {
            int position = positionOf(index);
            if (position < 0) {
                continue;
            }
            float itemCenterY = centerY + index * itemHeight - scrollOffset;
            boolean selected = index == centerIndex;
            Paint paint = selected ? selectedPaint : textPaint;
            String text = String.valueOf(dataList.get(position));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
            if (selected && indicatorText != null && !indicatorText.isEmpty()) {
                float x = centerX + paint.measureText(text) / 2f + itemHeight / 4f;
                canvas.drawText(indicatorText, x, baseline, indicatorPaint);
            }
        }
    }

    // ---------------------------------------------------------------- touch and scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Moving the finger down brings the earlier items into view.
                setScrollOffset(scrollOffset - Math.round(dy));
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                recycleVelocityTracker();
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling(-velocity);
                } else {
                    settle();
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(int velocity) {
        settling = false;
        flinging = true;
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (dataList.size() - 1) * itemHeight;
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, min, max);
        startScrollStep();
    }

    /**
     * Scrolls to the nearest item; it is reported when the wheel is there.
     */
    private void settle() {
        int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        if (target == scrollOffset) {
            onSettled();
            return;
        }
        settling = true;
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SETTLE_DURATION);
        startScrollStep();
    }

    private void onSettled() {
        settling = false;
        // Brings a cyclic wheel's offset back into the list's first round.
        scrollOffset = currentPosition * itemHeight;
        invalidate();
        notifySelected();
    }

    /**
     * Steps a running fling or settle once a frame.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScrollOffset(scroller.getCurrY());
                postOnAnimation(this);
                return;
            }
            if (settling) {
                onSettled();
            } else if (flinging) {
                // The fling ended, most likely between two items.
                flinging = false;
                settle();
            }
        }
    };

    private void startScrollStep() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }
}
