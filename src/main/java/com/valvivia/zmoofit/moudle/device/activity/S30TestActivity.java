package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.veldetra.sdk.manager.impl.BLEManager;

/**
 * Test screen of the S30 settings (from the hidden test row of the device settings): each button
 * opens one S30 screen, and the setting it hands back is sent to the watch.
 */
public class S30TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_s30_test;
    }

    @Override
    public void initTitle() {
        findViewById(R.id.s30_led).setOnClickListener(this::onClick);
        findViewById(R.id.s30_custom_led).setOnClickListener(this::onClick);
        findViewById(R.id.s30_vibrate).setOnClickListener(this::onClick);
        findViewById(R.id.s30_custom_vibrate).setOnClickListener(this::onClick);
        findViewById(R.id.s30_battery).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.s30_led) {
            S30LedActivity.start(this, setting -> BLEManager.getInstance().setLedSetting(setting));
        } else if (id == R.id.s30_custom_led) {
            S30CustomLedActivity.start(this, setting -> BLEManager.getInstance().setLedCustomSetting(setting));
        } else if (id == R.id.s30_vibrate) {
            S30VibrateActivity.start(this, params -> BLEManager.getInstance().setVibrateModeParams(params));
        } else if (id == R.id.s30_custom_vibrate) {
            S30CustomVibrateActivity.start(this, setting -> BLEManager.getInstance().setVibrateModeCustomParams(setting));
        } else if (id == R.id.s30_battery) {
            S30BatteryActivity.start(this, color -> BLEManager.getInstance().setBatteryShowColor(color));
        }
    }
}
