package com.valvivia.zmoofit.moudle.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.BackgroundRunDto;
import com.valvivia.zmoofit.util.PicassoUtil;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;

import java.util.List;

public class BackgroundRunPhoneAdapter extends ViewAdapter<BackgroundRunDto> {
    public BackgroundRunPhoneAdapter(Context context, List list) {
        super(context, list, R.layout.q3);
    }

    @Override
    public void convert(ViewHolder viewHolder, BackgroundRunDto dto, int index) {
        // A null or empty name clears the text, but the image still loads. Rows are numbered
        // from 1, so index 0 shows "1. name".
        if (!TextUtils.isEmpty(dto.getName())) {
            viewHolder.setText(R.id.ya, String.format("%d. %s", index + 1, dto.getName()));
        } else {
            viewHolder.setText(R.id.ya, "");
        }
        PicassoUtil.getInstance().loadImage(dto.getUrl(), (ImageView) viewHolder.findView(R.id.Q4));
    }
}
