/*
 * Shows a selectable contact list with three row kinds and keeps a running list of picked contact
 * rows, capped at maxSelectCount. Tapping a contact row toggles its AddressBook status between 0
 * and 1 and then calls updateItem, which keeps selectedList in step. setList, setNewInstance,
 * fillSelection, clearSelection and restoreSelection change the selection in bulk.
 * restoreSelection does not call the CallBack; the other paths report the live selectedList to it
 * after they change something. convert draws each row from the entity's current status, and
 * onChange supplies the fast scroller's popup text.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.AddressBookImg;
import com.valvivia.zmoofit.bean.AddressBookText;
import com.valvivia.zmoofit.bean.AddressBookTextImg;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {

    /**
     * Holds the QuickMultipleEntity row objects (AddressBookTextImg), not the AddressBook beans,
     * so membership tests depend on the entities' equals. This same list object is handed to
     * CallBack and returned by getSelectedList.
     */
    public List selectedList;
    /**
     * The cap defaults to 10. The click handler refuses new selections at or above it, and
     * fillSelection fills up to it.
     */
    public int maxSelectCount = 10;
    public CallBack callBack;

    public AddressBookAdapter(List data) {
        super(data);

        addItemType(1, R.layout.m3);
        addItemType(2, R.layout.l3);
        addItemType(3, R.layout.n3);

        selectedList = new ArrayList();

        // Only contact rows react to taps. A tap on an unselected contact is ignored when the list
        // is already full, for example 10 of 10. A tap on a selected contact always goes through,
        // so it can always be deselected.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                QuickMultipleEntity item = getItem(i);

                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg contactsTextPic = (AddressBookTextImg) item;
                    AddressBook addressBook = contactsTextPic.getT();

                    if (selectedList.size() >= maxSelectCount && !addressBook.isSelected()) {
                        LogUtil.error("当前已经最大个数");
                    } else {
                        // Flips status between 0 and 1. updateItem then adds the entity to
                        // selectedList or removes it, and notifies the callback.
                        addressBook.setStatus(addressBook.isSelected() ? 0 : 1);// 0 未选择,1 选择
                        contactsTextPic.setData(addressBook);
                        updateItem(i, contactsTextPic);
                    }
                }
            }
        });

    }

    @Override
    public void setList(Collection collection) {
        // Unlike setNewInstance, this does not clear selectedList first, so selected rows from the
        // new collection are added to what is already tracked. The collection is cast to List.
        super.setList(collection);

        collectSelected((List) collection);

        if (callBack != null) {
            callBack.onSelectionChanged(selectedList);
        }
    }

    @Override
    public void setNewInstance(List list) {
        super.setNewInstance(list);

        // Clearing before collecting makes selectedList reflect only the selected rows of the new
        // list.
        selectedList.clear();
        collectSelected(list);

        if (callBack != null) {
            callBack.onSelectionChanged(selectedList);
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 更新选中的数据
     *
     * @param position
     * @param item
     */
    public void updateItem(int position, QuickMultipleEntity item) {
        // setData replaces and refreshes the row. The contains check stops the entity from being
        // added twice, and remove does nothing when the entity is absent.
        super.setData(position, item);

        if (item instanceof AddressBookTextImg) {
            AddressBookTextImg contactsTextPic = (AddressBookTextImg) item;
            AddressBook addressBook = contactsTextPic.getT();

            if (addressBook.isSelected()) {
                if (!selectedList.contains(item)) {
                    selectedList.add(item);
                }
            } else {
                selectedList.remove(item);
            }
        }

        if (callBack != null) {
            callBack.onSelectionChanged(selectedList);
        }
    }

    /**
     * 恢复选中的
     *
     * @param selectList
     */
    public void restoreSelection(List selectList) {
        // Each saved AddressBook is matched to a contact row by equal name and phone number.
        // Because of the break, only the first matching row is marked. This path does not call the
        // CallBack; it redraws all rows at the end.
        for (Object obj : selectList) {
            AddressBook newAddress = (AddressBook) obj;

            for (QuickMultipleEntity entity : this.getData()) {
                if (entity instanceof AddressBookTextImg) {
                    AddressBookTextImg contactsTextPic = (AddressBookTextImg) entity;
                    AddressBook oldAddress = contactsTextPic.getT();

                    if (oldAddress.getName().equals(newAddress.getName()) && oldAddress.getPhoneNumber().equals(newAddress.getPhoneNumber())) {
                        oldAddress.setStatus(1);
                        if (!selectedList.contains(entity)) {
                            selectedList.add(entity);
                        }
                        break;
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 收集选中的人
     */
    public final void collectSelected(List list) {
        // Adds each selected contact row from the list that is not yet in selectedList, and skips
        // other row kinds. It does not notify the callback itself.
        for (int i = 0; i < list.size(); i++) {
            QuickMultipleEntity item = (QuickMultipleEntity) list.get(i);

            if (item instanceof AddressBookTextImg && (((AddressBookTextImg) item).getT().isSelected() && !selectedList.contains(item))) {
                selectedList.add(item);
            }
        }
    }

    public void fillSelection() {
        int currSize = selectedList.size();
        List dataCopy = new ArrayList();
        dataCopy.addAll(this.getData());

        // Worked example: with maxSelectCount 10 and 3 already selected, canSelectCount is 7, so
        // the loop selects the first 7 unselected contact rows in list order and stops. With 10 or
        // more already selected, it returns without redrawing or notifying.
        int canSelectCount = maxSelectCount - currSize;

        if (canSelectCount <= 0) {
            return;
        }

        int selectedCount = 0;
        for (int i = 0; i < dataCopy.size(); i++) {
            QuickMultipleEntity item = (QuickMultipleEntity) dataCopy.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBook newAddress = ((AddressBookTextImg) item).getT();

                // Rows that are already selected or already tracked are skipped and do not count
                // toward the fill.
                if (newAddress.isSelected() || selectedList.contains(item)) {
                    continue;
                }

                selectedCount++;

                selectedList.add(item);

                newAddress.setStatus(1);// 把选择的放入到selected中

                if (selectedCount >= canSelectCount) {
                    break;
                }

            }
        }

        notifyDataSetChanged();

        if (callBack != null) {
            callBack.onSelectionChanged(selectedList);
        }
    }

    public void clearSelection() {

        // The callback is told even when nothing is selected, so listeners still refresh though no
        // row changes.
        if (selectedList.isEmpty()) {
            if (callBack != null) {
                callBack.onSelectionChanged(selectedList);
            }
            return;
        }

        List dataCopy = new ArrayList();
        dataCopy.addAll(this.getData());
        for (int i = 0; i < dataCopy.size(); i++) {
            QuickMultipleEntity item = (QuickMultipleEntity) dataCopy.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBook newAddress = ((AddressBookTextImg) item).getT();

                // Every selected contact row in the data is reset to status 0, not only those
                // tracked in selectedList.
                if (newAddress.isSelected()) {
                    newAddress.setStatus(0);
                }
            }
        }
        selectedList.clear();

        notifyDataSetChanged();

        if (callBack != null) {
            callBack.onSelectionChanged(selectedList);
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, QuickMultipleEntity item) {

        // The item type picks the layout registered in the constructor. Each case also checks the
        // entity's class, so an entity of the wrong class leaves the row unbound.
        switch (item.getItemType()) {
            case 1:
                if (item instanceof AddressBookText) {
                    QuickMultipleEntity entity = (AddressBookText) item;

                    Resources resources = getContext().getResources();
                    // The header is the resource string followed by the entity's value. That value
                    // is passed to SpanStringUtil with size factor 1.5 and a colour resource so it
                    // is styled within the text.
                    String content = resources.getString(R.string.p) + " %s";
                    SpannableString spanStr = SpanStringUtil.getSizedColorSpan(resources, R.color.g, 1.5F, String.format(content, String.valueOf(entity.getT())), new String[]{String.valueOf(entity.getT())});
                    helper.setText(R.id.mc,spanStr);

                    TextView textView = helper.getView(R.id.Qb);
                    // The literal "10" in the resource string is replaced with the current cap;
                    // for example, a cap of 5 turns "10" into "5".
                    textView.setText(resources.getString(R.string.o).replace("10",String.valueOf(maxSelectCount)));
                }
                break;
            case 2:
                if (item instanceof AddressBookImg) {
                    QuickMultipleEntity entity = (AddressBookImg) item;
                    helper.setText(R.id.G8,(CharSequence) entity.getT());
                }
                break;
            case 3:
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg contactsTextPic = (AddressBookTextImg) item;
                    AddressBook addressBook = contactsTextPic.getT();

                    helper.setText(R.id.ya,addressBook.getName());
                    helper.setText(R.id.Ka,addressBook.getPhoneNumber());

                    // When there is no contact photo, the avatar falls back to a placeholder.
                    Bitmap bitmap = ContactUtils.loadContactPhoto(getContext(),addressBook.getContactsId());

                    if(bitmap == null){
                        // Spaces are stripped from the name. If nothing remains, or the name is
                        // just the phone number, a generic image is shown with no letter.
                        // Otherwise the first character of the stripped name is drawn over a
                        // background image; for example, "Ann Lee" shows "A".
                        String temp = addressBook.getName().replace(" ","");

                        if (TextUtils.isEmpty(temp) ||( !TextUtils.isEmpty(temp) && temp.equals(addressBook.getPhoneNumber()))) {
                            helper.setVisible(R.id.E9,false);
                            helper.setVisible(R.id.L4,true);
                            helper.setImageResource(R.id.L4,R.mipmap.C0);
                        }else {
                            helper.setVisible(R.id.E9,true);
                            helper.setVisible(R.id.L4,true);
                            helper.setImageResource(R.id.L4,R.mipmap.D0);
                            helper.setText(R.id.E9,temp.substring(0,1));
                        }
                    }else {
                        // With a photo, the letter view is hidden and the photo is drawn as an
                        // oval with a 1.5 border.
                        helper.setVisible(R.id.E9,false);
                        helper.setVisible(R.id.L4,true);
                        RoundedImageView photoView = helper.getView(R.id.L4);
                        photoView.setOval(true);
                        photoView.setBorderWidth(1.5f);
                        photoView.setBorderColor(getContext().getResources().getColor(R.color.r));
                        photoView.setImageBitmap(bitmap);
                    }

                    // The check image follows the AddressBook status, so a status change shows
                    // only once the row is rebound.
                    helper.setImageResource(R.id.z4,(addressBook.isSelected() ? R.mipmap.E0 : R.mipmap.F0));
                }
                break;

        }
    }

    public List getSelectedList() {
        return selectedList;
    }

    /**
     * 当前项的间隔显示的字母
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence onChange(int position) {
        // Contact rows give their pinyin to the fast-scroll popup; every other row kind shows "#".
        QuickMultipleEntity item = this.getItem(position);

        String text = "#";
        if (item instanceof AddressBookTextImg) {
            AddressBookTextImg contactsTextPic = (AddressBookTextImg) item;
            text = contactsTextPic.getT().getPinyin();
        }
        return text;
    }

    /**
     * Receives the adapter's own selectedList rather than a copy, so later changes are visible
     * through the same reference.
     */
    public interface CallBack {
        void onSelectionChanged(List selectedList);
    }
}
