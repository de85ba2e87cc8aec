/*
 * Shows a fixed layout whose single button rebinds the notification service and then opens the
 * system notification access settings.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.util.notification.CheckNotification;

public class ViewSolutionActivity extends LeftTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_solution;
    }

    @OnClick({R.id.tv_go_setting})
    public void goToSet(View view) {
        CheckNotification.rebindNotifyService(getCurrentActivity());
        CheckNotification.openNotificationAccessSettings(getCurrentActivity());
    }
}
