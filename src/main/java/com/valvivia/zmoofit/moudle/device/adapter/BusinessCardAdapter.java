/*
 * Shows business cards as rows with a name and a QR code drawn from the card's URL, and supports
 * drag-to-reorder and swipe-to-remove through ItemTouchHelperAdapter. Gesture callbacks change the
 * backing list directly, and each bind builds a fresh QR bitmap.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.component.adapter.ItemTouchHelperAdapter;
import com.valvivia.zmoofit.util.QRCodeUtil;

import java.util.Collections;
import java.util.List;

public class BusinessCardAdapter extends BaseQuickAdapter<BusinessCard, BaseViewHolder> implements ItemTouchHelperAdapter {

    public BusinessCardAdapter(List<BusinessCard> data) {
        super(R.layout.B2, data);
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is looked up at the position first and then removed through the base adapter,
        // which also updates the list view.
        remove(getItem(position));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the two positions are exchanged, so the list and the view agree only when each move
        // is by one step.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BusinessCard item) {
        helper.setText(R.id.ya, item.getName());
        // A new 100dp by 100dp bitmap is generated on every bind rather than cached.
        Bitmap bitmap = QRCodeUtil.createQrCode(item.getUrl(), SmartUtil.dp2px(100), SmartUtil.dp2px(100));
        helper.setImageBitmap(R.id.L4, bitmap);
    }
}
