/*
 * Lets the user pick one of three wear styles from a list and sends the chosen index to the
 * connected device when they press back. initTitle fills the list and highlights the saved style,
 * and each tap updates selectedIndex. onBackClicked checks the connection and then sends the
 * index. handWearCallBack is registered in onCreated and removed in onRelease. Through it, the
 * device events show a loading dialog and, on success, save the index and close the screen.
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
import com.valvivia.zmoofit.sdk.callback.HandWearCallBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// 穿戴类型
public class WearStyleActivity extends ProgressDialogActivity {

    /**
     * Position in the list from createStyleList (0 to 2). It starts as the saved style, changes on
     * each tap, and is what gets sent and later saved.
     */
    public int selectedIndex;

    public WearStyleAdapter adapter;

    @BindView(R.id.M5)
    ListView listView;

    public HandWearCallBack.ICallBack handWearCallBack = new HandWearCallBack.ICallBack() {

        @Override
        public void onHandWearEvent() {
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    // The index is saved only here, after the device reports success, so the
                    // stored style stays the same until the device confirms.
                    AppLocalData.getInstance().setWearStyle(selectedIndex);
                    finish();
                }
            });
        }
    };

    /**
     * The order of entries fixes the index sent to the device and saved locally. The last two
     * entries share the same icon.
     */
    private List createStyleList() {
        List list = new ArrayList();
        list.add(new WearStyle(R.mipmap.j1, getString(R.string.m0)));
        list.add(new WearStyle(R.mipmap.k1, getString(R.string.n0)));
        list.add(new WearStyle(R.mipmap.k1, getString(R.string.B0)));
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e1;
    }

    @Override
    public void initTitle() {
        adapter = new WearStyleAdapter(getApplicationContext(), createStyleList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectedIndex = position;
                adapter.setSelectedPosition(position);
            }
        });
        // Restoring the saved index after the listener is set keeps the highlight and
        // selectedIndex in step from the start.
        selectedIndex = AppLocalData.getInstance().getWearStyle();
        adapter.setSelectedPosition(selectedIndex);
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addHandWearCallBack(handWearCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeHandWearCallBack(handWearCallBack);
    }

    @Override
    public void onBackClicked() {
        // Back press does not leave the screen. Without a connection it only shows a toast, and
        // with one it closes only from onSuccess.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.v6);
            return;
        }

        // Any open progress dialog is hidden before sending, and the device event then shows the
        // loading dialog again through onHandWearEvent.
        hideProgressDialogThen(new Runnable() {
            @Override
            public void run() {
                HBManager.getInstance().sendWearStyle(selectedIndex);
            }
        });
    }
}
