/*
 * Binds RankData rows into F3. Ranks 1 to 3 get an icon from getRankIcon in B4, higher ranks show
 * their number as text in Ta, and every row shows a step count and a nickname.
 */
package com.valvivia.zmoofit.moudle.mine.adapter;

import android.content.Context;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.network.bean.RankData;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

public class RankAdapter extends ViewAdapter<RankData> {
    public RankAdapter(Context context) {
        super(context, R.layout.F3);
    }

    /**
     * 为某个 item 设置值
     */
    @Override
    public void convert(ViewHolder viewHolder, RankData data, int position) {
        // Both views get an explicit visibility on every bind, so a recycled row never keeps the
        // other branch's state. Rank 5 hides B4 and shows "5", and rank 2 shows B4 with I0. Rank 0
        // or below also takes the icon branch and gets the default H0.
        if (data.getRank() > 3) {
            viewHolder.setVisibility(R.id.B4, View.INVISIBLE);
            viewHolder.setVisibility(R.id.Ta, View.VISIBLE);
            viewHolder.setText(R.id.Ta, String.valueOf(data.getRank()));
        } else {
            viewHolder.setVisibility(R.id.B4, View.VISIBLE);
            viewHolder.setVisibility(R.id.Ta, View.INVISIBLE);
            viewHolder.setBackgroundRes(R.id.B4, getRankIcon(data.getRank()));
        }
        // A null step count is shown as "0".
        viewHolder.setText(R.id.Mb, String.valueOf(data.getSteps() != null ? data.getSteps() : 0));
        viewHolder.setText(R.id.za, data.getNickName());
    }

    /**
     * 排名图标
     */
    public final int getRankIcon(Integer rank) {
        switch (rank) {
            case 1:
                return R.mipmap.G0;
            case 2:
                return R.mipmap.I0;
            case 3:
                return R.mipmap.H0;
            default:
                return R.mipmap.H0;
        }
    }
}
