/*
 * Reserves space after each RecyclerView item and paints the theme's listDivider drawable there:
 * below items in a vertical list and to their right in a horizontal one. The constructor reads the
 * drawable from the context's theme and validates the orientation. getItemOffsets and both draw
 * methods use the drawable's intrinsic size, so the gap and the painted strip match. With
 * showLastDivider false, the item at the last adapter position gets neither space nor divider.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public final Rect tempRect = new Rect();
    public Drawable divider;
    public int orientation;
    public boolean showLastDivider;

    public CustomDecoration(Context context, int orientation, boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
        // Resolves android:listDivider from the theme. If the theme defines none, getDrawable
        // yields null, and the decoration adds no space and draws nothing until setDivider is
        // called.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            // The offset equals the drawable's intrinsic size, keeping offsets and drawing in
            // step. With showLastDivider false, a view whose adapter position is at or past
            // getItemCount() minus one gets none.
            if (this.orientation == RecyclerView.VERTICAL) {
                // Example: 5 items give last 4, so positions 0 to 3 get space below them. A view
                // with no adapter position (-1) is treated as before the last, unless the adapter
                // is empty.
                int last1 = state.getItemCount() - 1;
                int pos1 = parent.getChildAdapterPosition(view);
                if (!this.showLastDivider && pos1 >= last1) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            } else {
                int last = state.getItemCount() - 1;
                int pos = parent.getChildAdapterPosition(view);
                if (!this.showLastDivider && pos >= last) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The layout manager is required because drawVerticalDividers measures children through
        // it.
        if (parent.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == RecyclerView.VERTICAL) {
                this.drawHorizontalDividers(c, parent, state);
            } else {
                this.drawVerticalDividers(c, parent, state);
            }

        }
    }

    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // save and restore bracket the clip, so it does not affect later drawing on the same
        // canvas.
        canvas.save();
        int left;
        int top;
        int bottom;
        // With clipToPadding on, strips span the padded height and are clipped to the padded area;
        // otherwise they span the full height.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            left = parent.getPaddingLeft();
            canvas.clipRect(left, top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        // left and right are reused here to hold the child count and the last adapter position.
        left = parent.getChildCount();
        int right = state.getItemCount() - 1;

        for (int i = 0; i < left; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (this.showLastDivider || position < right) {
                // The decorated bounds include the right offset from getItemOffsets, so the strip
                // sits at their right edge. Adding the rounded translationX keeps it with items
                // moved by animations. Example: bounds right 320, translationX 4.6 and intrinsic
                // width 2 give a strip from 323 to 325.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.tempRect);
                int right1 = this.tempRect.right + Math.round(child.getTranslationX());
                int left1 = right1 - this.divider.getIntrinsicWidth();
                this.divider.setBounds(left1, top, right1, bottom);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        int right;
        int left;
        int top;
        int bottom;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(left, top, right, bottom);
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        int last = state.getItemCount() - 1;

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (this.showLastDivider || position < last) {
                // Same placement on the vertical axis: the strip ends at the decorated bottom plus
                // the rounded translationY and is intrinsicHeight tall.
                parent.getDecoratedBoundsWithMargins(child, this.tempRect);
                int bottom1 = this.tempRect.bottom + Math.round(child.getTranslationY());
                int top1 = bottom1 - this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top1, right, bottom1);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    public void setDivider(@NonNull Drawable divider) {
        // Null is rejected with IllegalArgumentException. The new drawable's intrinsic size
        // applies at the next offset and draw passes.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            this.divider = divider;
        }
    }

    public void setOrientation(int orientation) {
        // Only RecyclerView.HORIZONTAL and RecyclerView.VERTICAL are accepted. Any other value
        // throws, including when passed through the constructor.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        } else {
            this.orientation = orientation;
        }
    }
}
