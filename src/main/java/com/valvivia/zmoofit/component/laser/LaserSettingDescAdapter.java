/*
 * Fills a list row from one LaserSettingItem, with its name in one text view and its value in the
 * other.
 */
package com.valvivia.zmoofit.component.laser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;

public class LaserSettingDescAdapter extends BaseQuickAdapter<LaserSettingItem, BaseViewHolder> {
    public LaserSettingDescAdapter() {
        super(R.layout.O2);
    }

    @Override
    public void convert(BaseViewHolder helper, LaserSettingItem item) {
        helper.setText(R.id.bc, item.getName());
        helper.setText(R.id.h9, item.getValue());

    }
}
