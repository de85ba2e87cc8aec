/*
 * Draws a horizontal line below every RecyclerView item except the last, inset 15dp from both
 * sides. getItemOffsets reserves dividerHeight pixels under each non-last item, and onDrawOver
 * paints a filled rectangle into that gap for each attached child. Both methods find the last
 * position from the adapter's item count, so both return early when no adapter is set.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final int dividerHeight;
    public final int sideMargin;
    public final Paint dividerPaint;
    public final int dividerColor;

    public ListDividerDecoration(Context context) {
        // Height in whole pixels taken from dimension resource e.
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.e);

        // Converted once here so each draw pass reuses the pixel value.
        sideMargin = dp2px(context, 15f);

        dividerColor = ContextCompat.getColor(context, R.color.a0);
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);

        Log.d("divider", "mDividerHeight=" + dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //获取item的个数
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // For 5 items, positions 0 to 3 get dividerHeight below them and position 4 gets 0.
        int childCount = adapter.getItemCount();
        //获取item的位置
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        //设置outRect底部偏移的像素
        if (childAdapterPosition != childCount - 1) {
            outRect.bottom = dividerHeight;
        } else {
            outRect.bottom = 0;
        }
    }

    // 在每个item下方绘制分割线，最后一个除外
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int childCount = adapter.getItemCount();
        // With zero or one item there is nothing between items to separate.
        if (childCount <= 1) {
            return;
        }

        int count = parent.getChildCount(); //获取可见范畴内的item数量
        for (int i = 0; i < count; i++) {
            //绘制可见范畴内的item
            View view = parent.getChildAt(i); //拿到可见范畴内的每个view
            //获取item的位置
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            //如果是最后一个则不绘制
            if (childAdapterPosition == childCount - 1) {
                continue;
            }
            // The line starts below the child's bottom margin, which places it in the gap that
            // getItemOffsets reserved for that child.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Example: a 1080px wide list with no padding at density 3 gives sideMargin 45, so the
            // line spans x 45 to 1035.
            int childLeft = parent.getPaddingLeft() + sideMargin;
            int childRight = parent.getWidth() - parent.getPaddingRight() - sideMargin;
            int childTop = view.getBottom() + params.bottomMargin;
            int childBottom = childTop + dividerHeight;
            //分别传入划线的左上右下坐标
            canvas.drawRect(childLeft, childTop, childRight, childBottom, dividerPaint);
        }

    }

    /**
     * Rounds to nearest: 15dp at density 3 gives 45 + 0.5, which the cast truncates to 45.
     */
    public final int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
