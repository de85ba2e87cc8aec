/*
 * Shows contacts in a list that can be reordered by drag and shortened by swipe through
 * ItemTouchHelperAdapter. Each row shows the name and number, with the same photo, letter or
 * generic-image fallback as the address book list. The first row's xb view gets its own text color
 * and background.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.component.adapter.ItemTouchHelperAdapter;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;

import java.util.Collections;
import java.util.List;

public class SosContactAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> implements ItemTouchHelperAdapter {

    public SosContactAdapter(List<AddressBook> data) {
        super(R.layout.Z2, data);
    }

    @Override
    public void onItemDismiss(int position) {
        AddressBook addressBook = getItem(position);
        remove(addressBook);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps exactly the two positions. A move from 0 to 3 in one call exchanges those two
        // entries and leaves 1 and 2 where they were, so a drag across several rows must arrive as
        // neighbouring steps to keep the order.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBook item) {
        helper.setText(R.id.ya, item.getName());
        helper.setText(R.id.Ka, item.getPhoneNumber());

        Bitmap bitmap = ContactUtils.loadContactPhoto(getContext(), item.getContactsId());
        if (bitmap == null) {
            // Spaces are stripped. An empty name, or one equal to the phone number, shows the
            // generic C0 image; any other name shows D0 with its first remaining character in E9.
            String addressBookName = item.getName().replace(" ", "");
            if (TextUtils.isEmpty(addressBookName) || (!TextUtils.isEmpty(addressBookName) && addressBookName.equals(item.getPhoneNumber()))) {
                helper.setVisible(R.id.E9, false);
                helper.setVisible(R.id.L4, true);
                helper.setImageResource(R.id.L4, R.mipmap.C0);
            } else {
                helper.setVisible(R.id.E9, true);
                helper.setVisible(R.id.L4, true);
                helper.setImageResource(R.id.L4, R.mipmap.D0);
                helper.setText(R.id.E9, addressBookName.substring(0, 1));
            }
        } else {
            helper.setVisible(R.id.E9, false);
            helper.setVisible(R.id.L4, true);
            RoundedImageView imageView = helper.getView(R.id.L4);
            imageView.setOval(true);
            imageView.setBorderWidth(1.5f);
            imageView.setBorderColor(getContext().getResources().getColor(R.color.r));
            imageView.setImageBitmap(bitmap);
        }
        // Both branches set the color and the background because rows are reused; only adapter
        // position 0 gets color Y and drawable u.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.xb, getContext().getResources().getColor(R.color.Y));
            helper.setBackgroundResource(R.id.xb, R.drawable.u);
        } else {
            helper.setTextColor(R.id.xb, getContext().getResources().getColor(R.color.d));
            helper.setBackgroundResource(R.id.xb, R.drawable.v);
        }
    }
}
