/*
 * Shows a menstrual-cycle calendar, lets the user mark or unmark period days on it, and saves the
 * result on leaving. initTitle loads the stored Physiological record, and applyPhysiological
 * pushes its period length, cycle length and recorded dates into the calendar's menstruation
 * manager. initViews then wires the page and date-click callbacks and selects today. Clicking
 * today or a later date picks a status code from 1 to 4 for the status sign, whose tag (a
 * LabelSign) keeps that code and date between calls, and tapping the sign acts on the code.
 * onBackClicked saves the calendar's records and, if a device is connected, writes them to it.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.DateComparator;
import com.veldetra.calendar.custom.LogUtil;
import com.veldetra.calendar.custom.MenstruationRecord;
import com.veldetra.calendar.custom.PhysiologicalAdapter;
import com.veldetra.calendar.custom.PhysiologicalView;
import com.veldetra.calendar.custom.WeekView;
import com.veldetra.calendar.custom.physiological.data.PeriodStatusResult;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLETitleActivity;
import com.valvivia.zmoofit.bean.Physiological;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.activity.KnowActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class PhysiologicalNewActivity extends BLETitleActivity {
  @BindView(R.id.Y8)
  protected TextView tvDate;
  @BindView(R.id.cb)
  protected TextView tvScrollToNow;
  @BindView(R.id.Ed)
  protected PhysiologicalView vwCalendar;
  @BindView(R.id.ma)
  protected TextView tvMenstruation;
  @BindView(R.id.Oa)
  protected TextView tvPredictPeriod;
  @BindView(R.id.s9)
  protected TextView tvFertilePeriod;
  @BindView(R.id.na)
  protected TextView tvMenstruationStatus;
  @BindView(R.id.pa)
  protected TextView tvMenstruationStatusSign;
  @BindView(R.id.oa)
  protected TextView tvMenstruationStatusHint;
  @BindView(R.id.Hd)
  WeekView weekView;
  @BindView(R.id.j8)
  protected TitleLayout titleLayout;
  /**
   * Request code for the settings screen; onActivityResult applies a result only when it carries
   * this code.
   */
  public final int settingRequestCode = 0x10;
  /**
   * The record being edited, set by applyPhysiological; onBindClick and onBackClicked read and
   * update its date list.
   */
  public Physiological physiological;

  /**
   * A single handler for four views, told apart by id: scroll-to-today, settings, the status sign
   * and the info page.
   */
  @OnClick({
      R.id.cb, R.id.g2, R.id.D1,
      R.id.pa
  })
  public void onBindClick(View v) {
    if (v.getId() == R.id.cb) {
      resetToToday();
    } else if (v.getId() == R.id.g2) {
      // The settings screen receives the current record and whether the chosen date is already a
      // period day.
      Map<String, Object> map = new HashMap<>();
      map.put("PHYSIOLOGICAL_KEY", physiological);
      map.put("IS_SET_MENSTRUATION_DATE",
          vwCalendar.getMenstruationManager().isPeriodDay(vwCalendar.getChooseDate()));
      startTargetForResultWithExtras(map, PhysiologicalSettingActivity.class,
          settingRequestCode);
    } else if (v.getId() == R.id.pa) {
      // The tag is the LabelSign that showStatusSign last stored, and its status picks the action
      // below.
      LabelSign sign = (LabelSign) tvMenstruationStatusSign.getTag();
      int status = sign.status;
      // For statuses 1 and 2, a selected range that cannot be added shows a dialog and stops.
      // Otherwise the sign moves to 3 and the record takes the calendar's dates. Nothing is
      // persisted until onBackClicked.
      if (status == 2) {
        if (!vwCalendar.addSelectedDateRange()) {
          DialogUtil.showPeriodNotAddedDialog(this, null);
          return;
        }
        refreshStatus(3);
        physiological.getDates().clear();
        physiological.getDates().addAll(vwCalendar.getMenstruationManager().records);
      } else if (status == 1) {
        if (!vwCalendar.addSelectedDateRange()) {
          DialogUtil.showPeriodNotAddedDialog(this, null);
          return;
        }
        refreshStatus(3);
        physiological.getDates().clear();
        physiological.getDates().addAll(vwCalendar.getMenstruationManager().records);
      } else if (status == 4) {
        // Status 4 moves the calendar to the sign's stored date and redraws it; this path does not
        // copy records into physiological.
        vwCalendar.updateDate(sign.date);
        refreshStatus(3);
        vwCalendar.refresh();
      } else {
        // Any other status, such as 3, clears the calendar's selection, drops the sign back to 2
        // and copies the calendar's records into physiological.
        vwCalendar.clearSelection();
        refreshStatus(2);
        physiological.getDates().clear();
        physiological.getDates().addAll(vwCalendar.getMenstruationManager().records);
      }
    } else if (v.getId() == R.id.D1) {
      Map<String, Object> map = new HashMap<>();
      // The info page receives its page type through the extras map.
      map.put("pageType", 11);
      startTargetActivityWithExtras(map, KnowActivity.class);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.t0;
  }

  @Override
  public void initTitle() {
    // On this first call this.physiological is still null, so applyPhysiological sets up the
    // calendar but skips the hint and sign refresh.
    Physiological physiological = DataManager.getPhysiological();
    applyPhysiological(physiological);
    // The week-day header language follows whether the app locale is Chinese.
    weekView.setLanguage(AppUtil.isChineseLocale(this));
  }

  @Override
  public void initViews() {
    super.initViews();
    vwCalendar.setOnPageSelected(new PhysiologicalView.onPageSelected() {
      @Override
      public void onPageChanged(int position, CalendarDate date) {
        // Header shows the year and a zero-padded month, so month 3 prints as 03.
        tvDate.setText(String.format("%d/%02d", date.year, date.month));
      }
    });
    vwCalendar.setOnItemClickListener(new PhysiologicalAdapter.CallBack() {
      @Override
      public void onDateClick(CalendarDate date, View v) {
        // The scroll-to-now link shows for dates other than today and hides for today.
        UiUtil.setVisible(tvScrollToNow, date.isBeforeToday() || date.isAfterToday());
        showHintForDate(date);

        // Past dates keep the hint just shown but hide the status sign and skip the status choice.
        if(date.isBeforeToday()) {
          UiUtil.setVisible(tvMenstruationStatusSign, false);
          return;
        }

        // The checks run in order and the first match wins: a period day gives 2, near a recorded
        // period 4, fertile 3, near a predicted period 2, otherwise 1. The first check uses the
        // calendar's chosen date, and the others use the clicked date.
        if (vwCalendar.getMenstruationManager().isPeriodDay(vwCalendar.getChooseDate())) {
          showStatusSign(2, date);
        } else if (vwCalendar.getMenstruationManager().isNearRecordedPeriod(date)) {
          showStatusSign(4, date);
        } else if (vwCalendar.getMenstruationManager().isFertileDay(date)) {
          showStatusSign(3, date);
        } else if (vwCalendar.getMenstruationManager().isNearPredictedPeriod(date)) {
          showStatusSign(2, date);
        } else {
          showStatusSign(1, date);
        }
      }
    });
    resetToToday();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from settings is applied; a cancelled screen leaves the current
    // record as it is.
    if (requestCode == this.settingRequestCode && Activity.RESULT_OK == resultCode) {
      Physiological physiological =
          (Physiological) data.getSerializableExtra("PHYSIOLOGICAL_KEY");
      applyPhysiological(physiological);
    }
  }

  /**
   * Scrolls back to today, selects it and hides the scroll-to-now link, which onDateClick shows
   * only for other dates.
   */
  public final void resetToToday() {
    vwCalendar.scrollToToday();
    CalendarDate today = CalendarDateUtils.today();
    vwCalendar.setChooseDate(today);
    UiUtil.setVisible(tvScrollToNow, false);
  }

  @Override
  public void onBackClicked() {
    super.onBackClicked();
    // The calendar's records replace the record's list before saving, so whatever the calendar
    // holds at exit is what gets stored and sent.
    physiological.setDates(vwCalendar.getMenstruationManager().records);
    DataManager.savePhysiological(physiological);
    if (HBManager.getInstance().isDeviceConnected()) {
      // 将数据写入手环
      ANTFunctionManager.getInstance().setPhysiological(physiological);
    }
    finish();
  }

  /**
   * Redraws the sign and hint for a new status, reusing the date kept in the sign's tag. With no
   * tag yet, both calls get null, and showHintForDate returns at once.
   */
  public final void refreshStatus(int status) {
    LabelSign sign = (LabelSign) tvMenstruationStatusSign.getTag();
    showStatusSign(status, null == sign ? null : sign.date);
    showHintForDate(null == sign ? null : sign.date);
  }

  /**
   * State stored as the sign view's tag: the last status code and the date it was chosen for.
   */
  public class LabelSign {
    public int status;
    public CalendarDate date;

    private LabelSign() {}
  }

  /**
   * Makes the sign visible and updates its tag, creating one if none exists, then sets the text
   * and selected state by status. A null date keeps the tag's previous date.
   */
  public final void showStatusSign(int status, CalendarDate date) {
    UiUtil.setVisible(tvMenstruationStatusSign, true);
    LabelSign sign = (LabelSign) tvMenstruationStatusSign.getTag();
    if (null == sign) {
      sign = new LabelSign();
    }
    if (null != date) {
      sign.date = date;
    }
    sign.status = status;
    tvMenstruationStatusSign.setTag(sign);

    switch (status) {
      // Both outcomes are selected; only the text depends on whether the chosen date is a period
      // day.
      case 1: {
        if (vwCalendar.getMenstruationManager().isPeriodDay(vwCalendar.getChooseDate())) {
          tvMenstruationStatusSign.setSelected(true);
          tvMenstruationStatusSign.setText(R.string.B3);
        } else {
          tvMenstruationStatusSign.setSelected(true);
          tvMenstruationStatusSign.setText(R.string.x3);
        }
        break;
      }

      case 2: {
        // With a date, status 2 re-runs the period and fertile checks, so the text can differ from
        // the code. For example, a fertile date shows the unselected I3 text used by status 3.
        // Without a date, it falls back to B3.
        if (null != date) {
          if (vwCalendar.getMenstruationManager().isPeriodDay(vwCalendar.getChooseDate())) {
            tvMenstruationStatusSign.setSelected(true);
            tvMenstruationStatusSign.setText(R.string.B3);
          } else if (vwCalendar.getMenstruationManager().isFertileDay(date)) {
            tvMenstruationStatusSign.setSelected(false);
            tvMenstruationStatusSign.setText(R.string.I3);
          } else if (vwCalendar.getMenstruationManager().isNearPredictedPeriod(date)) {
            tvMenstruationStatusSign.setSelected(true);
            tvMenstruationStatusSign.setText(R.string.B3);
          } else {
            tvMenstruationStatusSign.setSelected(true);
            tvMenstruationStatusSign.setText(R.string.x3);
          }
        } else {
          tvMenstruationStatusSign.setSelected(true);
          tvMenstruationStatusSign.setText(R.string.B3);
        }
        break;
      }

      case 3: {
        tvMenstruationStatusSign.setSelected(false);
        tvMenstruationStatusSign.setText(R.string.I3);
        break;
      }

      // Status 4 uses the same selected state and text as the non-period case of status 1.
      case 4: {
        tvMenstruationStatusSign.setSelected(true);
        tvMenstruationStatusSign.setText(R.string.x3);
        break;
      }
    }
  }

  /**
   * Writes the hint line for a date: a label (N6 for a future date, otherwise month and day)
   * followed by a sentence picked from the period status and its day distance. It returns false in
   * every case, and a null date leaves the hint unchanged.
   */
  public final boolean showHintForDate(CalendarDate date) {
    if (null == date) {
      return false;
    }
    PeriodStatusResult result = vwCalendar.getMenstruationManager().getPeriodStatus(date);
    if (null == result) {
      // With no period status, only the label is shown.
      tvMenstruationStatusHint.setText(
          date.isAfterToday() ? getString(R.string.N6) : date.formatMonthDay());
    } else {
      StringBuilder builder = new StringBuilder();
      date.toCalendar();
      // The sign of the distance picks the string and its absolute value fills it: a PredictPeriod
      // distance of -3 picks E3 and formats 3.
      int distance = result.getDiffDays();

      builder.append(date.isAfterToday() ? getString(R.string.N6) : date.formatMonthDay())
          .append("   ");

      switch (result.getStatus()) {
        case PredictPeriod: {
          builder.append(
              String.format(getString(distance > 0 ? R.string.H3 : R.string.E3), Math.abs(distance)));
          break;
        }

        case Menstruation: {
          builder.append(String.format(getString(distance > 0 ? R.string.y3 : R.string.D3),
              Math.abs(distance)));
          break;
        }

        case FertilePeriod: {
          // For a positive distance in the fertile period, a date after today takes G3 and any
          // other date takes F3.
          if (distance > 0) {
            if (DateComparator.isAfter(date, CalendarDateUtils.today())) {
              builder.append(String.format(getString(R.string.G3), Math.abs(distance)));
            } else {
              builder.append(String.format(getString(R.string.F3), Math.abs(distance)));
            }
          } else {
            builder.append(String.format(getString(R.string.C3), Math.abs(distance)));
          }
          break;
        }
      }

      tvMenstruationStatusHint.setText(builder.toString());
    }
    return false;
  }

  public final void applyPhysiological(Physiological physiological) {
    for (MenstruationRecord menstruationRecord : physiological.getDates()) {
      LogUtil.d("更新本地经期,", menstruationRecord);
    }
    // The refresh below runs only if a record was already held and the new one has more dates or
    // is unequal. Two old dates against three new gives true, while the first call from initTitle
    // gives false.
    boolean dateChanged =
        null != this.physiological && (physiological.getDates().size() > this.physiological.getDates()
            .size() || !physiological.equals(this.physiological));
    this.physiological = physiological;
    // Period length, cycle length and dates reach the calendar before refresh, so the checks below
    // see the new record.
    vwCalendar.setMenstruationDay(this.physiological.getPeriodDays());
    vwCalendar.setPredictPeriodDay(physiological.getCycleDays());
    vwCalendar.getMenstruationManager().replaceRecords(this.physiological.getDates());
    vwCalendar.refresh();

    if (dateChanged) {
      CalendarDate chooseDate =
          vwCalendar.getChooseDateManager().getChosenDate(vwCalendar.getCurrentDate());
      showHintForDate(chooseDate);
      // The status is re-picked as in onDateClick but without the near-recorded-period check, so
      // status 4 is never chosen here.
      if (vwCalendar.getMenstruationManager().isPeriodDay(vwCalendar.getChooseDate())) {
        showStatusSign(2, chooseDate);
      } else {
        if (vwCalendar.getMenstruationManager().isFertileDay(chooseDate)) {
          showStatusSign(3, chooseDate);
        } else if (vwCalendar.getMenstruationManager().isNearPredictedPeriod(chooseDate)) {
          showStatusSign(2, chooseDate);
        } else {
          showStatusSign(1, chooseDate);
        }
      }
    }
  }
}
