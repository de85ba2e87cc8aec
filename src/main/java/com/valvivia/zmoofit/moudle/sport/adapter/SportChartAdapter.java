/*
 * Binds each SportChartData to the SportChartLayout inside layout K3, handing over its title, min,
 * average and max labels and values, fill drawable, axis formatters, data points and color in a
 * single setData call.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import android.content.Context;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.SportChartData;
import com.valvivia.zmoofit.component.SportChartLayout;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class SportChartAdapter extends ViewAdapter<SportChartData> {

    public SportChartAdapter(Context context, List<SportChartData> data) {
        super(context, data, R.layout.K3);
    }

    /**
     * Replaces the list itself; the caller then notifies the change.
     */
    public void setItems(List<SportChartData> data) {
        items = data;
    }

    @Override
    public void convert(ViewHolder holder, SportChartData item, int position) {
        // The fill drawable is resolved from the item's resource id on every bind, so each row
        // shows its own fill.
        SportChartLayout sportChartLayout = (SportChartLayout) holder.findView(R.id.m7);
        sportChartLayout.setData(item.getTitleId(), item.getMinTitleId(), item.getMin(), item.getAvgTitleId(), item.getAvg(), item.getMaxTitleId(), item.getMax(),
                getResources().getDrawable(item.getFillDrawableId()), item.getxValueFormatter(), item.getyValueFormatter(), item.getDataList(), item.getColor());
    }
}
