/*
 * Shows a list of text options in a dialog, marking the selected one with a check view and drawing
 * a divider under every row but the last. The selection is matched by text and can be changed
 * through setSelectedItem, which redraws all rows.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.DialogShowFunctionItem;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class DialogShowFunctionAdapter extends ViewAdapter<DialogShowFunctionItem> {

    public DialogShowFunctionItem selectedItem;

    public DialogShowFunctionAdapter(Context context, List<DialogShowFunctionItem> data, DialogShowFunctionItem selectedItem) {
        super(context, data, R.layout.B3);
        this.selectedItem = selectedItem;
        // With no selection given, the first item is selected, so a non-empty list always starts
        // with one marked row.
        if (selectedItem == null && data.size() > 0) {
            this.selectedItem = data.get(0);
        }
    }

    @Override
    public void convert(ViewHolder holder, DialogShowFunctionItem item, int position) {
        holder.setText(R.id.bc, item.text);

        // Reached only when the list was empty at construction or null was set later; then the
        // first row is marked.
        if (selectedItem == null) {
            if (position == 0) {
                holder.setVisibility(R.id.z4, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.z4, View.GONE);
            }
        } else {
            // Items are matched by text, so another object with the same text also shows as
            // selected.
            if (selectedItem.text.equals(item.text)) {
                holder.setVisibility(R.id.z4, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.z4, View.GONE);
            }
        }
        holder.setVisibility(R.id.ad, View.GONE);
        // For four rows, only position 3 satisfies getCount() == position + 1, so only the last
        // row hides the divider.
        if (getCount() != position + 1) {
            holder.setVisibility(R.id.ad, View.VISIBLE);
        }
    }

    public DialogShowFunctionItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(DialogShowFunctionItem selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
