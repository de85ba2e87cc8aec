/*
 * Shows a ranking list with two region tabs, fetching entries from RankModel in pages of 100 into
 * a RankAdapter. rankRegion selects the region: a tab click clears the adapter, switches the
 * region and reloads from offset 0, and updateRegionTabs restyles both tabs to match. Fetch
 * callbacks post to the UI thread to append data and dismiss the progress dialog. A connection
 * callback, registered in onCreated and removed in onRelease, resets stored data and returns to
 * LoginActivity on disconnect, but only while needLogin is set.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.mine.adapter.RankAdapter;
import com.valvivia.zmoofit.network.bean.RankData;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.impl.RankModel;
import com.valvivia.zmoofit.network.inter.IRankModel;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;

import java.util.List;

public class RankActivity extends ProgressDialogActivity {

    @BindView(R.id.tv_local_rank)
    TextView tvLocalRank;

    @BindView(R.id.tv_global_rank)
    TextView tvGlobalRank;

    @BindView(R.id.view_list)
    ListView listView;

    public IRankModel rankModel;

    public RankAdapter adapter;

    /**
     * Starts at "China", the value updateRegionTabs styles as the local tab; the other value it
     * recognises selects the global tab.
     */
    public String rankRegion = "China";

    @OnClick({R.id.tv_local_rank, R.id.tv_global_rank,})
    public void OnClickEvent(View view) {
        // Each branch acts only when switching from the other region, so tapping the tab already
        // selected does not reload.
        if (view.getId() == R.id.ba) {
            if (rankRegion == "") {
                // The adapter is cleared first because loadRankPage appends rather than replaces.
                adapter.clearData();
                rankRegion = "China";
                loadRankPage(0);
                updateRegionTabs();
            }
        } else if (view.getId() == R.id.D9) {
            if (rankRegion == "China") {
                adapter.clearData();
                rankRegion = "";
                updateRegionTabs();
                loadRankPage(0);
            }
        }
    }

    public final void updateUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public final void loadRankPage(Integer start) {
        // Without a network, nothing is requested and no progress dialog is shown.
        if (!NetUtil.isNetworkAvailable(getApplicationContext())) {
            return;
        }
        // The dialog is shown with 30000 passed as its delayed-dismiss time.
        setProgressAndDismissDelayed(R.string.loading, 30000);
        // Example: start 0 logs end = 100, matching the page size of 100 passed below.
        LogUtil.debug("获取排行榜数据,start = " + start + ",end = " + (start + 100));
        // The request uses the region current at the time of the call, and its callback does not
        // check the region, so a response arriving after a tab switch is still appended.
        rankModel.fetchRankList(rankRegion, start, 100, new IRequestMoreCallBack<List<RankData>>() {
            @Override
            public void onError(int code, String msg) {
                // On error only the dialog is dismissed; the list keeps whatever was already
                // loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                LogUtil.debug("获取排行榜数据--->>>失败--->>> = " + code + ",errorMsg = " + msg);
            }

            @Override
            public void onUnknownError() {
                updateUi();
            }

            @Override
            public void onSuccess(List<RankData> data) {
                // Entries are appended to the adapter rather than replacing it, so callers clear
                // the adapter before loading another region. A null or empty result adds nothing
                // and only dismisses the dialog.
                if (data != null && data.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(data);
                            adapter.notifyDataSetChanged();
                            dismissProgressDialog();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initTitle() {
        // The model and adapter must exist before the first loadRankPage, which uses both.
        rankModel = new RankModel();
        adapter = new RankAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        updateRegionTabs();
        loadRankPage(0);
    }

    /**
     * Gates the disconnect handler; it is cleared when acted on, so the reset runs once per
     * setting.
     */
    public boolean needLogin;

    @Override
    public void onCreated() {
        // Registered with the shared CallBackManager here and removed in onRelease, so the
        // singleton stops holding this activity's callback.
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
    }

    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            if (needLogin) {
                needLogin = false;
                // Stored data and device data are cleared before LoginActivity starts and all
                // activities are finished.
                DataManager.resetAllData();
                DataManager.clearDeviceData();
                startTargetActivity(LoginActivity.class);
                ActivityManager.getInstance().finishAllActivities();
            }
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }
    };

    public final void updateRegionTabs() {
        // A region value other than these two cases leaves the tab styles unchanged.
        switch (rankRegion) {
            case "China":
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLocalRank.setTextColor(getResources().getColor(R.color.rank_tab_selected));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.rank_tab_normal));
                tvLocalRank.setBackgroundResource(R.drawable.bg_rank_local_selected);
                tvGlobalRank.setBackgroundResource(R.drawable.bg_rank_global_normal);
                break;
            case "":
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLocalRank.setTextColor(getResources().getColor(R.color.rank_tab_normal));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.rank_tab_selected));
                tvLocalRank.setBackgroundResource(R.drawable.bg_rank_local_normal);
                tvGlobalRank.setBackgroundResource(R.drawable.bg_rank_global_selected);
                break;
        }
    }

}
