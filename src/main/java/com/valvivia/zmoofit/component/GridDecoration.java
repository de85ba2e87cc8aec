/*
 * Item decoration for a RecyclerView that reserves spacing around items and paints colored bands
 * in those gaps. A subclass decides for each adapter position which sides get a gap through
 * getEdgeFlags. getItemOffsets reserves the space and onDraw paints on the same sides, so both
 * passes follow the same flags. The spacing is converted from dp to pixels once, in the
 * constructor.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public int spacing;

    public GridDecoration(Context context, int spacingDp, @ColorInt int color) {
        this(context, (float) spacingDp, color);
    }

    public GridDecoration(Context context, float spacingDp, @ColorInt int color) {
        // The cast truncates the pixel value: 1.5 dp at density 2.0 gives 3 px, while 0.5 dp at
        // density 1.5 gives 0.75 and becomes 0.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // flags are left, top, right, bottom
        boolean[] edges = getEdgeFlags(position);
        // Left and right get half the spacing, so two neighbouring items that both flag their
        // shared side add up to one full gap. Top and bottom get the full spacing. With spacing
        // 10, a left flag gives 5 and a top flag gives 10.
        outRect.set(
                edges[0] ? spacing / 2 : 0,
                edges[1] ? spacing : 0,
                edges[2] ? spacing / 2 : 0,
                edges[3] ? spacing : 0
        );
    }

    /**
     * Runs before the items are drawn, so the bands sit beneath them. It walks only the children
     * currently attached to the parent.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            boolean[] edges = getEdgeFlags(position);
            if (edges[0]) {
                drawLeft(view, canvas, parent);
            }
            if (edges[1]) {
                drawTop(view, canvas, parent);
            }
            if (edges[2]) {
                drawRight(view, canvas, parent);
            }
            if (edges[3]) {
                drawBottom(view, canvas, parent);
            }
        }
    }

    /**
     * Draws a band of height spacing just below the view's bottom margin. The band is widened by
     * spacing on both sides so it meets the side bands at the corners. For left 100, right 200,
     * zero margins and spacing 10, it spans x 90 to 210.
     */
    public final void drawBottom(View view, Canvas canvas, RecyclerView parent) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = view.getLeft() - layoutParams.leftMargin - spacing;
        int right = view.getRight() + layoutParams.rightMargin + spacing;
        int top = view.getBottom() + layoutParams.bottomMargin;
        int bottom = top + spacing;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Draws a band of width spacing that ends at the outer edge of the left margin. It is
     * stretched by spacing above and below so its corners overlap the top and bottom bands.
     */
    public final void drawLeft(View view, Canvas canvas, RecyclerView parent) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = view.getTop() - layoutParams.topMargin - spacing;
        int bottom = view.getBottom() + layoutParams.bottomMargin + spacing;
        int right = view.getLeft() - layoutParams.leftMargin;
        int left = right - spacing;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public final void drawRight(View view, Canvas canvas, RecyclerView parent) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = view.getTop() - layoutParams.topMargin - spacing;
        int bottom = view.getBottom() + layoutParams.bottomMargin + spacing;
        int left = view.getRight() + layoutParams.rightMargin;
        int right = left + spacing;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public final void drawTop(View view, Canvas canvas, RecyclerView parent) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = view.getLeft() - layoutParams.leftMargin - spacing;
        int right = view.getRight() + layoutParams.rightMargin + spacing;
        int bottom = view.getTop() - layoutParams.topMargin;
        int top = bottom - spacing;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Must return at least four flags, in the order left, top, right, bottom. It is called for
     * each child in both the offset pass and the draw pass.
     */
    @NonNull
    public abstract boolean[] getEdgeFlags(int position);
}
