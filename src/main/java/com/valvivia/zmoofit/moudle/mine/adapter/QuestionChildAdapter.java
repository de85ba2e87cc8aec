/*
 * Lists plain strings in E3 rows for the nested lists of QuestionAdapter, binding in
 * onBindViewHolder with convert left empty.
 */
package com.valvivia.zmoofit.moudle.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;

import java.util.List;

public class QuestionChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QuestionChildAdapter(List list) {
        super(R.layout.E3, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {}

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        String content = getItem(position);
        baseViewHolder.setText(R.id.O8, content);
        // Gd shows under every row but the last: with three items, positions 0 and 1 show it and
        // position 2 hides it.
        baseViewHolder.setVisible(R.id.Gd, position < getItemCount() - 1);
    }
}
