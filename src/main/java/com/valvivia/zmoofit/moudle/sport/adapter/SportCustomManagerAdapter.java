/*
 * Shows custom sports in titled groups, each outer row holding a four-column grid filled by
 * SportCustomManagerChildAdapter. Taps on the inner view t1 are forwarded to the
 * OnItemClickListener with the tapped SportCustomItem. A full bind sets up the grid once per
 * recycled row, then either attaches a child adapter or swaps the group's data into the one
 * already attached; a payload bind only swaps the data and redraws the grid.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.BaseSport;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.component.RecycleViewDivider;

import java.util.List;

public class SportCustomManagerAdapter extends BaseQuickAdapter<BaseSport<SportCustomItem>, BaseViewHolder> {
    public final int spanCount = 4;
    public OnItemClickListener listener;

    public SportCustomManagerAdapter(List<BaseSport<SportCustomItem>> data, OnItemClickListener listener) {
        super(R.layout.a3, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseSport item) {
        helper.setText(R.id.Cb, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.D6);
        // A fresh manager is built on every bind, but only the first bind of a row attaches it;
        // the child adapter keeps the manager it was created with and reads that manager's width
        // and span count to size its cells.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount) {
        };
        // The decoration count doubles as a first-setup flag, so recycled rows don't stack extra
        // dividers or replace the attached manager.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 1, SmartUtil.dp2px(30), 0));
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 0, SmartUtil.dp2px(17), 0));
            recyclerView.setLayoutManager(layoutManager);
        }
        SportCustomManagerChildAdapter adapter = new SportCustomManagerChildAdapter(item.getData(), layoutManager);
        // A row that already has an adapter keeps it and has the group's current data swapped in.
        if (recyclerView.getAdapter() == null) {
            adapter.addChildClickViewIds(R.id.t1);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                SportCustomManagerChildAdapter sportCustomManagerChildAdapter = (SportCustomManagerChildAdapter) adapter1;
                if (listener != null) {
                    SportCustomItem customItem = sportCustomManagerChildAdapter.getItem(position);
                    listener.onItemClick(customItem);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            ((SportCustomManagerChildAdapter) recyclerView.getAdapter()).setNewInstance(item.getData());
        }
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseSport item, @NonNull List payloads) {
        super.convert(helper, item, payloads);
        // Only non-empty payloads take this path; it relies on the row already holding a child
        // adapter from an earlier full bind, and it leaves the title untouched.
        if (payloads.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.D6);
        SportCustomManagerChildAdapter adapter = (SportCustomManagerChildAdapter) recyclerView.getAdapter();
        adapter.setNewInstance(item.getData());
        adapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(SportCustomItem item);
    }
}
