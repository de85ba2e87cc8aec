/*
 * Edits one blood sugar reminder window, made of a start time, an end time, a lower value and an
 * upper value, and hands it back to the caller through the activity result. Values are kept as
 * whole tenths of mmol/L (39 shows as 3.9mmol/L) and are split into a tens part and a units digit
 * for the two-wheel pickers. Four dialogs, built on first use, write straight into the shared
 * setting field and refresh the matching row text. Pressing back acts as save: onBackClicked
 * checks time order, value order, range and overlap with stored settings, then returns the setting
 * with RESULT_OK; if a check fails it shows a message and stays open.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.component.wheel.WheelPicker;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @des 血糖自定义编辑
 */
public class BloodSugarCustomEditActivity extends TitleActivity {

    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.M3)
    protected ItemLayout itemStartTime;
    @BindView(R.id.q2)
    protected ItemLayout itemEndTime;
    @BindView(R.id.d4)
    protected ItemLayout itemValueSetMin;
    @BindView(R.id.c4)
    protected ItemLayout itemValueSetMax;

    /**
     * The one object being edited; every dialog and the back check read and write this same
     * instance, which is filled in initTitle.
     */
    public BloodSugarCustomSetting setting;

    /**
     * Each dialog is built on its first open and reused on later opens.
     */
    public TimeDialog startTimeDialog;
    public TimeDialog endTimeDialog;
    public TimeDialog minValueDialog;
    public TimeDialog maxValueDialog;

    /**
     * Allowed range in tenths of mmol/L: 38 to 179, that is 3.8 to 17.9. The tens digit of the
     * minimum (38 / 10 = 3) is the wheel value at which the units wheel is cut down to 8 and 9.
     */
    public int maxValueLimit = 179;
    public int minValueLimit = 38;

    /**
     * True while the min dialog's units wheel holds the cut-down list, so the list is swapped only
     * when the tens wheel moves onto or off the limit digit; maxTensAtLimit plays the same part
     * for the max dialog.
     */
    public boolean minTensAtLimit = false;
    public boolean maxTensAtLimit = false;

    /**
     * Pass null to create a new setting; the same extra key carries the edited setting back in the
     * result intent.
     */
    public static void startEditForResult(Activity activity, BloodSugarCustomSetting bloodSugarCustomSetting, int
            requestCode) {
        Intent intent = new Intent(activity, BloodSugarCustomEditActivity.class);
        intent.putExtra("BloodSugarCustomSetting", bloodSugarCustomSetting);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.o;
    }

    @Override
    public void initTitle() {
        setting = (BloodSugarCustomSetting) getIntent().getSerializableExtra("BloodSugarCustomSetting");
        // With no setting passed in, a new one with id -1 is built: it starts at the current hour,
        // ends one hour later (or at 23:59 when that would pass midnight), and covers 3.9 to 7.8 mmol/L.
        if (setting == null) {
            setting = new BloodSugarCustomSetting();
            setting.setId(-1);//-1为新增对象
            setting.setEnable(true);
            Calendar calendar = Calendar.getInstance();
            setting.setStartHour(calendar.get(Calendar.HOUR_OF_DAY));
            setting.setStartMinute(0);
            setting.setEndHour(Math.min(setting.getStartHour() + 1, 23));
            setting.setEndMinute(setting.getStartHour() == 23 ? 59 : 0);
            setting.setMinValue(39);
            setting.setMaxValue(78);
        }

        setStartTimeText(setting.getStartHour(), setting.getStartMinute());
        setEndTimeText(setting.getEndHour(), setting.getEndMinute());
        // Example: a min value of 39 splits into 39 / 10 = 3 and 39 % 10 = 9, shown as 3.9mmol/L.
        setMinValueText(setting.getMinValue() / 10, setting.getMinValue() % 10);
        setMaxValueText(setting.getMaxValue() / 10, setting.getMaxValue() % 10);
    }

    /**
     * One handler serves all four rows and tells them apart by view id.
     */
    @OnClick({R.id.M3, R.id.q2, R.id.d4, R.id.c4})
    public void onBindClick(View view) {
        if (view.getId() == R.id.M3) {

            showStartTimeDialog();
        } else if (view.getId() == R.id.q2) {

            showEndTimeDialog();

        } else if (view.getId() == R.id.d4) {

            showMinValueDialog();
        } else if (view.getId() == R.id.c4) {

            showMaxValueDialog();
        }
    }

    public final void setStartTimeText(int hour, int minute) {
        // %02d pads to two digits, so hour 9 and minute 5 show as 09:05.
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    public final void setEndTimeText(int hour, int minute) {

        itemEndTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    public final void setMinValueText(int pre, int end) {
        // pre is the tens part and end the units digit of a value in tenths, so (7, 8) shows
        // 7.8mmol/L.
        itemValueSetMin.setRightText(String.format("%d.%dmmol/L", pre, end));

    }

    public final void setMaxValueText(int pre, int end) {
        itemValueSetMax.setRightText(String.format("%d.%dmmol/L", pre, end));
    }

    @Override
    public void onBackClicked() {
        // The window must end strictly after it starts within one day; a window that wraps past
        // midnight, such as 22:00 to 02:00, is rejected here.
        if (setting.getEndHour() < setting.getStartHour()) {
            ToastUtil.showToast(this, R.string.K);
            return;
        }
        // Same hour: the end minute must be greater, so 10:30 to 10:30 is rejected as an empty
        // window.
        if (setting.getEndHour() == setting.getStartHour() && setting.getEndMinute() <= setting.getStartMinute()) {
            ToastUtil.showToast(this, R.string.K);
            return;
        }

        // The lower value must be strictly below the upper one; equal values are rejected.
        if (setting.getMinValue() >= setting.getMaxValue()) {

            ToastUtil.showToast(this, R.string.L);
            return;
        }
        // Example: a min of 37 (3.7 mmol/L) fails here even when it is below the max.
        if ((setting.getMinValue() < minValueLimit) || (setting.getMaxValue() > maxValueLimit)) {
            ToastUtil.showToast(this, R.string.H);
            return;
        }

        //校验数据重复
        if (setting.getId() == -1) {//新增
            List<BloodSugarCustomSetting> allBloodSugar = DataManager.getBloodSugarSettings();
            // Times become minutes since midnight: 08:30 gives 8 * 60 + 30 = 510.
            int startAllMinuteTemp = setting.getStartHour() * 60 + setting.getStartMinute();
            int endAllMinuteTemp = setting.getEndHour() * 60 + setting.getEndMinute();
            for (BloodSugarCustomSetting bloodSugarCustomSetting : allBloodSugar) {
                int start = bloodSugarCustomSetting.getStartHour() * 60 + bloodSugarCustomSetting.getStartMinute();
                int end = bloodSugarCustomSetting.getEndHour() * 60 + bloodSugarCustomSetting.getEndMinute();
                // The overlap test is inclusive at both ends, so windows that only touch also
                // count. Existing 08:00 to 09:00 (480 to 540) against new 09:00 to 10:00 (540 to
                // 600) gives 480 <= 600 and 540 >= 540, and the new window is rejected.
                if (start <= endAllMinuteTemp && end >= startAllMinuteTemp) {
                    ToastUtil.showToast(this, R.string.J);
                    return;
                }
            }

        } else {
            // An edited setting runs the same test but skips the stored entry with its own id, so
            // it is not compared with its old self.
            List<BloodSugarCustomSetting> allBloodSugar = DataManager.getBloodSugarSettings();
            int startAllMinuteTemp = setting.getStartHour() * 60 + setting.getStartMinute();
            int endAllMinuteTemp = setting.getEndHour() * 60 + setting.getEndMinute();
            for (BloodSugarCustomSetting bloodSugarCustomSetting : allBloodSugar) {
                if (bloodSugarCustomSetting.getId() == setting.getId()) {
                    continue;
                }
                int start = bloodSugarCustomSetting.getStartHour() * 60 + bloodSugarCustomSetting.getStartMinute();
                int end = bloodSugarCustomSetting.getEndHour() * 60 + bloodSugarCustomSetting.getEndMinute();
                if (start <= endAllMinuteTemp && end >= startAllMinuteTemp) {
                    ToastUtil.showToast(this, R.string.J);
                    return;
                }
            }
        }


        // Reached only when every check passed; the edited object goes back under the key the
        // caller used, and finish closes the screen.
        Intent intent = new Intent();
        intent.putExtra("BloodSugarCustomSetting", setting);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            // onConfirm stores the selected indexes directly as hour and minute, which holds only
            // while each wheel starts at 0.
            startTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {

                @Override
                public int getTitleResId() {
                    return R.string.s;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    // Reads the shared setting, so the positions follow its current start time.
                    return Arrays.asList(setting.getStartHour(), setting.getStartMinute());
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }

                @Override
                public void onConfirm(Integer selectItem1, int selectIndex1, Integer selectItem2, int selectIndex2) {
                    setting.setStartHour(selectIndex1);
                    setting.setStartMinute(selectIndex2);
                    setStartTimeText(setting.getStartHour(), setting.getStartMinute());
                }
            };
        }
        // A tap while the dialog is already open does nothing instead of showing it again.
        if (startTimeDialog.isShowing()) {
            return;
        }
        startTimeDialog.show();
    }

    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {

                @Override
                public int getTitleResId() {
                    return R.string.s;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    return Arrays.asList(setting.getEndHour(), setting.getEndMinute());
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }


                @Override
                public void onConfirm(Integer selectItem1, int selectIndex1, Integer selectItem2, int selectIndex2) {
                    // Only the end time changes here; whether it falls after the start is checked
                    // later, in onBackClicked.
                    setting.setEndHour(selectIndex1);
                    setting.setEndMinute(selectIndex2);
                    setEndTimeText(setting.getEndHour(), setting.getEndMinute());
                }
            };
        }
        if (endTimeDialog.isShowing()) {
            return;
        }
        endTimeDialog.show();

    }

    public final void showMinValueDialog() {
        if (minValueDialog == null) {
            // getDefaultPositions subtracts 3 from the tens digit, so a tens digit of 3 sits at
            // wheel position 0.
            minValueDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(17, 9), Arrays.asList(3, 0)) {

                @Override
                public int getTitleResId() {
                    return R.string.s;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    // These are positions, not values. When the tens digit equals the limit digit,
                    // the units wheel holds only 8 and 9, so units 8 or 9 map to index 0 or 1.
                    // Example: 39 gives positions (0, 1); 56 gives (2, 6).
                    int value1 = 0;
                    if (setting.getMinValue() / 10 == minValueLimit / 10) {
                        value1 = setting.getMinValue() % 10 - 8;
                    } else {
                        value1 = setting.getMinValue() % 10;
                    }

                    return Arrays.asList(setting.getMinValue() / 10 - 3, value1);
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(0, 0);
                }

                @Override
                public void initPickers(WheelPicker picker1, WheelPicker picker2) {
                    super.initPickers(picker1, picker2);
                    // Decided from the stored value before the user moves a wheel, so a dialog
                    // opened on 3.8 or 3.9 starts with the units wheel already cut down.
                    minTensAtLimit = (setting.getMinValue() / 10 == (minValueLimit / 10));
                    if (minTensAtLimit) {
                        picker2.setDataList(createLimitUnitItems());
                        picker2.setCurrentPosition(0);
                        picker2.setCyclic(false);
                    }
                }

                @Override
                public void onPicker1Changed(Integer selectItem, int selectIndex, WheelPicker picker1,
                                             WheelPicker picker2) {
                    super.onPicker1Changed(selectItem, selectIndex, picker1, picker2);
                    // minValueLimit / 10 is an int, so selectItem is unboxed and compared by
                    // value.
                    if (selectItem == (minValueLimit / 10)) {
                        if (!minTensAtLimit) {
                            // Moving onto the limit digit: the units wheel is cut to 8 and 9,
                            // reset to its first item and made non-cyclic, so no value under 3.8
                            // can be picked.
                            minTensAtLimit = true;
                            picker2.setDataList(createLimitUnitItems());
                            picker2.setCurrentPosition(0);
                            picker2.setCyclic(false);
                        }

                    } else {
                        if (minTensAtLimit) {
                            // Moving off it: the position is reset before the full 0 to 9 list
                            // comes back, and the wheel is cyclic again.
                            minTensAtLimit = false;
                            picker2.setCurrentPosition(0);
                            picker2.setDataList(createAllUnitItems());
                            picker2.setCyclic(true);
                        }
                    }
                }

                @Override
                public void onPicker2Changed(Integer selectItem, int selectIndex, WheelPicker picker) {
                    super.onPicker2Changed(selectItem, selectIndex, picker);
                }

                @Override
                public void onConfirm(Integer selectItem1, int selectIndex1, Integer selectItem2, int selectIndex2) {
                    LogUtil.debug("showMinValueDialog selectItem integer:" + selectItem1 + " integer2:" + selectItem2);
                    // The item values are used here, not the indexes, because on the cut-down list
                    // index 0 holds 8: tens 3 with units item 8 stores 38.
                    setting.setMinValue(selectItem1 * 10 + selectItem2);
                    setMinValueText(selectItem1, selectItem2);
                }
            };
        }
        if (minValueDialog.isShowing()) {
            return;
        }
        minValueDialog.show();
    }


    public final void showMaxValueDialog() {
        if (maxValueDialog == null) {
            maxValueDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(17, 9), Arrays.asList(3, 0)) {

                @Override
                public int getTitleResId() {
                    return R.string.s;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    int value1 = 0;
                    if (setting.getMaxValue() / 10 == minValueLimit / 10) {
                        value1 = setting.getMaxValue() % 10 - 8;
                    } else {
                        value1 = setting.getMaxValue() % 10;
                    }

                    return Arrays.asList(setting.getMaxValue() / 10 - 3, value1);
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(0, 0);
                }

                @Override
                public void initPickers(WheelPicker picker1, WheelPicker picker2) {
                    super.initPickers(picker1, picker2);
                    maxTensAtLimit = (setting.getMaxValue() / 10 == (minValueLimit / 10));
                    if (maxTensAtLimit) {
                        picker2.setDataList(createLimitUnitItems());
                        picker2.setCurrentPosition(0);
                        picker2.setCyclic(false);
                    }
                }

                @Override
                public void onPicker1Changed(Integer selectItem, int selectIndex, WheelPicker picker1,
                                             WheelPicker picker2) {
                    super.onPicker1Changed(selectItem, selectIndex, picker1, picker2);
                    if (selectItem == (minValueLimit / 10)) {
                        if (!maxTensAtLimit) {
                            maxTensAtLimit = true;
                            picker2.setDataList(createLimitUnitItems());
                            picker2.setCurrentPosition(0);
                            picker2.setCyclic(false);
                        }

                    } else {
                        if (maxTensAtLimit) {
                            maxTensAtLimit = false;
                            picker2.setCurrentPosition(0);
                            picker2.setDataList(createAllUnitItems());
                            picker2.setCyclic(true);
                        }
                    }
                }

                @Override
                public void onConfirm(Integer selectItem1, int selectIndex1, Integer selectItem2, int selectIndex2) {
                    LogUtil.debug("showMaxValueDialog selectItem integer:" + selectItem1 + " integer2:" + selectItem2);
                    // Example: tens 7 and units 8 store 78, shown as 7.8mmol/L.
                    setting.setMaxValue(selectItem1 * 10 + selectItem2);
                    setMaxValueText(selectItem1, selectItem2);
                }
            };
        }
        if (maxValueDialog.isShowing()) {
            return;
        }
        maxValueDialog.show();
    }

    /**
     * The full units list, used whenever the tens wheel is off the limit digit.
     */
    public final List createAllUnitItems() {
        return Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    /**
     * The units allowed at the limit tens digit 3 are only 8 and 9, so the lowest value that can
     * be picked is 38.
     */
    public final List createLimitUnitItems() {
        return Arrays.asList(8, 9);
    }
}
