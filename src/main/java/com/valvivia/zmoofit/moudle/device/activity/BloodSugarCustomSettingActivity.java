/*
 * Lists the user's custom blood sugar settings from DataManager in a RecyclerView, lets the user
 * add, edit or delete them, and pushes the list to the connected device through HBManager. The
 * settings field is the list the adapter shows. Edits come back from BloodSugarCustomEditActivity
 * through onActivityResult, and deletes come through a long-click confirm dialog. After each
 * change, refreshFooter shows or hides the add footer against the device's maximum count. Leaving
 * the screen needs a connection, and a non-empty list is sent to the device and saved locally
 * after a fixed 1.5 second wait.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.BloodSugarCustomSettingAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarCustomSettingActivity extends ProgressDialogActivity {

    @BindView(R.id.J6)
    RecyclerView recyclerView;
    public BloodSugarCustomSettingAdapter adapter;
    public List settings = new ArrayList();
    public View footerView;
    /**
     * Tracks whether footerView is currently attached to the adapter, so the footer is never added
     * twice or removed when it is absent.
     */
    public boolean footerAdded;

    public final void addFooterOnce() {
        if (!footerAdded) {
            footerAdded = true;
            adapter.addFooterView(footerView);
        }
    }

    /**
     * Refills the existing list instead of assigning a new one, so the list object handed to the
     * adapter in initTitle stays the same.
     */
    public final void replaceSettings(List list) {
        settings.clear();
        settings.addAll(list);
    }

    // 返回未被占用的最小 id
    public final int nextFreeId() {
        // Collects the ids already taken, then scans from 0 up to the device maximum. With ids 0,
        // 1 and 3 and a maximum of 5, it returns 2. When every id below the maximum is taken, or
        // the maximum is 0, it falls back to 0.
        List list = new ArrayList();
        for (BloodSugarCustomSetting sugarCustomSetting : (List<BloodSugarCustomSetting>) settings) {
            list.add(sugarCustomSetting.getId());
        }
        int limit = DataManager.getFunctionList().getMaxBloodSugarParamsCount();
        for (int i = 0; i < limit; i++) {
            if (!list.contains(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Removes the add footer once the list reaches the device maximum. For example, a maximum of 3
     * with 3 settings removes it. A maximum of 0 counts as no limit, so the footer stays.
     */
    public final void refreshFooter() {
        FunctionList functionList = DataManager.getFunctionList();
        int itemCount = adapter.getItemCount();
        int limit = functionList.getMaxBloodSugarParamsCount();
        if (limit > 0 && settings.size() >= limit) {
            if (footerAdded) {
                footerAdded = false;
                adapter.removeFooterView(footerView);
            }
            return;
        }
        addFooterOnce();
    }

    @Override
    public int getLayoutId() {
        return R.layout.p;
    }

    @Override
    public void initTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Settings are loaded and the adapter is created before the footer is inflated and
        // refreshFooter runs, because refreshFooter reads both the adapter and the settings count.
        replaceSettings(DataManager.getBloodSugarSettings());
        adapter = new BloodSugarCustomSettingAdapter(settings);
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView as layout parent but not attached to it, so only
        // addFooterOnce and refreshFooter decide when it appears.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.k3, recyclerView, false);
        refreshFooter();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        // Tapping a row opens the editor for that setting with request code 0, which
        // onActivityResult handles.
        adapter.setOnItemClickListener((adapter1, view, position) -> BloodSugarCustomEditActivity.startEditForResult(this, adapter.getItem(position), 0));
        FunctionList functionList = DataManager.getFunctionList();
        // Long-click delete is registered only when the function list exists and reports that
        // blood sugar parameters can be edited.
        if (functionList != null && functionList.isSupportEditBloodSugarParams()) {
            adapter.setOnItemLongClickListener((adapter, view, i) -> {
                DialogUtil.showDeleteConfirmDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        // Deleting needs a live connection because the shortened list is sent to
                        // the device at once. While disconnected, only a toast is shown and
                        // nothing is removed.
                        if (!HBManager.getInstance().isDeviceConnected()) {
                            ToastUtil.showToast(getApplicationContext(), R.string.v6);
                            return;
                        }
                        // The row is removed first, so the footer check, the local save and the
                        // device update all see the shortened list.
                        adapter.removeAt(i);
                        refreshFooter();
                        DataManager.saveBloodSugarSettings(adapter.getData());
                        HBManager.getInstance().setBloodSugarCustomSettings(adapter.getData());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return true;
            });
        }
        // The footer opens the editor with no setting, which means a new entry, and uses the same
        // request code 0 as an edit.
        footerView.setOnClickListener(v -> BloodSugarCustomEditActivity.startEditForResult(this, null, 0));
    }

    @Override
    public void onCreated() {
        // Registered here and removed in onRelease, so the connect callback lives only as long as
        // the screen.
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
    }

    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onDisconnected() {
            // A disconnect closes the progress dialog that onBackClicked opens while sending.
            dismissProgressDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0: {
                // An id of -1 marks a new setting: it gets the lowest free id and is appended. Any
                // other id replaces the entry with the same id, and if none matches the list is
                // left unchanged.
                BloodSugarCustomSetting setting = (BloodSugarCustomSetting) data.getSerializableExtra("BloodSugarCustomSetting");
                if (setting.getId() != -1) {
                    for (int i = 0; i < settings.size(); i++) {
                        BloodSugarCustomSetting newSetting = (BloodSugarCustomSetting) settings.get(i);
                        if (newSetting.getId() == setting.getId()) {
                            settings.set(i, setting);
                            break;
                        }
                    }
                } else {
                    setting.setId(nextFreeId());
                    settings.add(setting);
                }
                // The whole list is redrawn because either a replacement or an append may have
                // happened, and the footer is rechecked against the new count.
                adapter.notifyDataSetChanged();
                refreshFooter();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackClicked() {
        // While disconnected, the back press only shows a toast and the screen stays open.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        // An empty list is saved locally only and is not sent to the device.
        if (adapter.getData().isEmpty()) {
            finish();
            DataManager.saveBloodSugarSettings(adapter.getData());
        } else {
            // Instead of waiting on a reply, the screen gives the device write a fixed 1500 ms
            // before it closes the dialog, finishes and saves the list locally.
            setProgressDialogValue(0);
            HBManager.getInstance().setBloodSugarCustomSettings(adapter.getData());
            CommonUtil.postDelayed(() -> {
                dismissProgressDialog();
                finish();
                DataManager.saveBloodSugarSettings(adapter.getData());
            }, 1500L);
        }
    }
}
