/*
 * Binds each LaserUsageItem to a row whose title, icon and duration bar depend on the item's
 * status, as set by LocalLaserSetting.applyStatus. Status 1 is a finished session, 2 is one in
 * progress, and any other value means not yet available.
 */
package com.valvivia.zmoofit.component.laser;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class LaserUsageAdapter extends BaseQuickAdapter<LaserUsageItem, BaseViewHolder> {

    public LaserUsageAdapter() {
        super(R.layout.P2);
    }

    @Override
    public void convert(BaseViewHolder helper, LaserUsageItem item) {
        TextView timeTv = helper.getView(R.id.Vb);
        TextView usageDurationTv = helper.getView(R.id.o9);
        TextView usageTitleTv = helper.getView(R.id.Jb);
        // The start minute is split into hours and minutes, so 480 shows as 08:00.
        timeTv.setText(StringUtil.format("%02d:%02d", item.getStartMinute() / 60, item.getStartMinute() % 60));
        usageDurationTv.setText(item.getDuration() + getContext().getString(R.string.Z6));
        ConstraintLayout contentLayout = helper.getView(R.id.O0);
        contentLayout.setBackground(UiUtil.createColorDrawable(getContext().getResources().getColor(R.color.q)));
        // The same params object is changed in each branch and applied once after them.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) usageDurationTv.getLayoutParams();
        if (item.getStatus() == 1) {
            // session already over
            usageTitleTv.setText(R.string.h);
            UiUtil.setCompoundDrawablesSafely(usageTitleTv, null, null, getContext().getResources()
                    .getDrawable(R.mipmap.V), null);
            usageDurationTv.setBackground(UiUtil.createColorDrawable(getContext().getResources().getColor(R.color.c)));
            // Finished sessions get a bar sized by duration/24 with no lower bound, e.g. 12 gives
            // half the row; the other states fill the row.
            params.matchConstraintPercentWidth = item.getDuration() / 24f;

        } else if (item.getStatus() == 2) {
            // session in progress
            usageTitleTv.setText(R.string.v4);
            UiUtil.setCompoundDrawablesSafely(usageTitleTv, null, null, getContext().getResources()
                    .getDrawable(R.mipmap.W), null);
            usageDurationTv.setBackground(UiUtil.createColorDrawable(getContext().getResources()
                    .getColor(R.color.v)));
            params.matchConstraintPercentWidth = 1f;
        } else {
            usageTitleTv.setText(R.string.da);
            UiUtil.setCompoundDrawablesSafely(usageTitleTv, null, null, getContext().getResources()
                    .getDrawable(R.mipmap.X), null);
            // Status 3 and any unknown value get no bar colour, so only the text remains.
            usageDurationTv.setBackground(null);
            params.matchConstraintPercentWidth = 1f;
        }
        usageDurationTv.setLayoutParams(params);
    }
}
