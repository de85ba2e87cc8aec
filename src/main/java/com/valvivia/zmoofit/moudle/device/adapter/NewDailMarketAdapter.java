/*
 * Builds a sectioned watch-face market in which each outer row shows a market's title above a
 * nested three-column grid. The grid's adapter is a MarketChildAdapter over that market's data.
 * The section's class decides the click handler, so a tap in the grid reaches OnItemClickListener
 * with the typed item, its view, its position and the section title. The payload bind refreshes an
 * ANTDailItemMarket section in place by swapping the existing child adapter's data instead of
 * building a new adapter.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.bean.market.ANTDailItemMarket;
import com.valvivia.zmoofit.bean.market.BaseMarket;
import com.valvivia.zmoofit.bean.market.CoverMarket;
import com.valvivia.zmoofit.bean.market.CustomDailMarket;
import com.valvivia.zmoofit.component.RecycleViewDivider;

import java.util.List;

public class NewDailMarketAdapter extends BaseQuickAdapter<BaseMarket, BaseViewHolder> {

    /**
     * May be null; each click lambda reads this field at click time, so a listener set after
     * binding still receives later taps.
     */
    public OnItemClickListener itemClickListener;

    public final int columnCount = 3;

    public NewDailMarketAdapter(List<BaseMarket> datas) {
        super(R.layout.R2, datas);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final BaseMarket market) {
        helper.setText(R.id.ha, market.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.A6);
        // Decorations are removed first because this grid view is reused across sections and a
        // bind may add a divider; without this step, dividers would stack up on every rebind.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Scrolling is disabled in both directions so drags go to the outer list rather than to
        // the nested grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEnabled(false);
        recyclerView.setHasFixedSize(true);

        MarketChildAdapter<Object> childAdapter;
        if (market instanceof CustomDailMarket) {
            // The cast is unchecked. The child adapter is typed to Object so one class serves
            // every section, and the click handler's cast below requires this section's data to
            // hold CustomDail items.
            List<Object> data = (List<Object>) market.getData();
            childAdapter = new MarketChildAdapter<>(data);

            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (null != itemClickListener) {
                    itemClickListener.onCustomDailClick((CustomDail) childAdapter.getItem(position), view, position, market.getTitle());
                }
            });

            // Custom dial sections get no divider decoration, unlike the other two section types.
            recyclerView.setAdapter(childAdapter);
        } else if (market instanceof CoverMarket) {
            List<Object> data = (List<Object>) market.getData();
            childAdapter = new MarketChildAdapter<>(data);

            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (null != itemClickListener) {
                    itemClickListener.onCoverClick((Cover) childAdapter.getItem(position), view, position, market.getTitle());
                }
            });

            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 1, SmartUtil.dp2px(10), Color.TRANSPARENT));
            recyclerView.setAdapter(childAdapter);
        } else if (market instanceof ANTDailItemMarket) {
            List<Object> data = (List<Object>) market.getData();
            childAdapter = new MarketChildAdapter<>(data);


            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (null != itemClickListener) {
                    itemClickListener.onDailItemClick((ANTDailMarket.ANTDailItem) childAdapter.getItem(position), view, position, market.getTitle());
                }
            });

            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 1, SmartUtil.dp2px(10), Color.TRANSPARENT));
            recyclerView.setAdapter(childAdapter);
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final BaseMarket market, List<?> payloads) {
        super.convert(helper, market, payloads);
        // Only a non-empty payload list reaches the in-place update below.
        if (payloads.isEmpty()) {
            return;
        }

        MarketChildAdapter<Object> childAdapter;
        RecyclerView recyclerView = helper.getView(R.id.A6);
        if (market instanceof ANTDailItemMarket) {
            // This requires that the row was last bound with a MarketChildAdapter on its grid;
            // setNewInstance replaces the data and every cell rebinds.
            childAdapter = (MarketChildAdapter<Object>) recyclerView.getAdapter();
            childAdapter.setNewInstance((List<Object>) market.getData());
            childAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Receives grid taps with the item cast to its section's type, along with the tapped view, its
     * position within the grid and the section title.
     */
    public interface OnItemClickListener {
        void onCustomDailClick(CustomDail data, View view, int position, String title);

        void onCoverClick(Cover data, View view, int position, String title);

        void onDailItemClick(ANTDailMarket.ANTDailItem data, View view, int position, String title);
    }

}
