/*
 * Edits the list of SOS contacts that is sent to the connected device. The list starts from the
 * backup held by DataManager. New contacts come back from AddSosContactActivity through a result
 * launcher, and a long press deletes a contact after a confirm dialog. An ItemTouchHelper lets the
 * user drag items to reorder them. Pressing back sends the first contact to HBManager and arms an
 * 8-second runnable. The multi-set callback is registered in onCreated; on success it cancels that
 * runnable, saves the adapter's current list as the new backup and closes the screen after a
 * success dialog.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.component.adapter.SimpleItemTouchHelperCallback;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.SosContactAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiSetSosContactCallBack;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.List;

public class SosContactActivity extends ProgressDialogActivity {

    @BindView(R.id.lin_sos_contact_empty)
    protected LinearLayout linSosContactEmpty;

    @BindView(R.id.rcy_sos_contact)
    protected RecyclerView rcySosContact;

    @BindView(R.id.lin_sos_contact_data)
    protected LinearLayout linSosContactData;

    @BindView(R.id.tv_add_sos_contact)
    protected TextView tvAddSosContact;

    public ActivityResultLauncher addSosContactLauncher;
    public SosContactAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public SimpleItemTouchHelperCallback touchHelperCallback;

    /**
     * Supplies the adapter's initial data, so the screen opens with whatever was last saved by the
     * success callback.
     */
    private List loadContacts() {
        return DataManager.getAddressBookBackup();
    }

    private void startTimeout() {
        // The runnable fires after 8000 ms unless onSuccess or onRelease removes it first.
        CommonUtil.postDelayed(timeoutRunnable, 8000L);
    }

    /**
     * Called only from the launcher result after containsContact returned false. It also switches
     * from the empty view to the list, because the list may have been empty before this add.
     */
    public final void addContact(AddressBook contact) {
        adapter.addData(contact);
        showContactList();
    }

    /**
     * A contact counts as a duplicate only when both phone number and name match exactly
     * (case-sensitive String.equals). The same number under a different name is therefore added
     * again.
     */
    public final boolean containsContact(AddressBook contact) {
        for (AddressBook addressBook : adapter.getData()) {
            if (addressBook.getPhoneNumber().equals(contact.getPhoneNumber())
                    &&
                    addressBook.getName().equals(contact.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 长按删除联系人
     */
    public final OnItemChildLongClickListener longClickListener = new OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtil.debug("长按view:" + view);
            // A long press on the drag handle is consumed without a dialog, so that gesture stays
            // with the ItemTouchHelper for reordering.
            if (view.getId() == R.id.iv_drag_sort_item) {
                return true;
            }
            // Drag-on-long-press is turned off while the confirm dialog is open. Both onConfirm
            // and onCancelClick turn it back on, so every way out of the dialog restores dragging.
            touchHelperCallback.setLongPressDragEnabled(false);
            // Feeds a synthetic ACTION_UP at (0,0) to the RecyclerView so that the gesture that
            // started the long press is ended before the dialog appears.
            rcySosContact.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(),
                    System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            DialogUtil.showDeleteConfirmDialog(SosContactActivity.this, new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    touchHelperCallback.setLongPressDragEnabled(true);
                    // The position captured at long-press time is resolved to an item only when
                    // the user confirms.
                    AddressBook contact = SosContactActivity.this.adapter.getItem(position);
                    removeContact(contact);
                }

                @Override
                public void onCancelClick() {
                    touchHelperCallback.setLongPressDragEnabled(true);
                }
            });
            return true;
        }
    };

    /**
     * Once the last contact is removed the empty view replaces the list. Removing items never
     * calls showContactList, because the list was already visible.
     */
    public final void removeContact(AddressBook contact) {
        adapter.remove(contact);
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    public void showContactList() {
        linSosContactData.setVisibility(View.VISIBLE);
        linSosContactEmpty.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        linSosContactEmpty.setVisibility(View.VISIBLE);
        linSosContactData.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos_contact;
    }

    @Override
    public void initTitle() {
        // The launcher is registered during initTitle, before the activity is started, as
        // registerForActivityResult requires. Only a RESULT_OK result is read, and its contact
        // comes from the "result_data" serializable extra. Duplicates are dropped silently.
        addSosContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                AddressBook contact = (AddressBook) result.getData().getSerializableExtra("result_data");
                if (!containsContact(contact)) {
                    addContact(contact);
                }
            }
        });

        // The touch-helper callback wraps this same adapter, so drags reorder the list that back
        // and onSuccess later read.
        adapter = new SosContactAdapter(loadContacts());
        touchHelperCallback = new SimpleItemTouchHelperCallback(adapter);
        touchHelperCallback.setCallBack(new SimpleItemTouchHelperCallback.CallBack() {
            @Override
            public void onItemClear() {
            }

            // Selecting an item for drag redraws the whole list; clearing the selection does
            // nothing.
            @Override
            public void onItemSelected() {
                adapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rcySosContact);
        rcySosContact.setAdapter(adapter);
        // Chooses between the empty view and the list once, from the loaded data.
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        } else {
            showContactList();
        }

        //设置长按删除监听
        adapter.addChildLongClickViewIds(R.id.dialog_content_tv);
        adapter.addChildLongClickViewIds(R.id.et_name);
        adapter.addChildLongClickViewIds(R.id.et_phone_number);
        adapter.addChildLongClickViewIds(R.id.et_tag);
        // The drag handle is registered too, but the listener returns early for it and shows no
        // delete dialog.
        adapter.addChildLongClickViewIds(R.id.iv_drag_sort_item);
        adapter.setOnItemChildLongClickListener(longClickListener);
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addMultiSetSosContactCallBack(sosContactCallBack);
    }

    /**
     * Shows the default loading dialog when the 8-second delay set by startTimeout runs out.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showDefaultLoadingDialog();
        }
    };

    public final MultiSetSosContactCallBack.ICallBack sosContactCallBack = new MultiSetSosContactCallBack.ICallBack() {
        @Override
        public void onSosContactEvent() {
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            // Cancels the pending timeout first so it cannot show a dialog after the save.
            CommonUtil.removeCallback(timeoutRunnable);
            // The adapter's whole list, in its dragged order, becomes the backup that loadContacts
            // reads next time.
            DataManager.setAddressBookBackup(adapter.getData());
            showSuccessDialogThen(() -> finish());
        }
    };

    @Override
    public void onRelease() {
        CommonUtil.removeCallback(timeoutRunnable);
        CallBackManager.getInstance().removeMultiSetSosContactCallBack(sosContactCallBack);
    }

    @OnClick({R.id.tv_add_sos_contact})
    public void onBindClick(View view) {
        if (view.getId() == R.id.tv_add_sos_contact) {
            // With 10 contacts already present, a toast is shown and the add screen is never
            // opened, so the list cannot grow past 10 through this button.
            if (adapter.getItemCount() >= 10) {
                ToastUtil.showToast(this, R.string.sos_contact_limit_reached);
                return;
            }
            addSosContactLauncher.launch(new Intent(this, AddSosContactActivity.class));
        }
    }

    @Override
    public void onBackClicked() {
        // The superclass handler runs first, even when the device turns out to be disconnected.
        super.onBackClicked();
        // When disconnected, nothing is sent and nothing is saved; the toast is the only effect.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.device_not_connected);
            return;
        }
        hideProgressDialog();
        // The timeout is armed before the send, so a device that never answers still triggers the
        // runnable after 8 seconds.
        startTimeout();
        // Only the first contact in the list order is sent; an empty list sends a blank
        // AddressBook instead.
        if (adapter.getData().size() > 0) {
            AddressBook firstContact = adapter.getData().get(0);
            HBManager.getInstance().setAddressBook(firstContact);
        } else {
            HBManager.getInstance().setAddressBook(new AddressBook());
        }
    }
}
