/*
 * First step of a two-level list: it shows DataManager.getMainOptions and, on a tap, opens
 * BackgroundRun2Activity with the tapped position as the "phone" extra. BackgroundRun2Activity
 * reads that position back with getIntExtra and uses it to index both getMainOptions and
 * getArrayOptions. The order of this list must therefore match those lookups, and the key must
 * stay "phone".
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.mine.adapter.BackgroundRunAdapter;

import java.util.HashMap;
import java.util.Map;

public class BackgroundRunActivity extends LeftTitleActivity {

    @BindView(R.id.M5)
    ListView listView;

    public BackgroundRunAdapter adapter;

    public static void launchActivity(BackgroundRunActivity activity, Map map, Class c) {
        activity.startTargetActivityWithExtras(map, c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k;
    }

    @Override
    public void initTitle() {
        adapter = new BackgroundRunAdapter(getApplicationContext(),
                DataManager.getMainOptions(getResources()));
        listView.setAdapter(adapter);
    }

    @Override
    public void initTitleListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> urlParams = new HashMap<>();
                urlParams.put("phone", position);
                launchActivity(BackgroundRunActivity.this, urlParams, BackgroundRun2Activity.class);
            }
        });
    }
}
