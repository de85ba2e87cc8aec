/*
 * Shows the background-run setup steps for one phone option and one position, both passed in as
 * intent extras. initTitle first fills the heading and the list from locally bundled options, so
 * the screen has content at once. It then asks the server for the same phone, position and
 * language. A non-empty reply replaces the adapter's items, but each server entry keeps the local
 * name at the same index. The adapter and the model are created here and kept in fields for the
 * activity's lifetime.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.BackgroundRunDto;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.mine.adapter.BackgroundRunPhoneAdapter;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.BackgroundRunModel;
import com.valvivia.zmoofit.network.inter.IBackgroundRunModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

public class BackgroundRunPhoneActivity extends LeftTitleActivity {

    @BindView(R.id.mb)
    TextView tvSetMethod;

    @BindView(R.id.M5)
    ListView listView;

    public BackgroundRunPhoneAdapter phoneAdapter;
    public IBackgroundRunModel backgroundRunModel;

    @Override
    public int getLayoutId() {
        return R.layout.l;
    }

    @Override
    public void initTitle() {
        // If either extra is missing, getIntExtra returns 0, so the screen falls back to the first
        // phone option and position 0.
        int phone = getIntent().getIntExtra("phone", 0);
        int position = getIntent().getIntExtra("position", 0);
        // The phone index selects an entry from the main options list, and that entry is inserted
        // into the format string N4 to build the heading.
        String mainTitle = getResources().getString(R.string.N4, DataManager.getMainOptions(getResources()).get(phone));
        UiUtil.setTextIfNotEmpty(tvSetMethod, mainTitle);

        // This local list is both the first adapter content and the source of names that the
        // server reply is later given, so it must stay index-aligned with the reply.
        List<BackgroundRunDto> items = DataManager.getArrayOptionsByTwo(getResources(), phone, position);
        phoneAdapter = new BackgroundRunPhoneAdapter(getApplicationContext(), items);
        listView.setAdapter(phoneAdapter);

        int currentLanguageCode = HBManager.getInstance().getSystemLanguageCode();
        backgroundRunModel = new BackgroundRunModel();
        // The request is keyed by the app label, phone, position and system language code, so the
        // reply can differ from the local list in content while keeping the same order.
        backgroundRunModel.queryBackgroundRun(AppUtil.getAppLabel(getApplicationContext()), phone, position, currentLanguageCode, new IRequestCallBack<List<BackgroundRunDto>>() {

            @Override
            public void onFailure(int errorcode, String errorMsg) {
                // On failure the error is only logged, and the locally built items stay on screen.
                LogUtil.error(logTag +",errorCode = " + errorcode + ",errorMsg = " + errorMsg);
            }

            @Override
            public void onSuccess(List<BackgroundRunDto> optionDto) {
                // A null or empty reply is ignored, which also keeps the local items. For example,
                // with 4 local items and 6 server entries, entries 0 to 3 get local names and
                // entries 4 and 5 keep their server names.
                if(optionDto != null && optionDto.size() > 0) {
                    // The loop runs over the shorter of the two lists; each server entry keeps its
                    // data but takes the name of the local item at the same index.
                    int size = Math.min(items.size(), optionDto.size());
                    for (int i = 0; i < size; i++) {
                        BackgroundRunDto dto = optionDto.get(i);
                        dto.setName(items.get(i).getName());
                        optionDto.set(i,dto);
                    }
                    phoneAdapter.setItems(optionDto);
                    // The refresh is posted with runOnUiThread, so it runs on the main thread
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phoneAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }


        });
    }
}
