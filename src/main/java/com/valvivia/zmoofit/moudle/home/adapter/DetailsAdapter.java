/*
 * Shows DetailsItemEntity rows from layout E2, each a title in view bc and a value in view sc,
 * binding both as given with no formatting.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;

import java.util.List;

public class DetailsAdapter extends BaseQuickAdapter<DetailsItemEntity, BaseViewHolder> {

    public DetailsAdapter(@Nullable List<DetailsItemEntity> data) {
        super(R.layout.E2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailsItemEntity item) {
        helper.setText(R.id.bc,item.getTitle());
        helper.setText(R.id.sc,item.getValue());
    }
}
