/*
 * Shows each search result's file name and hides the Gd view on the last row only, setting it
 * visible again on every other row because rows are reused.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.MusicInfo;

public class MusicSearchAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    public MusicSearchAdapter() {
        super(R.layout.Q2);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicInfo item) {
        String name = item.getFileName();

        // Appending "" turns a null file name into the text "null".
        helper.setText(R.id.xa, name + "");

        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.Gd, false);
        } else {
            helper.setVisible(R.id.Gd, true);
        }

    }
}
