/*
 * Lays out watch-face covers in a three-column grid, sizing each image to the column width while
 * keeping the aspect ratio of the device screen. The column width is computed once from the
 * phone's display, while the device screen size is read again on every bind. Items without a URL
 * get a placeholder image and background, and the rest are loaded through DailUtil at the computed
 * size.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.DailUtil;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<Cover, BaseViewHolder> {
    /**
     * Overwritten on every bind, so they hold the size used for the most recently bound row.
     */
    public int coverWidth, coverHeight;
    public final float columnWidth;

    public CoverAdapter(List<Cover> data) {
        super(R.layout.J2, data);
        // Columns are split by 10dp gaps; this and the column count feed computeColumnWidth only.
        int spacing = SmartUtil.dp2px(10);
        int columnNum = 3;
        columnWidth = computeColumnWidth(spacing, columnNum);
    }

    private int[] getScreenSize() {
        int[] size = new int[2];
        // Width and height come from the device's custom dial size info, not from the phone.
        CustomDailSizeInfo customDailSizeInfo = DataManager.getCustomDailSizeInfo();
        size[0] = customDailSizeInfo.getScreenWidth();
        size[1] = customDailSizeInfo.getScreenHeight();
        return size;
    }

    private int computeColumnWidth(int spacing, int columnNum) {
        WindowManager wm = (WindowManager) HBManager.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int parentPadding = SmartUtil.dp2px(60);
        // With a 1080px wide phone at density 3: (1080 - 180 - 30 * 2) / 3 = 280px per column.
        return (screenWidth - parentPadding - (spacing) * (columnNum - 1)) / columnNum;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Cover item) {
        int[] screenSize = getScreenSize();
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];
        // The result width is about columnWidth, and the height keeps the device ratio: for a
        // 240x280 screen and a 280px column, the height comes to about 326px.
        float scale = columnWidth / screenWidth;
        coverWidth = (int) (scale * screenWidth);
        coverHeight = (int) (scale * screenHeight);

        ImageView viewById = helper.getView(R.id.a5);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewById.getLayoutParams();
        // Layout params are assigned only when the size changed, so a reused row of the right size
        // skips a new layout request.
        if (!(marginLayoutParams.width == coverWidth && marginLayoutParams.height == coverHeight)) {
            marginLayoutParams.width = coverWidth;
            marginLayoutParams.height = coverHeight;
            viewById.setLayoutParams(marginLayoutParams);
        }

        // A null item or empty URL shows the placeholder and returns before any image load.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            helper.getView(R.id.E5).setBackgroundResource(R.drawable.H);
            viewById.setImageResource(R.mipmap.q2);
            return;
        }

        // The background is cleared because a recycled row may still carry the placeholder one.
        helper.getView(R.id.E5).setBackground(null);
        DailUtil.loadPathInto(viewById.getContext(), item.getUrl(), viewById, coverWidth, coverHeight);
    }
}
