/*
 * Edits one alarm clock passed in under "item" and hands it back on exit. pageType 0 or 1 picks
 * the title; any other value leaves it unchanged. The time and repeat dialogs are created on first
 * use. Each writes its choice into the clock, enables the clock and refreshes its row text. Back
 * returns the clock under "item" through finishWithResult, where the list screen matches it by id.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.component.dialog.WeekDialog;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.util.ClockUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartClockItemActivity extends TitleActivity {

  @BindView(R.id.C3) ItemLayout itemSetTime;
  @BindView(R.id.A3) ItemLayout itemRepeat;

  public TimeDialog timeDialog;
  public WeekDialog repeatDialog;
  public SmartClock clock;

  @Override
  public int getLayoutId() {
    return R.layout.R0;
  }

  @Override
  public void initTitle() {
    // The dialogs and the text setters read this object, so the intent must carry it.
    clock = (SmartClock) getIntent().getSerializableExtra("item");
    int pageType = getIntent().getIntExtra("pageType", 0);
    switch (pageType) {
      case 0:
        setTitle(R.string.q);
        break;
      case 1:
        setTitle(R.string.g0);
        break;
      default:
        break;
    }
    setTimeText(clock.getHour(), clock.getMinute());
    setRepeatText(ClockUtil.getRepeatDescription(clock.getRepeatMode(), getResources()));
  }

  @OnClick({R.id.C3, R.id.A3})
  public void OnClickEvent(View view) {
    if (view.getId() == R.id.C3) {
      showTimeDialog();
    } else if (view.getId() == R.id.A3) {
      showRepeatDialog();
    }
  }

  public final void setTimeText(int hour, int minute) {
    // Pads to two digits: hour 7, minute 5 shows "07:05".
    itemSetTime.setRightText(String.format("%02d:%02d", hour, minute));
  }

  public final void setRepeatText(String repeat) {
    itemRepeat.setRightText(String.format("%s", repeat));
  }

  @Override
  public void onBackClicked() {
    // The clock is returned on every back press, changed or not.
    Map<String,Object> map = new HashMap<>();
    map.put("item",clock);
    finishWithResult(map);
  }

  public final void showRepeatDialog() {
    if (repeatDialog == null) {
      // Built once and reused; its starting days come from the clock at the moment it is first
      // created.
      repeatDialog = new WeekDialog(getCurrentActivity(), clock.getRepeatMode()) {
        @Override
        public void onDaysSelected(boolean[] items) {
          setRepeatText(ClockUtil.getRepeatDescription(items, getResources()));
          clock.setRepeatMode(items);
          // Choosing days also turns the clock on, as does setting a time.
          clock.setEnable(true);
        }
      };
    }

    if (repeatDialog.isShowing()) {
      return;
    }
    repeatDialog.show();
  }

  public final void showTimeDialog() {
    if (timeDialog == null) {
      timeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59),
          Arrays.asList(0, 0)) {
        @Override
        public int getTitleResId() {
          return R.string.s;
        }

        @Override
        public List getIndicatorResIds() {
          return Arrays.asList(R.string.Y6, R.string.Z6);
        }

        @Override
        public List getDefaultPositions() {
          // Reads the clock's current hour and minute each time it is called.
          return Arrays.asList(clock.getHour(), clock.getMinute());
        }

        @Override
        public void onConfirm(Integer previousPos, int hour, Integer nextPos,int minute) {
          clock.setHour(hour);
          clock.setMinute(minute);
          clock.setEnable(true);
          setTimeText(clock.getHour(),clock.getMinute());
        }
      };
    }

    // Prevents showing an already open dialog a second time.
    if (timeDialog.isShowing()) {
      return;
    }
    timeDialog.show();
  }
}
