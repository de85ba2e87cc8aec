/*
 * Screen showing a horizontal strip of history entries and a three-column grid of nine watch-face
 * styles, each with an image and a Chinese label. Tapping a style makes it the only selected one
 * and redraws the grid. The chat button opens AIDialChatActivity, and the close button finishes
 * the screen.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.moudle.device.adapter.HistoryAdapter;
import com.valvivia.zmoofit.moudle.device.adapter.WatchStyleAdapter;
import com.valvivia.zmoofit.moudle.device.model.HistoryBean;
import com.valvivia.zmoofit.moudle.device.model.StyleBean;

import java.util.ArrayList;
import java.util.List;

public class AIDialActivity extends LeftTitleActivity {

    public RecyclerView historyRecycler;
    public RecyclerView styleRecycler;

    public HistoryAdapter historyAdapter;
    public WatchStyleAdapter styleAdapter;

    public Button chatButton;
    public ImageView closeButton;

    @Override
    public int getLayoutId() {
        return R.layout.h;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h);
        historyRecycler = findViewById(R.id.k7);
        styleRecycler = findViewById(R.id.l7);
        chatButton = findViewById(R.id.z);
        closeButton = findViewById(R.id.q4);
        // HORIZONTAL with reverseLayout false lays the history items left to right in a single
        // row.
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        historyRecycler.setLayoutManager(historyLayoutManager);
        //模拟数据
        List<HistoryBean> historyData = new ArrayList<>();
        historyData.add(new HistoryBean(R.mipmap.S));
        historyData.add(new HistoryBean(R.mipmap.S));
        historyData.add(new HistoryBean(R.mipmap.S));
        historyAdapter = new HistoryAdapter(this, historyData);
        historyRecycler.setAdapter(historyAdapter);
        // A span count of 3 places the nine styles in three rows of three.
        GridLayoutManager styleLayoutManager = new GridLayoutManager(this, 3);
        styleRecycler.setLayoutManager(styleLayoutManager);
        List<StyleBean> styleList = new ArrayList<>();
        // Every style starts unselected; the order added here is the index the click callback
        // receives.
        styleList.add(new StyleBean(R.mipmap.S, "水墨风格", false));
        styleList.add(new StyleBean(R.mipmap.R, "赛博朋克", false));
        styleList.add(new StyleBean(R.mipmap.P, "动漫风格", false));
        styleList.add(new StyleBean(R.mipmap.a0, "折纸风格", false));
        styleList.add(new StyleBean(R.mipmap.T, "针织风格", false));
        styleList.add(new StyleBean(R.mipmap.c0, "平面动画风格", false));
        styleList.add(new StyleBean(R.mipmap.Q, "3D卡通", false));
        styleList.add(new StyleBean(R.mipmap.Z, "乐高", false));
        styleList.add(new StyleBean(R.mipmap.b0, "铅笔画", false));
        // The listener receives the tapped position, clears every selection and then marks that
        // one, so exactly one style is selected after each tap.
        styleAdapter = new WatchStyleAdapter(styleList, position -> {
            if (position >= 0) {
                StyleBean bean = styleList.get(position);
            }
            for (StyleBean bean : styleList) {
                bean.setSelected(false);
            }
            styleList.get(position).setSelected(true);
            // A full refresh is used because two items change state: the old selection and the new
            // one.
            styleAdapter.notifyDataSetChanged();
        });
        styleRecycler.setAdapter(styleAdapter);
        chatButton.setOnClickListener(v -> {
            // startTargetActivity is inherited from LeftTitleActivity.
            startTargetActivity(AIDialChatActivity.class);
        });
        closeButton.setOnClickListener(v -> {
            finish();
        });
    }
}
