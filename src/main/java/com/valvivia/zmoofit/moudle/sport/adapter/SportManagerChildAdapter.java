/*
 * Binds each SportTypeItem in a sport-management grid: placeholder items (no local icon and not
 * custom) show one view in place of the normal cell, custom sports show their preview file and the
 * name for their type, and built-in sports show their local icon and text. Every type except run,
 * fast walk and cycling also gets a button whose icon depends on mySport; clicking it reports
 * onItemClick(!mySport, item), so in the mySport list it asks for removal and elsewhere for
 * addition.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.util.SportItemUtils;

import java.io.File;
import java.util.List;

public class SportManagerChildAdapter extends BaseQuickAdapter<SportTypeItem, BaseViewHolder> {

    public boolean mySport;
    public OnItemClickListener listener;
    public GridLayoutManager layoutManager;

    public SportManagerChildAdapter(List<SportTypeItem> data, boolean mySport, OnItemClickListener listener, GridLayoutManager layoutManager) {
        super(R.layout.c3, data);
        this.mySport = mySport;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SportTypeItem item) {
        if (item.getLocalTypeResourceId() == 0 && !item.isCustomSport()) { //无本地图标且非自定义运动的占位项
            helper.setVisible(R.id.O6, false);
            helper.setVisible(R.id.g1, true);
            return;
        }
        // A recycled cell may have last shown a placeholder, so the normal views are restored
        // before they are filled.
        if (helper.getView(R.id.O6).getVisibility() != View.VISIBLE) {
            helper.setVisible(R.id.O6, true);
            helper.setVisible(R.id.g1, false);
        }
        ImageView imageView = helper.getView(R.id.t1);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int size = getItemSize();
        if (layoutParams.width != size || layoutParams.height != size) {
            layoutParams.width = size; // 宽度，单位为像素
            layoutParams.height = size; // 高度，单位为像素
            imageView.setLayoutParams(layoutParams);
        }
        if (item.isCustomSport()) {
            helper.setText(R.id.Hb, SportItemUtils.getSportName(item.getType()));
            Glide.with(imageView.getContext()).load(Uri.fromFile(new File(item.getmCustomItem().getPreviewFile()))).override(size, size).into(imageView);
        } else {
            helper.setImageResource(R.id.t1, item.getLocalTypeResourceId());
            helper.setText(R.id.Hb, item.getText());
        }
        // The button's visibility, image and click handler are all reset on every bind, because
        // recycled cells carry the previous item's state.
        if (!isRunOrCycling(item)) {
            helper.setVisible(R.id.B1, true);
            helper.setImageResource(R.id.B1, mySport ? R.mipmap.n5 : R.mipmap.g5);
            helper.getView(R.id.B1).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(!mySport, item);
                }
            });
        } else {
            helper.setVisible(R.id.B1, false);
        }
    }

    /**
     * True for exactly three types, run, fast walk and cycling, which never get the add/remove
     * button.
     */
    public final boolean isRunOrCycling(SportTypeItem item) {
        int type = item.getType();
        return type == ExerciseTypeEnum.TYPE_RUN.getValue() || type == ExerciseTypeEnum.TYPE_WALK_FAST.getValue() || type == ExerciseTypeEnum.TYPE_CYCLING.getValue();
    }

    /**
     * Same sizing as the custom grid: the width divided by the current span count, minus 17dp;
     * placeholder cells return before this and are never sized.
     */
    private int getItemSize() {
        int spanCount = layoutManager.getSpanCount();
        return layoutManager.getWidth() / spanCount - SmartUtil.dp2px(17);
    }

    public interface OnItemClickListener {
        void onItemClick(boolean add, SportTypeItem item);
    }
}
