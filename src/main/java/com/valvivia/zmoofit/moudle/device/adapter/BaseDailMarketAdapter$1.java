package com.valvivia.zmoofit.moudle.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.NetUtil;

/**
 * Item action click: it proceeds only if no task is running, the network is available and the
 * device is connected.
 */
class BaseDailMarketAdapter$1 implements View.OnClickListener {
    public BaseViewHolder holder;
    public BaseDailMarketAdapter adapter;
    public QuickMultipleEntity entity;

    @Override
    public void onClick(View v) {
        if (adapter.clickedPosition != -1) {
            return;
        }

        if (!NetUtil.isNetworkAvailable(BaseDailMarketAdapter.getContextOf(adapter))) {
            adapter.showToast(R.string.C4);
            return;
        }

        if (!HBManager.getInstance().isDeviceConnected()) {
            adapter.showToast(R.string.v6);
            return;
        }

        // Recorded before starting, so later clicks are rejected while this is not -1.
        adapter.clickedPosition = holder.getAdapterPosition();
        adapter.startTask(entity);
    }
}
