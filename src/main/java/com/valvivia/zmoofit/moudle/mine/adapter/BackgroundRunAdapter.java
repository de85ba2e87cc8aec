/*
 * Shows a list of strings in p3 rows, one ItemLayout per row, bound through ViewAdapter's convert.
 */
package com.valvivia.zmoofit.moudle.mine.adapter;

import android.content.Context;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class BackgroundRunAdapter extends ViewAdapter<String> {
    public BackgroundRunAdapter(Context context, List list) {
        super(context, list, R.layout.p3);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        ItemLayout itemLayout = (ItemLayout) viewHolder.findView(R.id.M2);
        itemLayout.setText(item);
        // Passes false only for the last row; with three items, positions 0 and 1 get true and
        // position 2 gets false.
        itemLayout.setVisible(position != items.size() - 1);
    }
}
