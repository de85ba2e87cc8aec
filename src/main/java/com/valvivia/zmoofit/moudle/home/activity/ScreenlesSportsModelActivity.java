/*
 * Lists the supported sport modes in a RecyclerView and opens NoMapSportModelActivity for the
 * tapped item, passing that item under the extra key "bean". Setup happens in initTitle: the
 * adapter is attached, filled from SportItemUtils, and then given a click listener.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.moudle.home.adapter.ScreenlesSportAdapter;
import com.valvivia.zmoofit.util.SportItemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenlesSportsModelActivity extends TitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public ScreenlesSportAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screenles_sports_model;
    }

    @Override
    public void initTitle() {
        // The adapter is attached before the list is loaded, so setList fills an adapter that the
        // RecyclerView already shows.
        adapter = new ScreenlesSportAdapter();
        recyclerView.setAdapter(adapter);

        // 加载运动模式列表
        loadSportList();

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Map map = new HashMap();
            // The item is read from the adapter field by its position and passed under "bean", the
            // key the target screen's extras are read from.
            map.put("bean" , adapter.getItem(position));
            startTargetActivityWithExtras(map ,NoMapSportModelActivity.class);
        });



    }

    /**
     * 加载运动模式列表
     */
    public final void loadSportList() {
        // The list comes from SportItemUtils for this context and replaces the adapter's whole
        // contents.
        List items = SportItemUtils.getSupportedSportItems(this);
        adapter.setList(items);
    }
}
