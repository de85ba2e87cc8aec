/*
 * Binds a list of text rows: for type 1 the String payload goes into bc and for type 2 into h9.
 * Type 4 rows only inflate layout y3, and nothing is set on them here.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

import java.util.List;

/**
 * 类描述："了解多一点的内容"的adapter
 */
public class KnowAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    public KnowAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.A3);
        addItemType(2, R.layout.z3);
        addItemType(4, R.layout.y3);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                // A payload that is not a String is skipped, and the row keeps its recycled text.
                if (item.getT() instanceof String) {
                    String titlestr = (String) item.getT();
                    helper.setText(R.id.bc, titlestr);
                }
                break;
            case 2:
                if (item.getT() instanceof String) {
                    String descstr = (String) item.getT();
                    helper.setText(R.id.h9, descstr);
                }
                break;
            default:
                break;
        }
    }
}
