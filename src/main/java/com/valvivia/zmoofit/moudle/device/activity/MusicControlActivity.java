/*
 * Shows a switch that reflects whether the app's notification listener access is granted, and
 * sends the user to the system notification-access settings when the switch is toggled. onResume
 * re-reads the access state each time the screen comes back, so the switch follows whatever the
 * user chose in settings.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.notification.CheckNotification;

public class MusicControlActivity extends LeftTitleActivity {
  @BindView(R.id.d3) MsgItemLayout mItemLayoutEnable;

  // Set while the switch is updated from code so the listener ignores it
  public boolean ignoreCheckChange = false;

  @Override
  public int getLayoutId() {
    return R.layout.f0;
  }

  @Override
  public void initTitle() {
    super.initTitle();
    titleLayout.setVisibleRight(false);
    mItemLayoutEnable.setTimeMarginLeft(0);
    // Any user toggle opens the access settings, whether it turns the switch on or off. Turning it
    // on while access is still off first rebinds the notification service.
    mItemLayoutEnable.setCheckListener((buttonView, isChecked) -> {
      if (ignoreCheckChange) {
        return;
      }
      if (isChecked && !CheckNotification.isNotificationListenerEnabled(getCurrentActivity())) {
        CheckNotification.rebindNotifyService(getCurrentActivity());
      }
      CheckNotification.openNotificationAccessSettings(getCurrentActivity());
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    boolean isNotificationListenerServiceEnabled =
        CheckNotification.isNotificationListenerEnabled(this);
    LogUtil.debug("isNotificationListenerServiceEnabled-->" + isNotificationListenerServiceEnabled);
    ignoreCheckChange = true;
    mItemLayoutEnable.setChecked(isNotificationListenerServiceEnabled);
    ignoreCheckChange = false;
  }
}
