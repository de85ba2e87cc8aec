/*
 * Hosts a ViewPager2 of month pages above a row of weekday labels and keeps the month list the
 * pager shows. initViews fills dates with three years of months around the current year and passes
 * that same list object to a new PhysiologicalAdapter. Later changes through loadYears or setData
 * therefore alter what the adapter reads. Most other methods pass settings, selection and cycle
 * lengths straight to the adapter, and a page change goes first to the optional listener and then
 * to the adapter.
 */
package com.veldetra.calendar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.veldetra.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhysiologicalView extends LinearLayout {

    public ViewPager2 viewPager;
    /**
     * Month entries indexed by pager position; the same object is given to the adapter.
     */
    public List dates;
    public WeekView weekView;
    public PhysiologicalAdapter adapter;
    public onPageSelected pageSelectedListener;

    public PhysiologicalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void addYearDates(List list, int year) {
        for (int month = 1; month < 13; month++) {
            list.add(new CalendarDate(year, month));
        }
    }

    public void clearSelection() {
        this.adapter.removeSelectedDate();
    }

    public boolean addSelectedDateRange() {
        return this.adapter.addSelectedDateRange();
    }

    /**
     * Rebuilds dates as yearsBefore years before the current one, the current year and yearsAfter after, in
     * ascending order; loadYears(1, 1) yields 36 entries. The adapter is not notified here.
     */
    public void loadYears(int yearsBefore, int yearsAfter) {
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        this.dates.clear();
        for (int offset = yearsBefore; offset > 0; offset--) {
            addYearDates(this.dates, currentYear - offset);
        }
        addYearDates(this.dates, currentYear);
        for (int offset = 1; offset < yearsAfter + 1; offset++) {
            addYearDates(this.dates, currentYear + offset);
        }
    }

    public CalendarDate getChooseDate() {
        return this.adapter.getSelectedDate();
    }

    public ChooseDateManager getChooseDateManager() {
        return this.adapter.getChooseDateManager();
    }

    public CalendarDate getCurrentDate() {

        return (CalendarDate) this.dates.get(this.viewPager.getCurrentItem());
    }

    /**
     * Returns the adapter's period length, while getPredictPeriodDay returns its cycle length.
     */
    public int getMenstruationDay() {
        return this.adapter.getPeriodLength();
    }

    public MenstruationManager getMenstruationManager() {
        return this.adapter.getMenstruationManager();
    }

    public int getPredictPeriodDay() {
        return this.adapter.getCycleLength();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_physiological, this, true);
        this.viewPager = findViewById(R.id.view_pager);
        this.weekView = findViewById(R.id.week_view);
        // dates must exist and be filled before the adapter is built on it, and the adapter must
        // be set before the page callback can fire.
        this.dates = new ArrayList();
        loadYears(1, 1);
        this.adapter = new PhysiologicalAdapter(this.dates);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CalendarDate calendarDate = (CalendarDate) PhysiologicalView.this.dates.get(position);
                if (pageSelectedListener != null)
                    pageSelectedListener.onPageChanged(position, calendarDate);
                // The listener sees the new page before the adapter records it as selected.
                adapter.onDateSelected(position, calendarDate);
            }
        });
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Looks for the first entry in the current month. If none matches, the loop runs to the end
     * and the last page is shown. For an empty list the index stays -1 and Math.max turns it into
     * 0. The jump is not animated.
     */
    public void scrollToToday() {
        int i = -1;
        for (CalendarDate calendarDate : (List<CalendarDate>) this.dates) {
            i++;
            if (CalendarDateUtils.isSameMonthAsNow(calendarDate.toDate())) {
                break;
            }
        }
        viewPager.setCurrentItem(Math.max(i, 0), false);
    }

    public void updateDate(CalendarDate calendarDate) {
        this.adapter.updatePeriodEnd(calendarDate);
    }

    public void setChooseDate(CalendarDate calendarDate) {
        this.adapter.selectDate(calendarDate);
    }

    /**
     * Copies the entries into the shared list, so later changes to the argument do not reach the
     * pager, then redraws every page.
     */
    public void setData(List<CalendarDate> data) {
        this.dates.clear();
        this.dates.addAll(data);
        this.adapter.notifyDataSetChanged();
    }

    public void setMenstruationDay(int periodLength) {
        this.adapter.setPeriodLength(periodLength);
    }

    public void setOnItemClickListener(PhysiologicalAdapter.CallBack callBack) {
        this.adapter.setCallBack(callBack);
    }

    public void setOnPageSelected(onPageSelected listener) {
        pageSelectedListener = listener;
    }

    public void setPredictPeriodDay(int cycleLength) {
        this.adapter.setCycleLength(cycleLength);
    }

    public void setWeekLanguage(boolean isChinese) {
        this.weekView.setLanguage(isChinese);
    }

    public interface onPageSelected {
        void onPageChanged(int position, CalendarDate calendarDate);
    }
}
