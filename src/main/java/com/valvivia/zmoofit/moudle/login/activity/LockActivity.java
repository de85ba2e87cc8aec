/*
 * Shows a screen that can appear over the lock screen and turns the display on. onCreate sets
 * window flags that keep the screen on, dismiss the keyguard, show over the lock screen and wake
 * the screen, then loads the layout. onNewIntent relights the screen when the running activity
 * receives another intent while the display is off.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.LogUtil;

public class LockActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持屏幕亮屏
        Window window = getWindow();
        // The four window flags are combined with bitwise OR into a single addFlags call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.T);
        LogUtil.e("启动锁屏界面--->>> 2 ");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //点亮屏幕
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the display on; releasing it
            // straight away leaves the screen to the window flags set in onCreate.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }

    }
}
