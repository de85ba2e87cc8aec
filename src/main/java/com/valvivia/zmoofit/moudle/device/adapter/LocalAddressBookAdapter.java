/*
 * Lists phone contacts with name, number and an avatar built from the contact's photo or, failing
 * that, from the name. Each bind loads the photo by contact id through ContactUtils and picks one
 * of three avatar styles. Every branch sets the visibility of both the letter and image views,
 * because rows are reused and a stale letter would otherwise stay on screen.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;

import java.util.List;

public class LocalAddressBookAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> {


    public LocalAddressBookAdapter(List<AddressBook> data) {
        super(R.layout.n3, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AddressBook item) {
        helper.setText(R.id.ya, item.getName());
        helper.setText(R.id.Ka, item.getPhoneNumber());
        // The photo is looked up on every bind; null means the contact has no photo and the
        // fallbacks below apply.
        Bitmap bitmap = ContactUtils.loadContactPhoto(getContext(), item.getContactsId());
        if (bitmap == null) {
            // Spaces are removed first, so "A B" becomes "AB" and a name of only spaces counts as
            // empty.
            String name = item.getName().replace(" ", "");
            // The letter avatar is used only when the stripped name is non-empty and differs from
            // the phone number; otherwise the generic C0 image is shown.
            if (!TextUtils.isEmpty(name) && (TextUtils.isEmpty(name) || !name.equals(item.getPhoneNumber()))) {
                helper.setVisible(R.id.E9, true);
                helper.setVisible(R.id.L4, true);
                helper.setImageResource(R.id.L4, R.mipmap.D0);
                // Uses the first character of the name with spaces removed, drawn over the D0 background.
                helper.setText(R.id.E9, name.substring(0, 1));
            } else {
                // No usable name, so the letter is hidden and only the default picture is shown.
                helper.setVisible(R.id.E9, false);
                helper.setVisible(R.id.L4, true);
                helper.setImageResource(R.id.L4, R.mipmap.C0);
            }
        } else {
            helper.setVisible(R.id.E9, false);
            helper.setVisible(R.id.L4, true);
            // A real photo is drawn as an oval with a 1.5 border in color r, and the letter view
            // is hidden.
            RoundedImageView viewById = helper.getView(R.id.L4);
            viewById.setOval(true);
            viewById.setBorderWidth(1.5f);
            viewById.setBorderColor(getContext().getResources().getColor(R.color.r));
            viewById.setImageBitmap(bitmap);
        }
    }
}
