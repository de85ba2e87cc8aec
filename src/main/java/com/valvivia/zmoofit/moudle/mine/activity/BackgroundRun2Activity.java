/*
 * Second step of a two-level list. It reads a phone index from the intent and shows a label built
 * from that index's entry in DataManager.getMainOptions. It also lists DataManager.getArrayOptions
 * for the same index. Tapping an item opens BackgroundRunPhoneActivity with both the index and the
 * tapped position.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.mine.adapter.BackgroundRunAdapter;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class BackgroundRun2Activity extends LeftTitleActivity {

    @BindView(R.id.Ja)
    TextView tvPhone;
    @BindView(R.id.mb)
    TextView tvSetMethod;
    @BindView(R.id.M5)
    ListView listView;

    public BackgroundRunAdapter adapter;
    /**
     * Read from the "phone" extra set by BackgroundRunActivity; when that extra is absent it is 0,
     * the first main option.
     */
    public int phoneIndex;

    /**
     * Forwards to the given activity's startTargetActivityWithExtras.
     */
    public static void launchActivity(BackgroundRun2Activity activity, Map map, Class c) {
        activity.startTargetActivityWithExtras(map, c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k;
    }

    @Override
    public void initTitle() {
        phoneIndex = getIntent().getIntExtra("phone", 0);

        UiUtil.setVisible(tvPhone, false);
        UiUtil.setVisible(tvSetMethod, true);
        // The cast requires the main-options entry to be a String; R.string.N4 then formats that
        // name into the method label.
        String phoneName = (String) DataManager.getMainOptions(getResources()).get(phoneIndex);
        String methodStr = getString(R.string.N4, phoneName);
        UiUtil.setTextIfNotEmpty(tvSetMethod, methodStr);

        adapter = new BackgroundRunAdapter(getApplicationContext(),
                DataManager.getArrayOptions(getResources(), phoneIndex));
        listView.setAdapter(adapter);
    }

    @Override
    public void initTitleListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> urlParams = new HashMap<>();
                urlParams.put("phone", phoneIndex);
                // The position indexes getArrayOptions for phoneIndex, so the next screen needs
                // both values to find the item.
                urlParams.put("position", position);
                launchActivity(BackgroundRun2Activity.this, urlParams, BackgroundRunPhoneActivity.class);
            }
        });
    }
}
