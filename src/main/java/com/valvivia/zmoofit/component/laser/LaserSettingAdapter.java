/*
 * Binds each LaserUsageItem to a row showing its start time and duration, with the duration label
 * stretched into a bar whose width follows the item's duration.
 */
package com.valvivia.zmoofit.component.laser;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class LaserSettingAdapter extends BaseQuickAdapter<LaserUsageItem, BaseViewHolder> {

    public LaserSettingAdapter() {
        super(R.layout.N2);
    }

    @Override
    public void convert(BaseViewHolder helper, LaserUsageItem item) {
        TextView timeTv = helper.getView(R.id.Vb);
        TextView usageDurationTv = helper.getView(R.id.o9);
        // The start is minutes past midnight: 555 gives 555/60 = 9 and 555%60 = 15, shown as
        // 09:15.
        timeTv.setText(StringUtil.format("%02d:%02d", item.getStartMinute() / 60, item.getStartMinute() % 60));
        usageDurationTv.setText(item.getDuration() + getContext().getString(R.string.Z6));

        ConstraintLayout contentLayout = helper.getView(R.id.O0);
        contentLayout.setBackground(UiUtil.createColorDrawable(getContext().getResources().getColor(R.color.q)));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) usageDurationTv.getLayoutParams();
        // The bar takes duration/24 of the row, floored at 0.1 so short items stay visible: 6
        // gives 0.25, while 2 gives 0.083 and is raised to 0.1.
        params.matchConstraintPercentWidth = Math.max(0.1f, item.getDuration() / 24f);
        usageDurationTv.setLayoutParams(params);
        usageDurationTv.setBackground(UiUtil.createColorDrawable(getContext().getResources().getColor(R.color.v)));

    }
}
