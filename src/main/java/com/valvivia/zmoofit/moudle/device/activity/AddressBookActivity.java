/*
 * Shows the phone's contacts as a searchable list grouped by initials, lets the user pick contacts
 * up to a limit that depends on the device, and sends the picked ones to the connected device.
 * Once the contacts permission is granted, loadContacts builds the rows off the UI thread. It then
 * restores any selection passed in under "KEY_ADDRESS_BOOK" and refreshes the buttons and the
 * title. Typing in the search box re-filters the cached rows, and the adapter's selection callback
 * keeps selectState, the button look and the title counter in step. Import starts a device sync
 * that the importing flag and a 10-second timeout guard. The contacts callback ends the sync and
 * returns the selected contacts to the caller under the same key.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.FunctionList;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.AddressBookImg;
import com.valvivia.zmoofit.bean.AddressBookText;
import com.valvivia.zmoofit.bean.AddressBookTextImg;
import com.valvivia.zmoofit.bean.MyContacts;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.component.ClearEditText;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.AddressBookAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.ContactsCallBack;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;
import com.valvivia.zmoofit.util.pinyin.PinyinPhone;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddressBookActivity extends ProgressDialogActivity {

    @BindView(R.id.C5)
    protected LinearLayout linEmptyData;
    @BindView(R.id.Hc)
    protected LinearLayout viewBottom;

    @BindView(R.id.C0)
    protected RecyclerViewFastScroller fastScroller;
    @BindView(R.id.J6)
    RecyclerView recyclerView;
    @BindView(R.id.M9)
    TextView tvImport;

    @BindView(R.id.jb)
    TextView tvSelectAll;

    @BindView(R.id.n0)
    ClearEditText editQuery;

    private AddressBookAdapter adapter;
    /**
     * Every row from the last load, header rows included; searchContacts filters this list, so a
     * search finds nothing until loadContacts has filled it.
     */
    private List contacts;
    /**
     * Selection limit handed to the adapter; initTitle replaces it with the device's contact
     * number, or 10 when no function list is stored.
     */
    private static int maxCount = 100;
    /**
     * Parity state for the select-all button: 1 after everything is selected, 2 otherwise. A click
     * adds 1 and an odd result means select all, so from 1 the next click clears (1+1=2) and from
     * 2 it selects all (2+1=3).
     */
    private int selectState = 0;

    /**
     * Set to the number of listed contacts by buildContactItems, then overwritten by applyFilter
     * with the number of contact rows in the filtered list.
     */
    private int contactCount = 0;//联系人数量
    /**
     * True while the list is being dragged or is settling; importContacts ignores the import click
     * in that state.
     */
    private boolean scrolling = false;

    /**
     * Receives the result of the device contact sync started by importContacts; it is registered
     * in onCreated and removed in onRelease.
     */
    private ContactsCallBack.ICallBack contactsCallback = new ContactsCallBack.ICallBack() {
        @Override
        public void onStart() {
            LogUtil.info(logTag + "联系人开始");
            hideProgressDialog();
        }

        @Override
        public void onDelAll() {
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.info(logTag + "同步进度 = " + String.format("%d%%", progress));
        }

        @Override
        public void onFailed() {
            // A failure cancels the pending timeout and resets importing so that the user can
            // start another import.
            LogUtil.info(logTag + "联系人失败");
            showDefaultLoadingDialog();
            CommonUtil.removeCallback(timeoutRunnable);
            importing = false;
        }

        @Override
        public void onFinish() {
            LogUtil.info(logTag + "联系人结束");
            importing = false;
            CommonUtil.removeCallback(timeoutRunnable);
            // Once the success dialog is done, re-reads the adapter's current selection and
            // returns it as the activity result before closing.
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();

                    List<QuickMultipleEntity> list = adapter.getSelectedList();
                    ArrayList<AddressBook> resultList = new ArrayList<>();
                    for (QuickMultipleEntity entity : list) {
                        if (entity instanceof AddressBookTextImg) {
                            AddressBook addressBook = ((AddressBookTextImg) entity).getT();
                            if (addressBook.isSelected()) {
                                resultList.add(addressBook);
                            }
                        }
                    }
                    intent.putExtra("KEY_ADDRESS_BOOK", resultList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
    };

    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            //断开连接时，关闭Dialog
            dismissProgressDialog();
            //链接断开时，关闭计时
            CommonUtil.removeCallback(timeoutRunnable);
        }

        @Override
        public void onConnected() {
            //链接成功时，关闭计时
            CommonUtil.removeCallback(timeoutRunnable);
        }

        @Override
        public void onConnecting() {
            //nothing to do;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.g;
    }

    /**
     * Content shown before contacts load: a single count header holding zero.
     */
    private List createDefaultItems() {
        List items = new ArrayList();
        items.add(new AddressBookText(0));
        return items;
    }

    @Override
    public void initTitle() {
        contacts = new ArrayList<>();

        FunctionList functionList = DataManager.getFunctionList();
        // Falls back to 10 when no function list is stored; otherwise the device-reported contact
        // number becomes the selection limit.
        maxCount = functionList == null ? 10 : functionList.getContactNumber();

        adapter = new AddressBookAdapter(createDefaultItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setMaxSelectCount(maxCount);

        //检验读取联系人权限
        XXPermissions
                .with(this)
                .permission(Permission.READ_CONTACTS)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // A permanent denial opens the app settings dialog; a temporary denial
                        // only runs the default handling.
                        if (never) {
                            DialogUtil.showAppSettingsDialog(getCurrentActivity(), R.string.g5, (dialog, which) -> {

                            }, 11);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Contacts are loaded only when every requested permission was granted.
                        if (all) {
                            loadContacts();
                        }
                    }
                });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle clears the scrolling flag; dragging or settling sets it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The buttons start in the nothing-selected look until a selection is restored or made.
        updateButtons(0);
        setTitleRes(R.string.n);
        editQuery.setClearIconVisible(true);
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each text change re-filters at once; applyFilter also recomputes contactCount.
                applyFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        //NOTE adapter点击整个item回调
        adapter.setCallBack(new AddressBookAdapter.CallBack() {
            @Override
            public void onSelectionChanged(List selected) {
                //目前有3种模型
                int selectCount = selected.size();

                // Reaching either the number of listed contacts or maxCount counts as all
                // selected; for example, with maxCount 10 and 50 contacts, picking 10 shows the
                // select-all look and sets selectState to 1.
                if (selectCount == contactCount || selectCount == maxCount) {
                    //全选
                    updateButtons(2);
                    selectState = 1;
                } else if (selectCount > 0) {
                    //不是全选，部分选择
                    updateButtons(1);
                    selectState = 2;
                } else {
                    //全不选
                    updateButtons(0);
                    selectState = 2;
                }


                updateTitleCount(selectCount);
            }
        });
    }

    @Override
    public void onCreated() {
        // Registration here pairs with the removal in onRelease, so the callbacks only fire while
        // this screen exists.
        CallBackManager.getInstance().addContactsCallBack(contactsCallback);
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeContactsCallBack(contactsCallback);
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        // Cancels a pending timeout so that it cannot run after the screen is released.
        CommonUtil.removeCallback(timeoutRunnable);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.M9, R.id.jb})
    public void OnClickEvent(View view) {

        if (view.getId() == R.id.M9) {
            importContacts();
        } else if (view.getId() == R.id.jb) {
            // With no contact row listed, the select-all click does nothing and selectState is
            // left unchanged.
            if (contactCount == 0) {
                return;
            }

            selectState += 1;

            // For example, selectState 2 becomes 3, which is odd, so everything is selected; the
            // next click makes it 4 and clears the selection.
            boolean selectAll = selectState % 2 == 1;

            updateButtons(selectAll ? 2 : 0);

            if (selectAll) {
                adapter.fillSelection();
            } else {
                adapter.clearSelection();
            }
        }
    }

    private void updateTitleCount(int selectCount) {
        if (selectCount > 0) {
            String format = getString(R.string.m);
            // For example, selectCount 3 and maxCount 100 give the resource text followed by
            // "3/100"; Locale.ENGLISH keeps the digits in ASCII.
            setTitleText(String.format(Locale.ENGLISH, format + "%d/%d", selectCount, maxCount));
        } else {
            setTitleRes(R.string.n);
        }
    }

    /**
     * Text colours indexed by updateButtons: index 0 for the disabled import look, 1 for the
     * active select-all look, 2 for the normal look.
     */
    private static final int[] BG = {
            R.color.o,
            R.color.v,
            R.color.g,
    };

    /**
     * Mode 0 means nothing is selected, 1 a partial selection and 2 everything selected; only mode
     * 2 switches the select-all icon to D2, and any other mode changes nothing.
     */
    private void updateButtons(int mode) {
        switch (mode) {
            case 0:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.r1), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(BG[0]));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.C2), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(BG[2]));
                break;
            case 1:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.s1), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(BG[2]));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.C2), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(BG[2]));
                break;
            case 2:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.s1), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(BG[2]));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.D2), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(BG[1]));
                break;
        }
    }

    /**
     * Set while a sync is in flight; the contacts callback's finish or failure or the timeout
     * clears it.
     */
    private boolean importing = false;

    private void importContacts() {
        // Import is refused while scrolling, while another sync runs, with nothing selected, or
        // when no device is connected (a toast tells the user).
        if (scrolling) {
            return;
        }

        if (importing) {
            return;
        }

        int selectSize = adapter.getSelectedList().size();
        if (selectSize == 0) {
            LogUtil.warn(logTag + "当前已经最小个数");
            return;
        }

        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }

        List<QuickMultipleEntity> list = adapter.getSelectedList();
        ArrayList<AddressBook> resultList = new ArrayList<>();
        for (QuickMultipleEntity entity : list) {
            // Only AddressBookTextImg rows carry a contact, so header rows are skipped; isSelected
            // filters once more.
            if (entity instanceof AddressBookTextImg) {
                AddressBook addressBook = ((AddressBookTextImg) entity).getT();
                if (addressBook.isSelected()) {
                    resultList.add(addressBook);
                }
            }
        }
        importing = true;
        HBManager.getInstance().syncContacts(resultList);
        // Arms the 10-second timeout; the contacts callback and the connect callback cancel it.
        CommonUtil.postDelayed(timeoutRunnable, 10 * 1000);
    }

    /**
     * Runs when neither finish nor failure arrived within 10 seconds, and resets importing so that
     * import can be retried.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 10s后，同步联系人没结束，超时
            showDefaultLoadingDialog();
            importing = false;
        }
    };

    private void applyFilter(String query) {
        List resultList = searchContacts(query);
        // Select-all compares against this count, so after filtering, "all" means all visible
        // contacts.
        contactCount = countContactRows(resultList);

        // An empty result hides the list and the bottom bar but leaves the adapter's previous rows
        // in place.
        if (resultList.isEmpty()) {
            showEmptyView();
            return;
        }

        //展示数据
        showContactList();
        adapter.setList(resultList);
    }

    /**
     * Counts only contact rows, so header rows do not inflate contactCount; for example, one count
     * header, two initials headers and five contacts give 5.
     */
    private static int countContactRows(List list) {
        int count = 0;
        for (Object item : list) {
            if (item instanceof AddressBookTextImg) count++;
        }
        return count;
    }

    private void loadContacts() {
        hideProgressDialog();
        AddressBookActivity activity = this;
        // Reading contacts runs on a pool thread; the list, adapter and button updates are posted
        // back to the UI thread.
        GlobalThreadPools.getInstance().execute2(() -> {
            List list = buildContactItems();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgressDialog();

                    activity.contacts.addAll(list);
                    activity.adapter.setNewInstance(list);

                    //还原已选
                    List<AddressBook> itemList = (List<AddressBook>) getIntent().getSerializableExtra("KEY_ADDRESS_BOOK");
                    // The selection restored here comes from the caller's intent under the same
                    // key that onFinish uses for the result.
                    activity.adapter.restoreSelection(itemList);

                    int selectCount = adapter.getSelectedList().size();
                    //全选或者达到上限
                    if (selectCount > 0 && (selectCount == contactCount || selectCount == maxCount)) {

                        activity.updateButtons(2);
                        activity.selectState = 1;
                    } else if (selectCount > 0) {
                        activity.updateButtons(1);
                        activity.selectState = 2;
                    } else {
                        activity.updateButtons(0);
                        activity.selectState = 2;
                    }
                    updateTitleCount(selectCount);
                }
            });
        });
    }

    /**
     * Rows are built as one count header, then contacts sorted by PinyinPhone, with an initials
     * header before the first contact of each pinyin value; contacts without a phone number are
     * left out everywhere.
     */
    private List buildContactItems() {
        ArrayList<MyContacts> contactsList = ContactUtils.loadContacts(getApplicationContext());
        // No contacts (null or empty) yields only a zero-count header, and contactCount keeps its
        // previous value.
        if (contactsList == null || contactsList.isEmpty()) {
            List<QuickMultipleEntity> results = new ArrayList<>();
            results.add(new AddressBookText(0));
            return results;
        }

        int shownCount = 0;
        for (MyContacts entity : contactsList) {
            if (!TextUtils.isEmpty(entity.getPhone())) shownCount++;
        }
        // For example, 8 contacts of which 2 lack a phone give a count of 6, both here and in the
        // header.
        contactCount = shownCount;

        List<QuickMultipleEntity> results = new ArrayList<>();

        results.add(new AddressBookText(shownCount));

        Collections.sort(contactsList, new PinyinPhone());

        //使用枚举的方式去显示首字母
        List<String> enumList = new ArrayList<>();

        for (MyContacts entity : contactsList) {
            if (TextUtils.isEmpty(entity.getPhone())) continue;

            String initials = entity.getPinyin();
            // After sorting, each pinyin value gets a single header, placed before its first
            // contact; a contact with an empty pinyin gets a row but no header.
            if (!TextUtils.isEmpty(initials) && !enumList.contains(initials)) {
                results.add(new AddressBookImg(initials));
                enumList.add(initials);
            }
            AddressBook ab = new AddressBook();
            ab.setName(entity.getName());
            ab.setPinyin(initials);
            ab.setContactsId(entity.getContactsId());
            ab.setPhoneNumber(entity.getPhone());
            results.add(new AddressBookTextImg(ab));
        }
        return results;
    }

    /**
     * An empty query returns a copy of every cached row, headers included; otherwise only contact
     * rows whose name or phone number contains the text (case-sensitive) are returned, without
     * headers.
     */
    private List searchContacts(String name) {
        List<QuickMultipleEntity> list = new ArrayList<>();

        if (TextUtils.isEmpty(name)) {
            list.addAll(contacts);
            return list;
        }

        for (int i = 0; i < contacts.size(); i++) {
            QuickMultipleEntity entity = (QuickMultipleEntity) contacts.get(i);
            if (entity instanceof AddressBookTextImg) {
                AddressBookTextImg textImg = (AddressBookTextImg) entity;
                AddressBook item = textImg.getT();
                if (item.getName().contains(name) || item.getPhoneNumber().contains(name)) {
                    list.add(textImg);
                }
            }
        }
        return list;
    }

    /**
     * Shows the list, the fast scroller and the bottom bar, and hides the empty placeholder;
     * showEmptyView below does the reverse.
     */
    private void showContactList() {
        UiUtil.setVisible(fastScroller, true);
        UiUtil.setVisible(viewBottom, true);
        UiUtil.setVisible(linEmptyData, false);
    }

    private void showEmptyView() {
        UiUtil.setVisible(fastScroller, false);
        UiUtil.setVisible(viewBottom, false);
        UiUtil.setVisible(linEmptyData, true);
    }
}
