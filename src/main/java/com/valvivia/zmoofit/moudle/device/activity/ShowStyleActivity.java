/*
 * Lets the user pick one of four wear styles from a list and send the chosen one to the connected
 * device. The stored style index is highlighted on open, and a tap only moves the highlight.
 * Pressing back sends the selected index to the device. showStyleCallBack then stores the index
 * locally and closes the screen once the device confirms. The callback is registered in onCreated
 * and removed in onRelease, so results arrive only while the screen is alive.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.WearStyle;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.adapter.WearStyleAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ShowStyleCallBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowStyleActivity extends ProgressDialogActivity {

    @BindView(R.id.M5)
    ListView listView;
    public WearStyleAdapter adapter;
    /**
     * The list position picked by the user; this same number is sent to the device and saved
     * locally.
     */
    public int selectedStyle;

    /**
     * The order here defines the style numbers: position 0 to 3 is the value sent. The last three
     * entries share one image and differ only in text.
     */
    public final List createStyleList() {
        List WearStyleList = new ArrayList();
        WearStyleList.add(new WearStyle(R.mipmap.F2, getString(R.string.p0)));
        WearStyleList.add(new WearStyle(R.mipmap.G2, getString(R.string.x1)));
        WearStyleList.add(new WearStyle(R.mipmap.G2, getString(R.string.w1)));
        WearStyleList.add(new WearStyle(R.mipmap.G2, getString(R.string.B0)));
        return WearStyleList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.O0;
    }

    @Override
    public void initTitle() {
        adapter = new WearStyleAdapter(getApplicationContext(), createStyleList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only records the choice; nothing reaches the device until back is pressed.
                selectedStyle = position;
                adapter.setSelectedPosition(position);
            }
        });

        // Runs after the adapter is attached, so the saved index is highlighted as soon as the
        // list first shows.
        selectedStyle = AppLocalData.getInstance().getShowStyle();
        adapter.setSelectedPosition(selectedStyle);
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addShowStyleCallBack(showStyleCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeShowStyleCallBack(showStyleCallBack);
    }

    @Override
    public void onBackClicked() {
        // With no connection the screen stays open and nothing is sent or saved.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        // The device write starts after the progress dialog is hidden; its outcome comes back
        // through showStyleCallBack.
        hideProgressDialogThen(new Runnable() {
            @Override
            public void run() {
                HBManager.getInstance().setShowStyle(selectedStyle);
            }
        });

    }

    public ShowStyleCallBack.ICallBack showStyleCallBack = new ShowStyleCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    // The local value changes only after the device confirms, so local data and
                    // device stay in step.
                    AppLocalData.getInstance().setShowStyle(selectedStyle);
                    finish();
                }
            });
        }

        @Override
        public void onFailure() {
            // On failure the screen stays open and the choice is not saved.
            showDefaultLoadingDialog();
        }
    };
}
