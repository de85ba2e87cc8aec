/*
 * Base for list adapters whose rows start one download at a time and show its progress.
 * ItemActionClickListener handles a tap: it checks the network and the device connection, records
 * the row in clickedPosition, and calls startTask. startTask shows progress 0 and hands the entity
 * to the subclass's startDownload. Progress updates go through the payload path, which rebinds
 * only the row content.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.List;

public abstract class BaseDailMarketAdapter<T> extends BaseMultiItemQuickAdapter<QuickMultipleEntity<T>, BaseViewHolder> {

    public boolean pending;

    /**
     * -1 means no task running. The click handler starts a task only while this is -1, and the
     * field starts at -1.
     */
    public int clickedPosition = -1;

    protected BaseDailMarketAdapter() {
        // Passing null starts the adapter with no rows.
        super(null);
    }

    public static Context getContextOf(BaseDailMarketAdapter adapter) {
        return adapter.getContext();
    }

    public abstract void startDownload(QuickMultipleEntity entity);

    public abstract void bindItemContent(BaseViewHolder helper, QuickMultipleEntity entity);

    public abstract void bindItemAction(BaseViewHolder helper, QuickMultipleEntity entity);

    @Override
    public void convert(BaseViewHolder helper, QuickMultipleEntity entity) {
       bindItemContent(helper, entity);
       bindItemAction(helper, entity);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickMultipleEntity item, List payloads) {
        // This payload overload handles the "update_payloads" refresh and rebinds content only, so
        // the handlers set by bindItemAction stay in place.
        super.convert(helper, item, payloads);
        bindItemContent(helper, item);
    }

    public void startTask(QuickMultipleEntity entity) {
        pending = false;
        // Progress is reset to 0 on the main thread before the subclass starts the download.
        CommonUtil.runOnMainThread(() -> updateProgress(clickedPosition, 0));
        startDownload(entity);
    }

    public void showToast(@StringRes int success) {
        CommonUtil.runOnMainThread(() -> { ToastUtil.show(getContext(), success); });
    }

    public void updateProgress(int index, int progress) {
        if (index == -1) {
            return;
        }
        // The progress is stored on the entity at once, on the calling thread. The redraw is
        // posted to the main thread with a payload, so only that row's content is rebound. An
        // index of -1 means no clicked row and is ignored.
        getItem(index).setProgress(progress);
        CommonUtil.runOnMainThread(() -> notifyItemChanged(index, "update_payloads"));
    }

    static class ItemActionClickListener implements View.OnClickListener {
        /**
         * holder, adapter and entity must all be set before the listener is used, since onClick
         * reads each of them.
         */
        public BaseViewHolder holder;
        public BaseDailMarketAdapter adapter;
        public QuickMultipleEntity entity;

        @Override
        public void onClick(View v) {
            // The checks run in order: while a task is running, the tap is ignored silently. After
            // that, a missing network or a disconnected device each shows a toast and stops.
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

            // The holder's current position is recorded before startTask, because startTask reads
            // clickedPosition to show progress.
            adapter.clickedPosition = holder.getAdapterPosition();
            adapter.startTask(entity);
        }
    }
}
