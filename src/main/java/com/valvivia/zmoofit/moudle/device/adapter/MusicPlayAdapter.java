/*
 * Lists music players with their icon and name, marking only the row whose position equals
 * selectedIndex. setSelectedIndex rebinds every row, so the mark moves off the previous row. An
 * index that matches no position leaves every row unmarked.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.MusicPlayer;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class MusicPlayAdapter extends ViewAdapter<MusicPlayer> {

    public int selectedIndex;

    public MusicPlayAdapter(Context context, List<MusicPlayer> urls, int selectedIndex) {
        super(context, urls, R.layout.U2);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(ViewHolder holder, MusicPlayer musicPlayer, int position) {

        holder.setImageDrawable(R.id.Q4, musicPlayer.icon);
        holder.setText(R.id.ya, musicPlayer.playName);
        // Both visibility states are set on each bind because rows are reused.
        holder.setVisibility(R.id.Nc, isSelected(position) ? View.VISIBLE : View.GONE);
    }

    public final boolean isSelected(int position) {
        return selectedIndex == position;
    }

    /**
     * 设置已选位置
     *
     * @param position position
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

}
