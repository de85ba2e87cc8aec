/*
 * Lists third-party sharing entries and opens the screen for the one tapped. initTitle always
 * hides the Google Fit entry. It shows the WeChat sport entry only when a GATT service from
 * BLEManager matches and HBManager reports a Bluetooth address. onBindClick opens
 * GoogleFitActivity, or opens WxSportActivity after a network check, showing a toast instead when
 * no network is available.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.bluetooth.BluetoothGattService;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * Description : 第三方分享列表
 */
public class ThirdShareListActivity extends LeftTitleActivity {

    @BindView(R.id.x2)
    protected ItemLayout itemGoogleFit;

    @BindView(R.id.l4)
    protected ItemLayout itemWxsport;

    @OnClick(R.id.x2)
    public void OnClickEvent(View view) {
        startTargetActivity(GoogleFitActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.Z0;
    }

    @Override
    public void initTitle() {
        boolean contains = false;
        // The WeChat sport entry is shown only when the device exposes the 0xFEE7 service
        for (BluetoothGattService svc : BLEManager.getInstance().getGattServices()) {
            String uuid = svc.getUuid().toString();
            if (uuid != null && uuid.matches("^\\{?[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}\\}?$")) {
                // The leading group of a hyphenated UUID holds the short service id:
                // 0000fee7-0000-1000-8000-00805f9b34fb gives 0000fee7, which parses to 0xFEE7
                // (65255).
                String bUUID = uuid.split("-")[0];
                contains = Long.parseLong(bUUID, 16) == 0xFEE7;
                // contains is reassigned for every service, so the loop must stop at the first
                // match or a later service would reset it to false.
                if (contains) {
                    break;
                }
            }
        }

        UiUtil.setVisible(itemWxsport, contains && HBManager.getInstance().hasBluetoothAddress());

        itemGoogleFit.setVisibility(View.GONE);

    }

    @OnClick({R.id.x2, R.id.l4})
    public void onBindClick(View view) {
        if (view.getId() == R.id.x2) {
            startTargetActivity(GoogleFitActivity.class);
        } else if (view.getId() == R.id.l4) {
            if (!NetUtil.isNetworkAvailable(this)) {
                ToastUtil.show(this, R.string.C4);
                return;
            }
            startTargetActivity(WxSportActivity.class);
        }
    }
}
