/*
 * Reserves and paints divider strips between RecyclerView items: below each item in a vertical
 * list, and to the right of each item in a horizontal one. getItemOffsets adds dividerSize of
 * space to items, and onDraw paints into that space with the divider drawable, the paint, or both,
 * whichever of the public fields are set. The orientation field must match the list's layout
 * direction, because both methods branch on it.
 */
package com.valvivia.zmoofit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CoverRecycleViewDivider extends RecyclerView.ItemDecoration
{
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider};

    public Drawable divider;
    public Paint paint;
    /**
     * 列表方向
     */
    public int orientation;
    /**
     * 分割线默认大小
     */
    public int dividerSize = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前列表方向
        if (orientation == RecyclerView.VERTICAL)
        {
            //在每个Item底部留出分割线的高度
            outRect.set(0, 0, 0, dividerSize);
        }
        else
        {
            //如果不是最后一个Item就向右偏移一个分割线的宽度
            if (!isLastChild(view, parent))
            {
                outRect.set(0, 0, dividerSize, 0);
            }
            else
            {
                outRect.set(0,0,0,0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
    {
        //绘制与方向相对应的分割线
        super.onDraw(canvas, parent, state);
        if (orientation == RecyclerView.VERTICAL)
        {
            drawHorizontalDividers(canvas, parent);
        }
        else
        {
            drawVerticalDividers(canvas, parent);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent)
    {

        final int top = parent.getPaddingTop();//上下参照父类布局
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            // Skips the child at the last index, matching the zero offset that getItemOffsets
            // gives that view.
            if (i != (childCount - 1))
            {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();//获取子视图参数
                // The strip starts just past the child's right margin, inside the offset gap. For
                // example, right 300, rightMargin 8 and dividerSize 2 give a strip from 308 to
                // 310, spanning the parent's padded height.
                int left = child.getRight() + params.rightMargin;
                int right = left + dividerSize;
                // 绘制分割线
                if (divider != null)
                {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                // When both divider and paint are set, the paint rectangle is drawn over the
                // drawable.
                if (paint != null)
                {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }

        }
    }


    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent)
    {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Every child, the last included, gets a strip below its bottom margin. The strip
            // fills the bottom offset from getItemOffsets and spans the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // 绘制分割线
            if (divider != null)
            {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null)
            {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Compares against the last view in the parent's current child list, not the adapter's last
     * position. It answers false for an empty parent and for a view that is not that last child.
     */
    public final boolean isLastChild(View view, RecyclerView parent)
    {
        int childCount = parent.getChildCount();
        if (childCount > 0)
        {
            View child = parent.getChildAt(childCount - 1);
            return child == view;
        }
        return false;
    }
}
