/*
 * Shows one calendar month per entry in dates and colours each day with the period state computed
 * by MenstruationManager. Each bind builds a 6 by 7 grid from a new DayViewController, gives each
 * day the first matching status (period, predicted, ovulation, fertile, normal), then overlays the
 * chosen date and today. A day click updates chooseDateManager and selectedDate, calls the
 * callback and rebinds every month. Cycle length 28 and period length 3 are defaults that the
 * manager reads live through the getters, and adding or removing a period acts on selectedDate.
 */
package com.veldetra.calendar.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetra.calendar.R;

import java.util.Calendar;
import java.util.List;

public class PhysiologicalAdapter extends RecyclerView.Adapter<PhysiologicalAdapter.ViewHolder> {

    public List<CalendarDate> dates;
    public LinearLayout.LayoutParams cellLayoutParams, rowLayoutParams;
    public CallBack callBack;
    public int cycleLength;
    public int periodLength;
    public MenstruationManager menstruationManager;
    public ChooseDateManager chooseDateManager;
    public DayViewStatusManager dayViewStatusManager;

    /**
     * 当前选中的日期
     */
    public CalendarDate selectedDate;

    /**
     * Created once and shared by every cell: width MATCH_PARENT with weight 1 lets the seven cells
     * split a row evenly, and 50dp is converted with system density plus 0.5 before truncation, so
     * density 2.625 gives 131.75, which becomes 131px.
     */
    public final LinearLayout.LayoutParams getCellLayoutParams(final Context context) {
        if (cellLayoutParams == null) {
            cellLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cellLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            cellLayoutParams.weight = 1.0f;
            // 50dp 转换为像素
            cellLayoutParams.height = (int) (Resources.getSystem().getDisplayMetrics().density * 50.0f + 0.5f);

        }
        return cellLayoutParams;
    }

