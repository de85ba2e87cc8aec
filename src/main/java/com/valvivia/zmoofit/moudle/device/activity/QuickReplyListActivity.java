/*
 * Lists, edits and saves the quick reply messages of one category, SMS or phone, on the connected
 * device. initData reads the category from the intent, asks the device for its current list and
 * takes the count and length limits from the stored FunctionList. The device answer arrives in
 * quickReplyCallBack, which fills the adapter and sets shouldSave. Taps edit a message, long
 * presses delete one and onBackClicked adds one, with updateEmptyState keeping the add control in
 * line with the limit. Leaving through onBackPressed writes the whole list back, but only once the
 * device list has been received.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ListDividerDecoration;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.QuickReplyDataAdapter;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiReplayDataCallBack;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

public class QuickReplyListActivity extends ProgressDialogActivity {
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.J6)
    protected RecyclerView recyclerView;
    @BindView(R.id.Zb)
    protected TextView tvTip;

    public QuickReplyDataAdapter adapter;
    /**
     * Defaults used when the FunctionList or its quick reply expansion is missing; otherwise
     * replaced per category in initData.
     */
    public int maxCount = 4;
    public int maxLength = 60;
    // 1: SMS replies, 2: phone call replies
    public int replyType;
    /**
     * Stays false until the device list arrives, so backing out earlier never sends the list shown
     * before loading.
     */
    public boolean shouldSave = false;

    /**
     * Callers pass 1 or 2; any other flag still opens the screen but sets no title and requests no
     * data.
     */
    public static void launch(Context context, int flag) {
        Intent intent = new Intent(context, QuickReplyListActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.y0;
    }

    @Override
    public void initTitle() {
        // Needs adapter to be created already by initData, since updateEmptyState reads its item
        // count.
        updateEmptyState();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        // The dialog starts with the tapped message's text; a non-empty reply changes that message
        // object in place, so the list sent later carries the edit.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QuickReplyData.QuickReplyMsg replyMsg = QuickReplyListActivity.this.adapter.getItem(position);

            DialogUtil.showQuickReplyDialog(QuickReplyListActivity.this,
                    replyMsg.getContent(),
                    new BaseDialog.IQuickReplyCallBack() {
                @Override
                public void onReplySelected(String reply) {
                    if (TextUtils.isEmpty(reply)) {
                        ToastUtil.show(QuickReplyListActivity.this,
                                R.string.t6);
                        return;
                    }

                    replyMsg.setContent(reply);
                    QuickReplyListActivity.this.adapter.notifyDataSetChanged();

                    // An edit does not change the count, so this only re-enables adding while the
                    // list is below maxCount.
                    if (QuickReplyListActivity.this.adapter.getItemCount() < maxCount) {
                        titleLayout.setEnabled(true);
                        titleLayout.setRightIconVisible(true);
                    }
                }

                @Override
                public void onClose() {

                }
            });
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            DialogUtil.showDeleteConfirmDialog(QuickReplyListActivity.this,
                    new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    // The position was captured at the long press and is resolved only on confirm.
                    QuickReplyData.QuickReplyMsg replyMsg =
                            QuickReplyListActivity.this.adapter.getItem(position);
                    QuickReplyListActivity.this.adapter.remove(replyMsg);

                    updateEmptyState();
                }

                @Override
                public void onCancelClick() {

                }
            });
            // Returning true consumes the long press so it does not also fire the item click.
            return true;
        });
        titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickReplyListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        FunctionList functionList = DataManager.getFunctionList();
        // A missing extra defaults to 1, the SMS category.
        replyType = getIntent().getIntExtra("flag", 1);
        if (replyType == 1) {
            // Only a request; the list comes back through quickReplyCallBack, registered in
            // onCreated.
            BLEManager.getInstance().getQuickReplySmsData();
            if (functionList != null && functionList.getQuickReplyExpand() != null) {
                maxCount = functionList.getQuickReplyExpand().getSmsCount();
                maxLength = functionList.getQuickReplyExpand().getSmsLength();
            }
            titleLayout.setTextTitle(getString(R.string.X7));
        } else if (replyType == 2) {
            BLEManager.getInstance().getQuickReplyPhoneData();
            if (functionList != null && functionList.getQuickReplyExpand() != null) {
                maxCount = functionList.getQuickReplyExpand().getPhoneCount();
                maxLength = functionList.getQuickReplyExpand().getPhoneLength();
            }
            titleLayout.setTextTitle(getString(R.string.o7));
        }

        adapter = new QuickReplyDataAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);
        titleLayout.setRightIcon(R.mipmap.u5);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registered here and removed in onRelease, so device replies reach this screen only while
        // it is alive.
        CallBackManager.getInstance().addMultiReplayDataCallBack(quickReplyCallBack);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        CallBackManager.getInstance().removeMultiReplayDataCallBack(quickReplyCallBack);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writes only after the device list was loaded; edits made before that are not sent.
        if (shouldSave) {
            sendReplyData();
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();

        DialogUtil.showQuickReplyDialog(QuickReplyListActivity.this,
                "", new BaseDialog.IQuickReplyCallBack() {
            @Override
            public void onReplySelected(String reply) {
                if (TextUtils.isEmpty(reply)) {
                    ToastUtil.show(QuickReplyListActivity.this,
                            R.string.t6);
                    return;
                }

                // The id is the new one-based position, e.g. with 2 messages listed the new one
                // gets id 3.
                QuickReplyData.QuickReplyMsg replyMsg =
                        new QuickReplyData.QuickReplyMsg();
                replyMsg.setContent(reply);
                replyMsg.setId(adapter.getItemCount() + 1);
                adapter.addData(replyMsg);

                // Once the list reaches maxCount adding is disabled; updateEmptyState below
                // applies the same rule again.
                if (adapter.getItemCount() >= maxCount) {
                    titleLayout.setEnabled(false);
                    titleLayout.setRightIconVisible(false);
                }

                updateEmptyState();
            }

            @Override
            public void onClose() {

            }
        });
    }

    public final MultiReplayDataCallBack.ICallBack quickReplyCallBack = new MultiReplayDataCallBack.ICallBack() {
        @Override
        public void onReplyData(QuickReplyData replyData) {
            shouldSave = true;

            titleLayout.setRightIcon(R.mipmap.u5);
            titleLayout.setEnabled(true);
            // A null list keeps whatever the adapter already holds; the limit check and empty
            // state still run.
            if (replyData.getQuickReplyMsgList() != null) {
                adapter.setNewInstance(replyData.getQuickReplyMsgList());
            }
            if (adapter.getItemCount() >= maxCount) {
                titleLayout.setEnabled(false);
                titleLayout.setRightIconVisible(false);
            }
            updateEmptyState();
        }
    };

    public final void sendReplyData() {
        QuickReplyData replyData = new QuickReplyData();
        // Device type: 1 for phone call replies, 0 for SMS replies
        replyData.setType(replyType == 2 ? 1 : 0);

        // Sends the adapter's whole current list, including in-place edits and additions.
        replyData.setQuickReplyMsgList(adapter.getData());

        BLEManager.getInstance().setQuickReplyData(replyData);
    }

    public void showEmptyState() {
        // Empty list: plain background, tip hidden, and adding always allowed.
        recyclerView.setBackground(null);
        tvTip.setVisibility(View.GONE);

        titleLayout.setRightIconVisible(true);
        titleLayout.setEnabled(true);
    }

    public void showNonEmptyState(int size) {
        recyclerView.setBackgroundResource(R.drawable.G);
        tvTip.setVisibility(View.VISIBLE);

        // Example with maxCount 4: size 3 keeps the add icon, size 4 hides it and disables the
        // title.
        if (size >= maxCount) {
            titleLayout.setRightIconVisible(false);
            titleLayout.setEnabled(false);
        } else {
            titleLayout.setRightIconVisible(true);
            titleLayout.setEnabled(true);
        }
    }

    public final void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            showNonEmptyState(adapter.getItemCount());
        } else {
            showEmptyState();
        }
    }
}
