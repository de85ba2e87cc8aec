/*
 * Binds each BackGroundPermissions item to a row of layout o3, setting its title and description
 * text and toggling a pair of views from isGone so exactly one of the two is visible.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.BackGroundPermissions;

import java.util.List;

public class BackGroundPermissionsAdapter extends BaseQuickAdapter<BackGroundPermissions, BaseViewHolder> {

    public BackGroundPermissionsAdapter(@Nullable List<BackGroundPermissions> data) {
        super(R.layout.o3, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BackGroundPermissions item) {
        helper.setText(R.id.bc, item.getTitle());
        helper.setText(R.id.h9, item.getDesc());
        // Both views are set on every bind, because recycled rows keep whatever visibility the
        // previous item left.
        helper.setVisible(R.id.Sa, !item.isGone());
        helper.setVisible(R.id.Ha, item.isGone());
    }
}
