/*
 * Binds DataItemEntity rows, each an icon, a title and a description from layout r3, and adds
 * extra spacing above the first row and below the last one. Because row views are recycled, each
 * bind first restores the description's parent to its original margins. Those margins are saved in
 * a view tag the first time that view is bound.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.DataItemEntity;

import java.util.List;

public class DataItemAdapter extends BaseQuickAdapter<DataItemEntity, BaseViewHolder> {

    public DataItemAdapter(@Nullable List<DataItemEntity> data) {
        super(R.layout.r3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataItemEntity item) {
        helper.setImageResource(R.id.q5, item.getType());
        helper.setText(R.id.Sb, item.getText());
        helper.setText(R.id.h9, item.getDesc());

        View view = helper.getView(R.id.h9);
        View viewGroup = (View) view.getParent();
        if (viewGroup == null) {
            return;
        }
        // Restore the layout's own margins before adding the first/last row spacing.
        ViewGroup.MarginLayoutParams base = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        // Keyed by R.id.h9, this holds {top, bottom} from the first bind. A view that gained +10dp
        // as the first row therefore returns to, say, its 8px top margin when it is reused lower
        // down, instead of keeping the extra.
        int[] margins = (int[]) viewGroup.getTag(R.id.h9);
        if (margins == null) {
            margins = new int[]{base.topMargin, base.bottomMargin};
            viewGroup.setTag(R.id.h9, margins);
        }
        base.topMargin = margins[0];
        base.bottomMargin = margins[1];
        viewGroup.setLayoutParams(base);
        if (helper.getAdapterPosition() == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            params.topMargin += SmartUtil.dp2px(10);
            viewGroup.setLayoutParams(params);
        }
        // A one-item list matches both checks and gets both extras.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            params.bottomMargin += SmartUtil.dp2px(24);
            viewGroup.setLayoutParams(params);
        }
    }
}
