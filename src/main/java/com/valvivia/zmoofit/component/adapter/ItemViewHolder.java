package com.valvivia.zmoofit.component.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder implements ItemTouchHelperViewHolder {

    protected ItemViewHolder() {
        super(null);
    }

    @Override
    public void onItemSelected() {
        // Light grey marks the row being dragged.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Clearing to transparent means any background set earlier is not restored.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
