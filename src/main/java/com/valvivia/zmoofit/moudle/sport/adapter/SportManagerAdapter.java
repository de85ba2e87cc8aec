/*
 * Shows sport types in titled sections, each holding a non-scrolling grid of
 * SportManagerChildAdapter cells. A full bind sets up dividers and the grid once per recycled row,
 * picks the span count from the group's first item, and attaches a new child adapter carrying the
 * group's mySport flag and the listener. A payload bind instead swaps the group's data into the
 * child adapter already attached.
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
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.RecycleViewDivider;

import java.util.List;

public class SportManagerAdapter extends BaseQuickAdapter<BaseSport<SportTypeItem>, BaseViewHolder> {
    public final int spanCount = 4;
    public SportManagerChildAdapter.OnItemClickListener listener;

    public SportManagerAdapter(List<BaseSport<SportTypeItem>> data, SportManagerChildAdapter.OnItemClickListener listener) {
        super(R.layout.b3, data);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseSport item) {
        helper.setText(R.id.Cb, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.D6);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 1, SmartUtil.dp2px(30), 0));
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 0, SmartUtil.dp2px(17), 0));
            // Both scroll directions are turned off, so the inner grid never scrolls on its own
            // and gestures go to the outer list.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The group must hold at least one item; only the first is checked, so a placeholder group
        // is expected to start with its placeholder.
        final SportTypeItem firstItem = (SportTypeItem) item.getData().get(0);
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (firstItem.getLocalTypeResourceId() == 0 && !firstItem.isCustomSport()) { //无本地图标且非自定义运动的占位项
            // One span lets the placeholder cell take the full row width.
            layoutManager.setSpanCount(1);
        } else {
            layoutManager.setSpanCount(spanCount);
        }
        // The child adapter shares this layout manager and reads its span count when sizing cells,
        // which is why the span count is set before the adapter is attached.
        recyclerView.setAdapter(new SportManagerChildAdapter(item.getData(), item.isMySport(), listener, layoutManager));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseSport item, @NonNull List payloads) {
        super.convert(helper, item, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.D6);
        SportManagerChildAdapter adapter = (SportManagerChildAdapter) recyclerView.getAdapter();
        adapter.setNewInstance(item.getData());
        adapter.notifyDataSetChanged();
    }
}
