/*
 * Shows the phone's contacts as a searchable list and returns the one the user taps to the calling
 * activity. initTitle sets up the list, asks for permission to read contacts, and attaches the
 * search and tap handlers. Once permission is granted, loadContacts builds the entries off the
 * main thread and hands them to the UI thread. The entries field keeps the full list, and each
 * query change filters a fresh copy of it, so a search always starts from every loaded contact
 * rather than from the previous result.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.AddressBookImg;
import com.valvivia.zmoofit.bean.AddressBookTextImg;
import com.valvivia.zmoofit.bean.MyContacts;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.component.ClearEditText;
import com.valvivia.zmoofit.moudle.device.adapter.SosAddressBookAdapter;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;
import com.valvivia.zmoofit.util.pinyin.PinyinPhone;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddSosContactActivity extends ProgressDialogActivity {

    @BindView(R.id.J6)
    RecyclerView recyclerView;

    @BindView(R.id.n0)
    ClearEditText editQuery;

    @BindView(R.id.C0)
    protected RecyclerViewFastScroller fastScroller;

    @BindView(R.id.C5)
    protected LinearLayout linEmptyData;

    public SosAddressBookAdapter adapter;

    /**
     * Full, unfiltered list of pinyin headers and contact rows; it is filled only on the UI thread
     * in loadContacts and read by filterEntries.
     */
    public List entries;

    @Override
    public void initTitle() {
        // Created before the adapter so that filtering has a non-null, empty list even if contact
        // permission is never granted.
        entries = new ArrayList();

        adapter = new SosAddressBookAdapter(entries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // If permission is denied, entries stays empty and every search, even an empty one, shows
        // the empty view.
        XXPermissions.with(this).permission(Manifest.permission.READ_CONTACTS).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> list, boolean never) {
                OnPermissionCallback.super.onDenied(list, never);
                // Only a permanent denial opens the app settings dialog; a one-time denial just
                // leaves the list empty.
                if (never) {
                    DialogUtil.showAppSettingsDialog(getCurrentActivity(), R.string.g5, (dialog, which) -> {
                    }, 11);
                }
            }

            @Override
            public void onGranted(List<String> list, boolean all) {
                // Contacts are only read once every requested permission is granted
                if (all) {
                    loadContacts();
                }
            }
        });

        editQuery.setClearIconVisible(true);
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, including when the field is cleared, which makes
                // filterEntries return every entry again.
                applyFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only contact rows end the activity; a tap on any other row, such as a pinyin
                // header, is ignored.
                QuickMultipleEntity multipleItem = (QuickMultipleEntity) adapter.getItem(position);
                if (multipleItem instanceof AddressBookTextImg) {
                    AddressBook addressBook = ((AddressBookTextImg) multipleItem).getT();

                    Intent intent = new Intent();
                    // The caller reads the chosen contact from the "result_data" extra when this
                    // activity finishes with RESULT_OK.
                    intent.putExtra("result_data", addressBook);

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    /**
     * With no matches only the views switch to the empty state; the adapter gets the filtered list
     * only when at least one entry matches.
     */
    public final void applyFilter(String filterKey) {
        List list = filterEntries(filterKey);
        if (list.isEmpty()) {
            showEmptyView();
        } else {
            showContacts();
            adapter.setList(list);
        }
    }

    public final void loadContacts() {
        // Contacts are read and sorted on a pool thread, and only the finished list crosses to the
        // UI thread, so entries and the adapter are changed only there.
        GlobalThreadPools.getInstance().execute2(() -> {
            List list = buildEntries();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // entries keeps the rows for later filtering while the adapter displays the
                    // same list.
                    entries.addAll(list);
                    adapter.setNewInstance(list);
                }
            });
        });

    }

    /**
     * Returns a new list. A null or empty key copies everything, headers included. Otherwise only
     * contact rows whose name or phone contains the key as a case-sensitive substring are kept,
     * and every header is dropped; for key "13", a row with phone "+8613…" stays while its header
     * goes.
     */
    public final List filterEntries(String filterKey) {
        List list = new ArrayList<>();

        if (TextUtils.isEmpty(filterKey)) {
            list.addAll(entries);
            return list;
        }

        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);
            if (entry instanceof AddressBookTextImg) {
                QuickMultipleEntity entity = (QuickMultipleEntity) entry;
                AddressBook addressBook = ((AddressBookTextImg) entity).getT();

                if (addressBook.getName().contains(filterKey) || addressBook.getPhoneNumber().contains(filterKey)) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * The fast scroller and the empty layout are always toggled opposite each other.
     */
    private void showContacts() {
        UiUtil.setVisible(fastScroller, true);
        UiUtil.setVisible(linEmptyData, false);
    }

    private void showEmptyView() {
        UiUtil.setVisible(fastScroller, false);
        UiUtil.setVisible(linEmptyData, true);
    }

    // Sorted contacts with a header entry before the first contact of each pinyin group
    public final List buildEntries() {
        List entries = new ArrayList<>();

        ArrayList<MyContacts> myContactsArrayList = ContactUtils.loadContacts(getApplicationContext());
        // A null or empty load gives an empty list, which the UI shows as no contacts.
        if (myContactsArrayList == null || myContactsArrayList.isEmpty()) {
            return entries;
        }

        // Headers are inserted in sorted order, one per distinct pinyin at its first occurrence;
        // for example, pinyin A, A, B gives header A, contact, contact, header B, contact.
        Collections.sort(myContactsArrayList, new PinyinPhone());

        List pinyinList = new ArrayList();
        for (MyContacts myContacts : myContactsArrayList) {

            // Contacts without a phone are skipped before the header check, so a pinyin whose
            // contacts all lack phones gets no header.
            if (TextUtils.isEmpty(myContacts.getPhone())) {
                continue;
            }

            String itemPinyin = myContacts.getPinyin();
            // An empty pinyin never gets a header, so such contacts appear without one; the
            // pinyinList lookup is linear for each contact.
            if (!TextUtils.isEmpty(itemPinyin) && !pinyinList.contains(itemPinyin)) {
                entries.add(new AddressBookImg(itemPinyin));
                pinyinList.add(itemPinyin);
            }

            AddressBook addressBook = new AddressBook();
            addressBook.setName(myContacts.getName());
            addressBook.setPinyin(itemPinyin);
            addressBook.setContactsId(myContacts.getContactsId());
            addressBook.setPhoneNumber(myContacts.getPhone());

            entries.add(new AddressBookTextImg(addressBook));
        }
        return entries;
    }
}
