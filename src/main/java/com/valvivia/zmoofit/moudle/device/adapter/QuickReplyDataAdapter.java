/*
 * Shows each quick reply message's content as the row text, using one layout for all rows.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import com.veldetra.sdk.bean.QuickReplyData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;

public class QuickReplyDataAdapter extends BaseQuickAdapter<QuickReplyData.QuickReplyMsg, BaseViewHolder> {

    public QuickReplyDataAdapter() {
        super(R.layout.X2);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickReplyData.QuickReplyMsg item) {
        helper.setText(R.id.bc, item.getContent());
    }

}
