/*
 * Builds a vertical list of watch-face sections, one for each type the device supports according
 * to FunctionList, always in the order local, custom, online. Sections start empty. Local faces
 * passed in the intent fill the first section, and the presenter fills the others through
 * showDials, showDial and appendDials. Each of these finds its section by counting which earlier
 * types are supported. Tapping an item opens the screen for that type: NetworkDialActivity for
 * online, LocalDailActivity for local and ANTCustomDialActivity for custom. Online faces arrive in
 * pages through load more.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.bean.market.ANTDailItemMarket;
import com.valvivia.zmoofit.bean.market.BaseMarket;
import com.valvivia.zmoofit.bean.market.CoverMarket;
import com.valvivia.zmoofit.bean.market.CustomDailMarket;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.NewDailMarketAdapter;
import com.valvivia.zmoofit.moudle.device.presenter.MarketPresenter;
import com.valvivia.zmoofit.moudle.device.view.IMarketView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewDailMarketActivity extends MvpProgressDialogActivity<IMarketView, MarketPresenter> implements IMarketView {
    public NewDailMarketAdapter adapter;
    /**
     * Holds the BaseMarket sections. A section's index depends on which types are supported, so
     * every lookup works it out again from functionList.
     */
    public List markets;
    public FunctionList functionList;

    @BindView(R.id.z6)
    RecyclerView rcyMarket;
    @BindView(R.id.L6)
    SmartRefreshLayout refreshLayout;

    /**
     * covers must be a Serializable list, since it is cast and sent as a serializable extra.
     */
    public static void startWithCovers(Context context, List covers) {
        Intent intent = new Intent(context, NewDailMarketActivity.class);
        intent.putExtra("covers", (Serializable) covers);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i0;
    }

    @Override
    public void initTitle() {
        // The order of these adds is fixed, and the index calculations in showDial and appendDials
        // rely on it.
        markets = new ArrayList();
        functionList = DataManager.getFunctionList();
        // 检测设备支持的表盘类型，顺便生成 markets
        if (functionList.isSupportLocalWatch()) {
            markets.add(new CoverMarket(getString(R.string.U), Collections.emptyList()));
        }
        if (functionList.isSupportCustomWatch()) {
            markets.add(new CustomDailMarket(getString(R.string.T), Collections.emptyList()));
        }
        if (functionList.isSupportOnlineWatch()) {
            markets.add(new ANTDailItemMarket(getString(R.string.V), Collections.emptyList()));
        }
        // 获取上一个页面传递过来的本地表盘数据
        List covers = (List) getIntent().getSerializableExtra("covers");
        // The support check is needed because, without local support, index 0 would hold a
        // different section.
        if (covers != null && !covers.isEmpty() && functionList.isSupportLocalWatch()) {
            // 第一个一定是本地表盘
            ((BaseMarket) markets.get(0)).setData(covers);
        }
        adapter = new NewDailMarketAdapter(markets);
        LinearLayoutManager rlm = new LinearLayoutManager(getApplicationContext());
        rcyMarket.setItemAnimator(null);
        rlm.setOrientation(RecyclerView.VERTICAL);
        rcyMarket.setLayoutManager(rlm);
        rcyMarket.setAdapter(adapter);
        // Load more starts off. appendDials turns it on after a page arrives, and hideLoading
        // turns it off again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            presenter.loadOnlineDials();
        });

        // The argument is true when the intent carried no covers, whether null or an empty list.
        presenter.loadWatchFeatures(covers == null || covers.isEmpty());

        // 选择表盘的回调，不同类型表盘处理不一样
        adapter.setItemClickListener(new NewDailMarketAdapter.OnItemClickListener() {
            @Override
            public void onDailItemClick(ANTDailMarket.ANTDailItem dailItem, View v, int position, String title) {
                // ant 入口
                NetworkDialActivity.launch(NewDailMarketActivity.this, dailItem, title);
            }

            @Override
            public void onCoverClick(Cover cover, View v, int position, String title) {
                // 本地表盘入口
                LocalDailActivity.start(NewDailMarketActivity.this, cover, title, position);
            }

            // 自定义表盘入口
            @Override
            public void onCustomDailClick(CustomDail dail, View v, int position, String title) {
                // ant 自定义表盘入口
                ANTCustomDialActivity.start(NewDailMarketActivity.this, dail, title);
            }
        });
    }

    @Override
    public MarketPresenter createPresenter() {
        return new MarketPresenter();
    }

    // 刷新自定义表盘
    @Override
    public void showDial(CustomDail dail) {
        // The custom section sits at index 1 when local faces are supported, otherwise at 0. Its
        // data is replaced by a one-item list.
        int position = functionList.isSupportLocalWatch() ? 1 : 0;
        CustomDailMarket customDailMarket = (CustomDailMarket) markets.get(position);
        List data = new ArrayList<>();
        data.add(dail);
        customDailMarket.setData(data);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void finishLoadMore() {
        // Load more is re-enabled before the loading animation is ended.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The custom row is redrawn whenever the screen returns to the foreground.
        int position = functionList.isSupportLocalWatch() ? 1 : 0;
        if (functionList.isSupportCustomWatch()) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showDials(List covers) {
        ((CoverMarket) markets.get(0)).setData(covers);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void appendDials(List dialItems) {
        int index;
        if (functionList.isSupportLocalWatch()) {
            // With both local and custom faces supported the online section is at 2, with one of
            // them at 1, and with neither at 0.
            index = functionList.isSupportCustomWatch() ? 2 : 1;
        } else {
            index = functionList.isSupportCustomWatch() ? 1 : 0;
        }
        ANTDailItemMarket itemMarket = (ANTDailItemMarket) markets.get(index);
        // The first page replaces the list from Collections.emptyList, which cannot be added to.
        // Later pages are appended to the list set by that first page.
        if (itemMarket.getData().isEmpty()) {
            itemMarket.setData(dialItems);
        } else {
            itemMarket.getData().addAll(dialItems);
        }
        refreshLayout.setEnableLoadMore(true);
        // Notifies with a payload rather than as a plain change, so the adapter's payload-aware
        // bind receives it.
        adapter.notifyItemChanged(index, "PAYLOAD_CUSTOM");
    }
}
