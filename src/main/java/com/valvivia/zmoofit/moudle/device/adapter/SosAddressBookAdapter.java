/*
 * Shows an address book as a mixed list. IMG rows show one text value from an AddressBookImg, and
 * TEXT_IMG rows show a contact's name, number, avatar and selection mark. The constructor maps
 * view types 2 and 3 to their own layouts. As a fast-scroller popup source, onChange gives a
 * contact row's pinyin and "#" for any other row.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.AddressBookImg;
import com.valvivia.zmoofit.bean.AddressBookTextImg;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;

import java.util.List;

public class SosAddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {

    public static final int IMG = 2;
    public static final int TEXT_IMG = 3;

    public SosAddressBookAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(IMG, R.layout.l3);
        addItemType(TEXT_IMG, R.layout.n3);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        // The branch follows the row's view type, and each branch also checks the item's class, so
        // an item of the wrong class leaves the row's views untouched.
        switch (helper.getItemViewType()) {
            case IMG: {
                if (item instanceof AddressBookImg) {
                    AddressBookImg addressBookImg = (AddressBookImg) item;
                    helper.setText(R.id.G8, addressBookImg.getT());
                }
                break;
            }
            case TEXT_IMG: {
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg addressBookTextImg = (AddressBookTextImg) item;
                    AddressBook addressBook = addressBookTextImg.getT();
                    helper.setText(R.id.ya, addressBook.getName());
                    helper.setText(R.id.Ka, addressBook.getPhoneNumber());

                    // A stored contact photo takes priority; without one, the avatar falls back to
                    // a letter or a generic image.
                    Bitmap bitmap = ContactUtils.loadContactPhoto(getContext(), addressBook.getContactsId());
                    if (bitmap == null) {
                        // Spaces are stripped before the test. If the result is empty or equals
                        // the phone number, as with the name "555 0100" for the number "5550100",
                        // the generic C0 image is shown and the E9 text is hidden. Otherwise D0 is
                        // shown and E9 gets the first character, so the name "a b" shows "a".
                        String addressBookName = addressBook.getName().replace(" ", "");
                        if (TextUtils.isEmpty(addressBookName) || (!TextUtils.isEmpty(addressBookName) && addressBookName.equals(addressBook.getPhoneNumber()))) {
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
                        // The oval shape, the 1.5 border and the color r are reapplied on every
                        // bind, since these settings stay on the reused view.
                        RoundedImageView imageView = helper.getView(R.id.L4);
                        imageView.setOval(true);
                        imageView.setBorderWidth(1.5f);
                        imageView.setBorderColor(getContext().getResources().getColor(R.color.r));
                        imageView.setImageBitmap(bitmap);
                    }
                    // Set on every bind, choosing E0 for a selected contact and F0 otherwise.
                    helper.setImageResource(R.id.z4, addressBook.isSelected() ? R.mipmap.E0 : R.mipmap.F0);
                }
                break;
            }
        }
    }

    @Override
    public CharSequence onChange(int position) {
        QuickMultipleEntity item = getItem(position);
        if (item instanceof AddressBookTextImg) {
            return ((AddressBookTextImg) item).getT().getPinyin();
        } else {
            return "#";
        }
    }
}
