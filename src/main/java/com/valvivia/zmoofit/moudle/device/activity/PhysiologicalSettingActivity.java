/*
 * Edits a Physiological settings object passed in through the launching intent and hands the
 * edited object back as the activity result. initTitle reads the object and wires the bracelet
 * switch, and initTitleListeners writes its current values into the rows. Each row click opens a
 * picker from the dialog delegate, and the picker's callback updates both the row text and the
 * same in-memory object. On back, the object gets one period record if it has none, is saved
 * through DataManager, is passed to ANTFunctionManager when the last-period row is shown, and is
 * returned to the caller.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.LogUtil;
import com.veldetra.calendar.custom.MenstruationRecord;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLETitleActivity;
import com.valvivia.zmoofit.bean.Physiological;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.delegeta.PhysiologicalSettingDialogDelegate;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Calendar;

public class PhysiologicalSettingActivity extends BLETitleActivity {

    /**
     * Static accessor the anonymous listeners use to reach the shared physiological field; it
     * returns the live object, so their setters change what onBackClicked later saves.
     */
    public static Physiological getPhysiological(PhysiologicalSettingActivity activity) {
        return activity.physiological;
    }

    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.L2)
    protected ItemLayout itemLastMenstrualPeriod;
    @BindView(R.id.l3)
    protected ItemLayout itemPeriodDays;
    @BindView(R.id.f2)
    protected ItemLayout itemCycleDays;
    @BindView(R.id.V2)
    protected ItemLayout itemMenstruationStartReminder;
    @BindView(R.id.U1)
    protected MsgItemLayout itemBraceletReminder;
    @BindView(R.id.y3)
    protected ItemLayout itemRemindTime;

    /**
     * Created in initTitle; onBindClick and onDestroy assume it is non-null.
     */
    public PhysiologicalSettingDialogDelegate dialogDelegate;
    /**
     * The one object that every picker callback changes and that onBackClicked saves and returns;
     * it is null until initTitle runs.
     */
    public Physiological physiological;

    @Override
    public int getLayoutId() {
        return R.layout.u0;
    }

    @Override
    public void initTitle() {
        // The caller must supply this extra; if it is missing the value is null and the loop below
        // throws a NullPointerException.
        physiological = (Physiological) getIntent().getSerializableExtra("PHYSIOLOGICAL_KEY");

        for (MenstruationRecord menstruationRecord : physiological.getDates()) {
            LogUtil.d("设置读取本地经期,", menstruationRecord);
        }
        // The last-period row is shown only when the caller sets IS_SET_MENSTRUATION_DATE to true;
        // its visibility later decides whether the date is reset to today and whether the result
        // goes to ANTFunctionManager.
        UiUtil.setVisible(itemLastMenstrualPeriod, getIntent().getBooleanExtra("IS_SET_MENSTRUATION_DATE", false));
        itemBraceletReminder.setTimeMarginLeft(0);
        dialogDelegate = new PhysiologicalSettingDialogDelegate(this);

        // The switch, not onBindClick, keeps braceletReminder in step with the toggle.
        itemBraceletReminder.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPhysiological(PhysiologicalSettingActivity.this).setBraceletReminder(isChecked);
            }
        });
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();

        // Relies on initTitle having already loaded physiological and set this row's visibility.
        // When the row is shown, the stored last-period date is replaced with today before it is
        // displayed; Calendar.MONTH counts from zero, so one is added to give 1 to 12.
        if (itemLastMenstrualPeriod.getVisibility() == View.VISIBLE) {
            Calendar today = Calendar.getInstance();
            physiological.setLastYear(today.get(Calendar.YEAR));
            physiological.setLastMonth(today.get(Calendar.MONTH) + 1);
            physiological.setLastDay(today.get(Calendar.DAY_OF_MONTH));
        }

        // 根据里面还目前的值显示已选值
        // 上次经期月份的选中值
        itemLastMenstrualPeriod.setRightText(String.format("%d/%02d/%02d", physiological.getLastYear(), physiological.getLastMonth(), physiological.getLastDay()));
        itemPeriodDays.setRightText(String.format("%d%s", physiological.getPeriodDays(), getString(R.string.R6)));
        itemCycleDays.setRightText(String.format("%d%s", physiological.getCycleDays(), getString(R.string.R6)));
        itemMenstruationStartReminder.setRightText(getString(R.string.A3, physiological.getMenstruationStarReminder()));
        // %02d pads both parts, so hour 7 and minute 5 show as 07:05.
        itemRemindTime.setRightText(String.format("%02d:%02d", physiological.getRemindHour(), physiological.getRemindMinute()));
        itemBraceletReminder.setChecked(physiological.isBraceletReminder());
    }

    @OnClick({R.id.L2, R.id.l3, R.id.f2, R.id.V2, R.id.U1, R.id.y3})
    public void onBindClick(View view) {
        if (view.getId() == R.id.L2) {
            // 上次经期的月份
            dialogDelegate.showYearDialog(physiological.getLastYear(), physiological.getLastMonth(), physiological.getLastDay(), new PhysiologicalSettingDialogDelegate.YearDialogCallBack() {
                @Override
                public void onDateSelected(int year, int yearSourceID, int month, int monthSourceID, int dayOfMonth, int dayOfMonthSourceID) {
                    // Shows the date as year/month/day with zero-padded month and day; the
                    // source-ID arguments are not used.
                    itemLastMenstrualPeriod.setRightText(String.format("%d/%02d/%02d", year, month, dayOfMonth));
                    getPhysiological(PhysiologicalSettingActivity.this).setLastDay(dayOfMonth);
                    getPhysiological(PhysiologicalSettingActivity.this).setLastMonth(month);
                    getPhysiological(PhysiologicalSettingActivity.this).setLastYear(year);
                }
            });
        } else if (view.getId() == R.id.l3) {
            // 经期的天数
            dialogDelegate.showPeriodLengthDialog(physiological.getPeriodDays(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                @Override
                public void onValueSelected(Integer i, int id) {
                    itemPeriodDays.setRightText(String.format("%d%s", i, getString(R.string.R6)));
                    getPhysiological(PhysiologicalSettingActivity.this).setPeriodDays(i);
                }
            });
        } else if (view.getId() == R.id.f2) {
            // 经期周期的天数
            dialogDelegate.showCycleLengthDialog(physiological.getCycleDays(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                @Override
                public void onValueSelected(Integer i, int id) {
                    itemCycleDays.setRightText(String.format("%d%s", i, getString(R.string.R6)));
                    getPhysiological(PhysiologicalSettingActivity.this).setCycleDays(i);
                }
            });
        } else if (view.getId() == R.id.V2) {
            // 经期来时多久前提醒
            dialogDelegate.showAdvanceDaysDialog(physiological.getMenstruationStarReminder(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                @Override
                public void onValueSelected(Integer i, int id) {
                    itemMenstruationStartReminder.setRightText(getString(R.string.A3, i));
                    getPhysiological(PhysiologicalSettingActivity.this).setMenstruationStarReminder(i);
                }
            });
        } else if (view.getId() == R.id.U1) {
            // 手环提醒由开关监听处理
        } else if (view.getId() == R.id.y3) {
            // 提醒时间（时:分）
            dialogDelegate.showTimeDialog(physiological.getRemindHour(), physiological.getRemindMinute(), new PhysiologicalSettingDialogDelegate.TimeDialogSelectPicker() {
                @Override
                public void onTimeSelected(Integer hour, int hourIndex, Integer minute, int minuteIndex) {
                    itemRemindTime.setRightText(String.format("%02d:%02d", hour, minute));
                    getPhysiological(PhysiologicalSettingActivity.this).setRemindHour(hour);
                    getPhysiological(PhysiologicalSettingActivity.this).setRemindMinute(minute);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the delegate to dismiss whatever dialogs it holds once the activity is being
        // destroyed.
        dialogDelegate.dismissAllDialogs();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        Intent intent = new Intent();
        // Hands the edited object back under the same key it was received with.
        intent.putExtra("PHYSIOLOGICAL_KEY", physiological);
        setResult(Activity.RESULT_OK, intent);
        // Only when the object holds no records is one built from the last-period date, spanning
        // periodDays days inclusive; existing records are left as they are.
        if (physiological.getDates().isEmpty()) {
            MenstruationRecord menstruationRecord = new MenstruationRecord();
            menstruationRecord.range.start = new CalendarDate(physiological.getLastYear(), physiological.getLastMonth(), physiological.getLastDay());
            // The end is the start plus periodDays minus one because both ends count: a 5-day
            // period starting on day 10 ends on day 14.
            menstruationRecord.range.end = menstruationRecord.range.start.plusDays(physiological.getPeriodDays() - 1);
            physiological.addDate(menstruationRecord);
        }

        DataManager.savePhysiological(physiological);

        // The object is passed to ANTFunctionManager only when the last-period row was shown;
        // otherwise it is just saved and returned.
        if (itemLastMenstrualPeriod.getVisibility() == View.VISIBLE) {
            ANTFunctionManager.getInstance().setPhysiological(physiological);
        }
        finish();
    }
}
