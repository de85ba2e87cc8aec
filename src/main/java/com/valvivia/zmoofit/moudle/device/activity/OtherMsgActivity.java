/*
 * Lists the apps installed on the phone in a ListView. The adapter is first created over an empty
 * list. A pool thread then fetches the apps through MusicPlayerUtil.getInstalledApps, logs each
 * name and package, and posts the result back to the UI thread.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.AppInfo;
import com.valvivia.zmoofit.moudle.device.adapter.OtherMsgAdapter;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MusicPlayerUtil;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

public class OtherMsgActivity extends LeftTitleActivity {
    /**
     * Starts empty so the adapter has a list to show before loading finishes, then is replaced on
     * the pool thread.
     */
    public List<AppInfo> items = new ArrayList<AppInfo>();
    public OtherMsgAdapter adapter;

    @BindView(R.id.M5)
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.p0;
    }

    @Override
    public void initTitle() {
        adapter = new OtherMsgAdapter(getApplicationContext(), items);
        listView.setAdapter(adapter);

        // Reading the app list runs on a pool thread. setData and notifyDataSetChanged go back to
        // the UI thread.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                items = MusicPlayerUtil.getInstalledApps(getPackageManager(), getPackageName());
                for (AppInfo info : items) {
                    LogUtil.log("app:" + "名称:" + info.getAppName() + "  app 包名:" + info.getPackageName());
                }
                // A final local copy of the reference, so the UI runnable shows this list even if
                // items is reassigned later.
                final List<AppInfo> loaded = items;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
