/*
 * Edits the device's alarm list: stored clocks are filtered, shown in a list, and changed locally
 * until back sends them all to the device. Tapping a clock opens SmartClockItemActivity for a
 * result, and the returned clock replaces the entry with the same id. A long press, where
 * supported, deletes one clock on the device at once. The footer adds a new clock while the device
 * has room. editingIndex tells setClockCallback a single delete from a batch write, and
 * finishedCount/expectedCount track the batch. Callbacks are registered in onCreated and removed
 * in onRelease.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.SmartClockMessageEvent;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.SmartClockAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.GetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.callback.SetSmartClockCallBack;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.ClockUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartClockActivity extends ProgressDialogActivity {

    @BindView(R.id.I7)
    View smartEmptyView;
    @BindView(R.id.J6)
    RecyclerView recyclerView;

    public SmartClockAdapter adapter;
    public List<SmartClock> clocks = new ArrayList<>();
    public View footerView;
    /**
     * Mirrors whether the footer is attached, so add and remove are each done only once.
     */
    public boolean footerAdded;
    /**
     * -1 means no delete is pending; any other value is the list position whose removal the device
     * must confirm.
     */
    public int editingIndex = -1;

    /**
     * Set to the list size when back starts a batch write. With 3 clocks, the third single-set
     * success closes the screen.
     */
    public int expectedCount = 0;
    public int finishedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.Q0;
    }

    private void addFooter() {
        if (!footerAdded) {
            footerAdded = true;
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void initTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // Fills clocks before the adapter is built, because the adapter is given this same list
        // object.
        loadClocks(DataManager.getDeviceClockList());
        adapter = new SmartClockAdapter(clocks);
        recyclerView.setAdapter(adapter);
        // Inflated without attaching it, so refreshEmptyState decides whether it goes in as the
        // footer.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.k3, recyclerView, false);
        // Needs adapter and footerView, so it must stay after both are set.
        refreshEmptyState();
    }

    /**
     * Refills the same list object in place. Entries with hour or minute 255 or id -1 are dropped;
     * for example, hour 7 with minute 255 is skipped.
     */
    public final void loadClocks(List<SmartClock> clockList) {
        clocks.clear();
        for (SmartClock clock : clockList) {
            if (clock.getMinute() != 255 && clock.getHour() != 255 && clock.getId() != -1) {
                clocks.add(clock);
            }
        }
    }

    // The add footer is only shown while the device can take more clocks.
    public final void refreshEmptyState() {
        // Example: with a maximum of 5, four clocks keep the add footer and five remove it. Zero
        // clocks show the empty view.
        int deviceClockCount = HBManager.getInstance().getMaxClockCount();
        int clockCount = clocks.size();
        smartEmptyView.setVisibility(clockCount > 0 ? View.GONE : View.VISIBLE);
        if (deviceClockCount > clockCount) {
            addFooter();
        } else {
            removeFooter();
        }
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Only SmartClock items open the editor; footer clicks are handled by the footer's
                // own listener.
                if (item instanceof SmartClock) {
                    SmartClock clock = (SmartClock) item;
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("item", clock);
                    extra.put("pageType", 0);
                    // Request code 0 and pageType 0 are what onActivityResult and
                    // SmartClockItemActivity check for.
                    startTargetForResultWithExtras(extra, SmartClockItemActivity.class, 0);
                }
            }
        });
        FunctionList functionList = DataManager.getFunctionList();
        // Long-press delete is only wired up when the function list exists and reports clock
        // editing.
        if (functionList != null && functionList.isSupportClockEdit()) {
            adapter.setOnItemLongClickListener((adapter, view, position) -> {
                DialogUtil.showDeleteConfirmDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        if (!HBManager.getInstance().isDeviceConnected()) {
                            ToastUtil.showToast(getApplicationContext(), R.string.v6);
                            return;
                        }
                        // Stored before the write so setClockCallback.onSuccess knows which
                        // position to remove.
                        editingIndex = position;
                        // The entry in the list itself is changed and sent to the device.
                        SmartClock clock = clocks.get(position);
                        // Hour and minute 255 mark the clock as removed on the device.
                        clock.setMinute(255);
                        clock.setHour(255);
                        HBManager.getInstance().setSmartClock(clock);
                        hideProgressDialog();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                return true;
            });
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartClock clock = new SmartClock();
                // The new clock gets a free id, is enabled, repeats on none of the seven days and
                // uses the current time. It lives only in the local list until back sends the
                // whole list.
                clock.setId(ClockUtil.findFreeClockId(clocks));
                clock.setEnable(true);
                clock.setRepeatMode(new boolean[]{false, false, false, false, false, false, false});
                Calendar calendar = Calendar.getInstance();
                clock.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                clock.setMinute(calendar.get(Calendar.MINUTE));
                clocks.add(clock);
                adapter.setNewInstance(clocks);
                runOnUiThread(() -> {
                    refreshEmptyState();
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setRightVisible(false);
        // The title's left button goes through onBackPressed, so both back paths end in
        // onBackClicked.
        titleLayout.setViewLeftOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addSetSmartClockCallBack(setClockCallback);
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        CallBackManager.getInstance().addGetSmartClockCallBack(getClockCallback);
        CallBackManager.getInstance().addMultiSetSmartClockCallBack(multiSetClockCallback);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeSetSmartClockCallBack(setClockCallback);
        CallBackManager.getInstance().removeGetSmartClockCallBack(getClockCallback);
        CallBackManager.getInstance().removeMultiSetSmartClockCallBack(multiSetClockCallback);
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // The editor returns the clock under "item". The first entry with the same id is
            // replaced; if none matches, the list is left unchanged.
            SmartClock clock = (SmartClock) data.getSerializableExtra("item");
            if (clocks != null && clocks.size() > 0) {
                for (int i = 0; i < clocks.size(); i++) {
                    if (clocks.get(i).getId() == clock.getId()) {
                        clocks.set(i, clock);
                        break;
                    }
                }
            }
            adapter.setNewInstance(clocks);
            runOnUiThread(() -> {
                refreshEmptyState();
                adapter.notifyDataSetChanged();
            });
        }
    }
    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {

        @Override
        public void onDisconnected() {
            // Dropping the connection clears the progress dialog so the screen is not left
            // waiting.
            dismissProgressDialog();
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {

        }
    };
    /**
     * Registered and removed like the others, but both methods do nothing.
     */
    public final GetSmartClockCallBack.ICallBack getClockCallback = new GetSmartClockCallBack.ICallBack() {
        @Override
        public void onFail() {

        }

        @Override
        public void onClocks(List clocks) {

        }
    };
    public final SetSmartClockCallBack.ICallBack setClockCallback = new SetSmartClockCallBack.ICallBack() {
        @Override
        public void onComplete() {
            LogUtil.error(R.string.s5);
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            // Delete branch: the confirmed entry is removed and the view refreshed. The list is
            // saved and posted even when it is now empty, and editingIndex goes back to -1.
            if (editingIndex != -1) {
                clocks.remove(editingIndex);
                adapter.setNewInstance(clocks);
                refreshEmptyState();
                adapter.notifyDataSetChanged();
                editingIndex = -1;
                dismissProgressDialog();
                DataManager.saveClockListAuto(clocks);
                if (clocks != null) {
                    SmartClockMessageEvent.create(clocks).post2EventBus();
                }
            } else {
                // Batch branch: each success counts once; when the count reaches expectedCount, a
                // non-empty list is posted and the screen closes after the success dialog.
                finishedCount++;
                if (finishedCount >= expectedCount) {
                    if (clocks != null && !clocks.isEmpty()) {
                        SmartClockMessageEvent.create(clocks).post2EventBus();
                    }
                    showSuccessDialogThen(() -> finish());
                }
            }
        }
    };
    public final MultiSetSmartClockCallBack.ICallBack multiSetClockCallback = new MultiSetSmartClockCallBack.ICallBack() {
        @Override
        public void onSmartClockEvent() {
            LogUtil.error(R.string.s5);
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            // A whole-list write confirmed by the device: the list is posted if non-empty, always
            // saved, and the screen closes.
            if (clocks != null && !clocks.isEmpty()) {
                SmartClockMessageEvent.create(clocks).post2EventBus();
            }
            DataManager.saveClockListAuto(clocks);
            showSuccessDialogThen(() -> finish());
        }
    };

    @Override
    public void onBackPressed() {
        LogUtil.error(logTag + "onBackPressed...");
        onBackClicked();
    }

    @Override
    public void onBackClicked() {
        // Disconnected: leave without saving. Empty list: post and save an empty list, then leave.
        // Otherwise reset the counters and send every clock; the screen closes only from a success
        // callback.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            finish();
        } else if (clocks == null || clocks.isEmpty()) {
            SmartClockMessageEvent.create(new ArrayList<>()).post2EventBus();
            DataManager.saveClockListAuto(new ArrayList<>());
            finish();
        } else {
            setProgressDialogValue(0);
            finishedCount = 0;
            expectedCount = clocks.size();
            HBManager.getInstance().setSmartClocks(clocks);
        }
    }

    public final void removeFooter() {
        if (footerAdded) {
            footerAdded = false;
            adapter.removeFooterView(footerView);
        }
    }
}
