/*
 * Binds WearStyle items through the ViewAdapter base, showing each item's image as a background
 * and its text, and marks at most one selected row.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.WearStyle;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class WearStyleAdapter extends ViewAdapter<WearStyle> {
    /**
     * A value of -1 marks no row, because no adapter position equals it.
     */
    public int selectedPosition = -1;

    public WearStyleAdapter(Context context, List<WearStyle> data) {
        super(context, data, R.layout.N3);
    }

    @Override
    public void convert(ViewHolder holder, WearStyle item, int position) {
        holder.setBackgroundRes(R.id.P4, item.getImageId());
        holder.setText(R.id.Sb, item.getText());
        // INVISIBLE keeps the marker's layout space, so rows keep the same size whether or not
        // they are selected.
        holder.setVisibility(R.id.Oc, position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so that the previously selected row also loses its marker.
        notifyDataSetChanged();
    }
}
