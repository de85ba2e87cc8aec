/*
 * Binds each SportCustomItem to a square grid cell: the sport name looked up from its type id, and
 * its preview image file loaded by Glide at the cell size. The cell size comes from the
 * GridLayoutManager that the parent adapter passes in.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.util.SportItemUtils;

import java.io.File;
import java.util.List;

public class SportCustomManagerChildAdapter extends BaseQuickAdapter<SportCustomItem, BaseViewHolder> {

    public GridLayoutManager layoutManager;

    public SportCustomManagerChildAdapter(List<SportCustomItem> data, GridLayoutManager layoutManager) {
        super(R.layout.D2, data);
        this.layoutManager = layoutManager;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SportCustomItem item) {
        helper.setText(R.id.Hb, SportItemUtils.getSportName(item.getSportTypeId()));

        ImageView imageView = helper.getView(R.id.t1);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int size = getItemSize();
        // Layout params are written only when the size differs, so an unchanged cell doesn't
        // request a new layout on every bind.
        if (layoutParams.width != size || layoutParams.height != size) {
            layoutParams.width = size; // 宽度，单位为像素
            layoutParams.height = size; // 高度，单位为像素
            imageView.setLayoutParams(layoutParams);
        }
        Glide.with(imageView.getContext()).load(Uri.fromFile(new File(item.getPreviewFile()))).override(size, size).into(imageView);
    }

    /**
     * Splits the grid width evenly by span count and subtracts 17dp of spacing; for a 1080px-wide
     * grid with 4 spans where 17dp is 51px, each cell is 270 - 51 = 219px.
     */
    public final int getItemSize() {
        int spanCount = layoutManager.getSpanCount();
        return layoutManager.getWidth() / spanCount - SmartUtil.dp2px(17);
    }
}
