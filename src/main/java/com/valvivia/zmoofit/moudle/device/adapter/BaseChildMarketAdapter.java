/*
 * Base list adapter that uses one fixed row layout and leaves convert empty for subclasses to
 * replace. Its helper sizes items by splitting the screen width, minus padding, into equal
 * columns.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.HBManager;

import java.util.List;

public class BaseChildMarketAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseChildMarketAdapter(List<T> data) {
        super(R.layout.I2, data);
    }

    public int calculateItemWidth(int paddingInDp, int columns) {
        WindowManager wm = (WindowManager) HBManager.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int totalPadding = SmartUtil.dp2px(paddingInDp);
        // Example: a 1080 px wide screen with 30 dp of padding at density 3 (90 px) and 3 columns
        // gives (1080 - 90) / 3 = 330. Integer division drops any remainder, and 0 columns throws
        // ArithmeticException.
        return (metrics.widthPixels - totalPadding) / columns;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, T quickMultipleEntity) {
    }
}
