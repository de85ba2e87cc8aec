/*
 * Shows each SportTypeItem as its local icon resource in O4 and its text in bc, all from the
 * single layout Y2; the list is supplied through the base adapter, since the constructor takes no
 * data.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;

public class ScreenlesSportAdapter extends BaseQuickAdapter<SportTypeItem , BaseViewHolder> {


    public ScreenlesSportAdapter(){
        super(R.layout.Y2);
    }

    @Override
    public void convert(BaseViewHolder helper, SportTypeItem item) {
        helper.setImageResource(R.id.O4,item.getLocalTypeResourceId());
        helper.setText(R.id.bc,item.getText());
    }
}
