/*
 * Edits the low-battery reminder that DataManager stores and sends it to the connected device. The
 * stored reminder is shown on start; the switch toggles it and the threshold row's visibility, and
 * the row opens a number picker limited to 10–30 percent. Pressing back sends the edited reminder
 * when a device is connected, with a fixed count of 3 and a cycle of 30. The device's success
 * callback saves the reminder locally and closes the screen after the success dialog.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LowBatteryRemind;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.SetLowBatterRemindCallBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class BatteryLowRemindActivity extends ProgressDialogActivity {
  @BindView(4573)
  protected MsgItemLayout itemBatteryLowRemind;
  @BindView(R.id.M1)
  protected ItemLayout itemBatteryLowRemindValue;

  @BindView(5586)
  protected LinearLayout viewLayout;

  private LowBatteryRemind remind;
  private Dialog numberDialog;

  /**
   * Bounds handed to NumberDialog, so the threshold can only be chosen between 10 and 30.
   */
  private final int minBattery = 10;
  private final int maxBattery = 30;

  private SetLowBatterRemindCallBack.ICallBack remindCallback = new SetLowBatterRemindCallBack.ICallBack() {
    @Override
    public void onSuccess() {
      // Saving only after the device confirms keeps the stored reminder equal to what the device
      // accepted.
      DataManager.saveLowBatteryRemind(remind);
      showSuccessDialogThen(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      });
    }

    @Override
    public void onComplete() {

    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.n;
  }

  @Override
  public void initTitle() {
    //显示
    showRemind(DataManager.getLowBatteryRemind());
  }

  @Override
  public void initTitleListeners() {
    super.initTitleListeners();
    // The switch turns the reminder on or off and shows or hides the threshold row.
    itemBatteryLowRemind.setCheckListener((button, checked) -> {
      remind.setOpen(checked);
      setLayoutVisible(checked);
    });
  }

  @Override
  public void onCreated() {
    CallBackManager.getInstance().addSetLowBatterRemindCallBack(remindCallback);
  }

  @Override
  public void onRelease() {
    CallBackManager.getInstance().removeSetLowBatterRemindCallBack(remindCallback);
  }

  @OnClick({R.id.M1})
  public void onBindClick(View view) {
    if (view.getId() == R.id.M1) {
      showNumberDialog();
    }
  }

  @Override
  public void onBackClicked() {
    //设置属性
    if (!HBManager.getInstance().isDeviceConnected()) {
      ToastUtil.showToast(getApplicationContext(), R.string.v6);
      return;
    }

    // Count and cycle are fixed values that overwrite whatever the stored reminder held.
    remind.setCount(3);

    remind.setCycle(30);

    HBManager.getInstance().setLowBatteryRemind(remind);
  }

  private void showRemind(LowBatteryRemind remind) {
    this.remind = remind;
    itemBatteryLowRemind.setChecked(remind.isOpen());
    setLayoutVisible(remind.isOpen());

    // A threshold of 0 or below shows an empty text; for example, 20 shows "20%".
    itemBatteryLowRemindValue.setRightText(remind.getBattery() > 0? remind.getBattery() + "%" : "");
  }

  private void setLayoutVisible(boolean visible) {
    UiUtil.setVisible(viewLayout, visible);
  }

  private void showNumberDialog() {
    // The dialog is created once and reused, so its callbacks keep referring to this activity's
    // remind field.
    if (numberDialog == null) {
      numberDialog = new NumberDialog(getCurrentActivity(), minBattery, maxBattery) {
        @Override
        public int getTitleResId() {
          return R.string.y0;
        }

        @Override
        public int getCurrentPosition() {
          return 10;
        }

        @Override
        public int getIndicatorRes() {
          return R.string.q1;
        }

        @Override
        public void onSelected(Integer i, int resultCode) {
          // A null selection leaves both the label and the reminder unchanged.
          if (i != null) {
            itemBatteryLowRemindValue.setRightText(i + "%");
            remind.setBattery(i);
          }
        }
      };
    }

    if (!numberDialog.isShowing()) {
      numberDialog.show();
    }
  }
}
