/*
 * Shows the contact list kept by DataManager and lets the user delete one contact with a long
 * press, sending the shortened list to the device through HBManager. A delete only records the row
 * in editingIndex and sends a reduced copy. The row leaves the adapter and storage when
 * contactsCallBack reports onFinish, so the screen follows the device's answer. A 10-second
 * delayed refreshTask covers a device that never answers; the finish, failure, delete-all, connect
 * and disconnect callbacks cancel it. Back navigation opens AddressBookActivity with the current
 * list, and the list it returns replaces the data and is saved.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.LocalAddressBookAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.ContactsCallBack;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @className LocalAddressBookActivity.java
 * @desc 本地电话本
 */
public class LocalAddressBookActivity extends ProgressDialogActivity
{
    @BindView(R.id.lin_empty_data)
    protected LinearLayout linEmptyData;

    @BindView(R.id.title_layout)
    protected TitleLayout titleLayout;

    @BindView(R.id.rcy_local_address_list)
    RecyclerView recyclerView;

    /**
     * Holds the list on screen; its data is what back navigation sends out and what onFinish
     * saves.
     */
    public LocalAddressBookAdapter adapter;

    /**
     * Raw list filled once in initTitle from DataManager and handed to the adapter as its initial
     * data.
     */
    public List addressBook;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; results arrive in onAddressBookResult.
     */
    public ActivityResultLauncher<Intent> addressBookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddressBookResult);

    /**
     * Set only in onConfirm and reset to -1 by onFinish, onFailed and onDelAll; onFinish removes a
     * row only when the value is 0 or more.
     */
    public int editingIndex = -1; // 正在删除的联系人的位置，-1 表示无

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_local_address_book;
    }

    @Override
    public void initTitle()
    {
        addressBook = new ArrayList<>();
        titleLayout.setRightIcon(R.mipmap.ic_title_right);
        addressBook.addAll(DataManager.getAddressBookList());
        // An empty list drops the list background; onAddressBookResult restores it once a list
        // arrives.
        if (addressBook.isEmpty())
        {
            recyclerView.setBackground(null);
        }
        adapter = new LocalAddressBookAdapter(addressBook);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position)
            {
                DialogUtil.showDeleteConfirmDialog(LocalAddressBookActivity.this, new BaseDialog.ICallBack()
                {
                    @Override
                    public void onConfirm()
                    {
                        // Remembered so onFinish can remove exactly this row after the device
                        // confirms, not at the moment the user confirms.
                        editingIndex = position;
                        // A shallow copy, so removing from it leaves the shown list untouched
                        // until the device answers. For example, with 3 contacts and position 1,
                        // the device receives items 0 and 2 while the screen still shows all 3.
                        final List deep = new ArrayList<>();
                        final List oldData = baseQuickAdapter.getData();
                        deep.addAll(oldData);
                        deep.remove(position);
                        HBManager.getInstance().syncContacts(deep);
                        hideProgressDialog();
                        // 设备超时未回复时执行
                        CommonUtil.postDelayed(refreshTask, 10000L);
                    }

                    @Override
                    public void onCancelClick()
                    {

                    }
                });
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Acts only on RESULT_OK with an Intent; a cancelled or data-less result leaves the list and
     * storage unchanged. The list under "KEY_ADDRESS_BOOK" replaces the adapter data and is then
     * saved.
     */
    public final void onAddressBookResult(ActivityResult result)
    {
        final int code = result.getResultCode();
        if (code == RESULT_OK && result.getData() != null)
        {
            final Intent intent = result.getData();
            final List list = (List) intent.getSerializableExtra("KEY_ADDRESS_BOOK");
            adapter.setNewInstance(list);
            // The background is null only if initTitle or a callback cleared it for an empty list,
            // so it is restored just once.
            if (recyclerView.getBackground() == null)
            {
                recyclerView.setBackgroundResource(R.drawable.bg_address_book_list);
            }
            DataManager.saveAddressBookList(list);
        }
    }

    @Override
    public void onBackClicked()
    {
        super.onBackClicked();
        final Intent intent = new Intent(this, AddressBookActivity.class);
        // The adapter data is cast to Serializable, so it must be a serializable list such as
        // ArrayList; the same key is read back in onAddressBookResult.
        intent.putExtra("KEY_ADDRESS_BOOK", (Serializable) adapter.getData());
        addressBookLauncher.launch(intent);
    }


    /**
     * Posted 10000 ms after a delete is sent; if no callback cancels it first, it shows the
     * default loading dialog.
     */
    public Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            showDefaultLoadingDialog();
        }
    };

    public ContactsCallBack.ICallBack contactsCallBack = new ContactsCallBack.ICallBack()
    {
        @Override
        public void onFinish()
        {
            LogUtil.debug(logTag + "联系人结束");
            // The timeout is cancelled first so it cannot fire after the device has answered.
            CommonUtil.removeCallback(refreshTask);
            if (editingIndex >= 0)
            {
                // When no delete is pending (-1), nothing is removed, but the current data is
                // still saved below.
                adapter.removeAt(editingIndex);
            }
            editingIndex = -1;
            DataManager.saveAddressBookList(adapter.getData());
            if (adapter.getData().isEmpty())
            {
                recyclerView.setBackground(null);
            }
            showSuccessDialogThen(null);
        }

        @Override
        public void onFailed()
        {
            LogUtil.debug(logTag + "联系人失败");
            showDefaultLoadingDialog();
            // On failure the list stays as it was and the pending position is forgotten, so a
            // later onFinish cannot remove the wrong row.
            editingIndex = -1;
            CommonUtil.removeCallback(refreshTask);
        }

        @Override
        public void onDelAll()
        {
            LogUtil.debug(logTag + "onDelAll 设备删除全部联系人");
            CommonUtil.removeCallback(refreshTask);
            // The device cleared every contact, so the adapter gets a fresh empty list and storage
            // is saved with null.
            adapter.setNewInstance(new ArrayList<>());
            DataManager.saveAddressBookList(null);
            editingIndex = -1;
            recyclerView.setBackground(null);
            dismissProgressDialog();
        }

        @Override
        public void onStart()
        {
            LogUtil.debug(logTag + "联系人开始");
            hideProgressDialog();
        }

        @Override
        public void onProgress(final int progress)
        {
            LogUtil.debug(logTag + "同步进度 = " + String.format("%d%%", progress));
        }
    };

    public ConnectCallback.ICallBack connectCallBack = new ConnectCallback.ICallBack()
    {
        @Override
        public void onConnecting()
        {
        }

        @Override
        public void onConnected()
        {
            // A connection event also cancels the delete timeout, even if the device never
            // answered the sync.
            CommonUtil.removeCallback(refreshTask);
        }

        @Override
        public void onDisconnected()
        {
            dismissProgressDialog();
            CommonUtil.removeCallback(refreshTask);
        }
    };

    @Override
    public void onCreated()
    {
        // Registration here is paired with removal in onRelease, so this screen receives callbacks
        // only while it is alive.
        CallBackManager.getInstance().addContactsCallBack(contactsCallBack);
        CallBackManager.getInstance().addConnectCallback(connectCallBack);
    }

    @Override
    public void onRelease()
    {
        CallBackManager.getInstance().removeContactsCallBack(contactsCallBack);
        CallBackManager.getInstance().removeConnectCallback(connectCallBack);
        // Stops a pending timeout from running after the screen is released.
        CommonUtil.removeCallback(refreshTask);
    }
}