    /**
     * One shared instance for every row.
     */
    public final LinearLayout.LayoutParams getRowLayoutParams() {
        if (rowLayoutParams == null) {
            rowLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return rowLayoutParams;
    }

    @Override
    public int getItemCount() {
        // dates must be non-null; each element is one month page.
        return dates.size();
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public ChooseDateManager getChooseDateManager() {
        return chooseDateManager;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public MenstruationManager getMenstruationManager() {
        return menstruationManager;
    }

    /**
     * The manager and status manager receive this adapter, so later calls to setCycleLength or
     * setPeriodLength reach their next computation without rebuilding them.
     */
    public PhysiologicalAdapter(List<CalendarDate> dates) {

        this.dates = dates;
        this.cycleLength = 28;
        this.periodLength = 3;
        menstruationManager = new MenstruationManager(this);
        chooseDateManager = new ChooseDateManager();
        dayViewStatusManager = new DayViewStatusManager(this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout calendarContainer;
        public DayViewController controller;

        public ViewHolder(View itemView) {
            super(itemView);
            calendarContainer = itemView.findViewById(R.id.calendar_container);
        }

    }

    /**
     * Only views tagged with a CalendarDate in onBindViewHolder respond, and padding cells have no
     * listener. The full rebind redraws the chosen-date overlay on every month.
     */
    public final View.OnClickListener dayClickListener = view -> {
        Object object = view.getTag();
        if (object instanceof CalendarDate) {
            CalendarDate clickedDate = (CalendarDate) object;
            chooseDateManager.choose(clickedDate);
            selectedDate = clickedDate;
            if (callBack != null) {
                callBack.onDateClick(clickedDate, view);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Marks the selected date as chosen even when the add fails; with a null selectedDate
     * addPeriodOfDays returns false. The view is redrawn only on success.
     */
    public boolean addSelectedDateRange() {
        chooseDateManager.choose(selectedDate);
        boolean result = menstruationManager.addPeriodOfDays(selectedDate, periodLength);
        if (result) {
            notifyDataSetChanged();
        }
        return result;
    }

    /**
     * No rebind happens here, so the change appears on the next refresh.
     */
    public void updatePeriodEnd(CalendarDate end) {
        menstruationManager.updatePeriodEnd(end);
    }

    /**
     * 是否是易孕期
     */
    public final boolean isFertileDate(CalendarDate date) {
        boolean isFertile = menstruationManager.isFertileDay(date);
        LogUtil.d("判断是否是易孕期:" + date + " result:" + isFertile);
        return isFertile;
    }

    public final boolean isPeriodDate(CalendarDate date) {
        boolean isPeriod = menstruationManager.isPeriodDay(date);
        LogUtil.d("判断是否是经期:" + date + " result:" + isPeriod);
        return isPeriod;
    }

    public final boolean isOvulationDate(CalendarDate date) {
        return menstruationManager.isNearRecordedPeriod(date);
    }

    public final boolean isPredictPeriodDate(CalendarDate date) {
        boolean isPredictDate = menstruationManager.isNearPredictedPeriod(date);
        LogUtil.d("判断是否是否在经期预测时间内:" + date + " result:" + isPredictDate);
        return isPredictDate;
    }

    public final boolean isToday(CalendarDate date) {
        CalendarDate today = CalendarDateUtils.today();
        return today.equals(date);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int num) {
        CalendarDate date = dates.get(num);
        LogUtil.d("onBindViewHolder", "holder:", viewHolder, " controller", viewHolder.controller);
        LogUtil.d("当前显示的日期", date);

        // A new controller is built on each bind, so the day views come from it rather than being
        // reused from an earlier bind.
        viewHolder.controller = new DayViewController(CalendarDateUtils.getMonthDates(date.month, date.year),
                viewHolder.itemView.getContext());
        SparseArray<DayView> views = viewHolder.controller.getDayViews();
        LinearLayout contentView = viewHolder.calendarContainer;
        contentView.removeAllViews();
        // startDay is treated as a 1-based column: with startDay 3, cells 0 and 1 are blank and
        // cell 2 shows day 1 (dayNum 0).
        int startDay = CalendarDateUtils.getWeekDayAndLog(date.year, date.month, 1);
        LinearLayout layout = null;
        // 42 cells fill six rows, and a new row layout starts every seven cells.
        for (int i = 0; i < 6 * 7; i++) {
            if (i % 7 == 0) {
                layout = new LinearLayout(contentView.getContext());
                layout.setLayoutParams(getRowLayoutParams());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                contentView.addView(layout);
            }
            View childView;
            // Cells before the first day or after the last day are blank views with no click
            // handling.
            if (i - (startDay - 1) < 0) {
                childView = new View(viewHolder.itemView.getContext());
                childView.setOnClickListener(null);
            } else if (i - (startDay - 1) >= views.size()) {
                childView = new View(viewHolder.itemView.getContext());
                childView.setOnClickListener(null);
            } else {
                int dayNum = i - (startDay - 1);
                DayView dayView = views.get(dayNum);
                childView = dayView.getRootView();
                CalendarDate currentDate = new CalendarDate(date.year, date.month, dayNum + 1);

                // The checks run in a fixed order and the first match wins; dayViewStatusManager
                // is given each status along with the view.
                if (menstruationManager.isEmpty()) {
                    dayView.setStatus(Status.Normal);
                    dayViewStatusManager.setStatus(currentDate, Status.Normal);
                } else {
                    Calendar mCal = Calendar.getInstance();
                    mCal.set(currentDate.year, currentDate.month, currentDate.day);
                    if (isPeriodDate(currentDate)) {
                        LogUtil.d("设置经期...", currentDate);
                        dayView.setStatus(Status.Menstruation);
                        dayViewStatusManager.setStatus(currentDate, Status.Menstruation);
                    } else {
                        if (isPredictPeriodDate(currentDate)) {
                            LogUtil.d("设置预测经期...", currentDate);
                            dayView.setStatus(Status.PredictPeriod);
                            dayViewStatusManager.setStatus(currentDate, Status.PredictPeriod);
                        } else {
                            if (isOvulationDate(currentDate)) {
                                LogUtil.d("设置排卵期...", currentDate);
                                dayView.setStatus(Status.Ovulation);
                                dayViewStatusManager.setStatus(currentDate, Status.Ovulation);
                            } else {
                                if (isFertileDate(currentDate)) {
                                    dayView.setStatus(Status.FertilePeriod);
                                    dayViewStatusManager.setStatus(currentDate, Status.FertilePeriod);
                                } else {
                                    LogUtil.d("设置正常...", currentDate);
                                    dayView.setStatus(Status.Normal);
                                    dayViewStatusManager.setStatus(currentDate, Status.Normal);
                                }
                            }
                        }
                    }
                }

                // A chosen date overrides the computed status with TODAY or Choose. An unchosen
                // today shows TODAY only when getChosenDate(date, false) returns null.
                CalendarDate chooseDate = chooseDateManager.getChosenDate(currentDate);
                // getChosenDate(currentDate) is dereferenced directly, so it must return a
                // non-null date here.
                if (chooseDate.equals(currentDate)) {
                    if (isToday(chooseDate)) {
                        LogUtil.d("设置今天 chooseDate...", currentDate);
                        dayView.setStatus(Status.TODAY);
                        dayViewStatusManager.setStatus(currentDate, Status.TODAY);
                    } else {
                        LogUtil.d("设置chooseDate...", currentDate);
                        dayView.setStatus(Status.Choose);
                        dayViewStatusManager.setStatus(currentDate, Status.Choose);
                    }

                } else {
                    CalendarDate menstruationDate = chooseDateManager.getChosenDate(currentDate, false);
                    if (menstruationDate == null && isToday(currentDate)) {
                        LogUtil.d("设置经期日期menstruationDate222...", currentDate);
                        dayView.setStatus(Status.TODAY);
                        dayViewStatusManager.setStatus(currentDate, Status.TODAY);
                    }
                }

                childView.setTag(currentDate);
                childView.setOnClickListener(dayClickListener);
            }
            childView.setLayoutParams(getCellLayoutParams(childView.getContext()));
            // A view can have only one parent, so it is detached before being added to the row.
            if (childView.getParent() != null) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            layout.addView(childView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physiological_month, parent,
                false);

        return new ViewHolder(view);
    }

    /**
     * Updates selectedDate and calls the callback with a null view, but does not rebind.
     */
    public void onDateSelected(int num, CalendarDate date) {
        selectedDate = chooseDateManager.getChosenDate(date);
        if (callBack != null) {
            callBack.onDateClick(selectedDate, null);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The rebind is requested before the callback runs.
     */
    public void selectDate(CalendarDate date) {
        chooseDateManager.choose(date);
        selectedDate = date;
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.onDateClick(date, null);
        }
    }

    /**
     * Takes effect on the next add; nothing is redrawn.
     */
    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    /**
     * Read by MenstruationManager on each use; nothing is redrawn.
     */
    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    /**
     * The chosen-date state is updated before the record is trimmed; a null selectedDate makes
     * removeDate return without changes, and the rebind still runs.
     */
    public void removeSelectedDate() {
        chooseDateManager.updateChosenDate(selectedDate);
        menstruationManager.removeDate(selectedDate);
        notifyDataSetChanged();
    }

    public interface CallBack {
        void onDateClick(CalendarDate date, View view);
    }

}
