/*
 * Provides a month calendar: a ViewPager2 of month pages driven by CalendarAdapter, a title with
 * previous/next arrows, and cancel/confirm texts. The month list covers the 50 years before the
 * current year plus the current year up to the current month, oldest first. The pager opens on the
 * last page. A page change updates the title, hides the next arrow on the last page and reports
 * through CallBack. reloadDates can extend the list into the following year.
 */
package com.veldetra.calendar.custom.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.veldetra.calendar.R;
import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Desc:月日历控件视图
 */
public class CalendarView extends LinearLayout {
    public ViewPager2 pager;
    public WeekView weekView;
    public CalendarAdapter adapter;
    public ImageView prevButton;
    public ImageView nextButton;
    public TextView leftText, rightText, titleText;
    public LinearLayout leftHintLayout, bottomLayout;
    /**
     * The same list instance is handed to the adapter, so clearing or filling it changes the
     * adapter's data.
     */
    public List<CalendarDate> dates;//所有日期数据
    public CallBack callBack;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public CalendarAdapter getCalendarAdapter() {
        return adapter;
    }

    public CalendarDate getCurrentDate() {
        return dates.get(pager.getCurrentItem());
    }

    public LinearLayout getLinBottom() {
        return bottomLayout;
    }

    public LinearLayout getLinLeftHint() {
        return leftHintLayout;
    }

    //每年1-12月日历数据集合
    public final void addYearDates(List<CalendarDate> dates, int year) {
        // Adds months 1 through 12 of the given year.
        for (int month = 1; month < 13; month++) {
            dates.add(new CalendarDate(year, month));
        }
    }

    //50年的月份数据
    public final void loadDates() {
        //获取系统日期
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        dates.clear();
        // For current year Y and month 3, this adds Y−50 through Y−1 (600 entries), then three
        // months of Y: 603 entries, last index 602.
        int startYear = year - 50;
        // 添加往前1-50年的日期数据
        for (int i = 50; i > 0; i--) {
            addYearDates(dates, startYear);
            startYear++;
        }
        for (int i = 0; i < month; i++) {
            dates.add(new CalendarDate(year, i + 1));
        }
    }

    public final void initView() {
        // Order matters: setupAdapter needs pager from bindViews, and setupListeners needs a
        // filled list to jump to its end.
        bindViews();
        setupAdapter();
        setupListeners();

    }

    public final void setupAdapter() {
        dates = new ArrayList<>();
        loadDates();
        adapter = new CalendarAdapter(dates);
        pager.setAdapter(adapter);
    }


    //滑动监听
    public final void setupListeners() {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CalendarDate date = dates.get(position);
                titleText.setText(date.year + "-" + date.month);
                nextButton.setVisibility(position == dates.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                if (callBack != null)
                    callBack.onPageSelected(position, date);
            }
        });
        // The callback is registered first, so this jump to the newest month goes through
        // onPageSelected and sets the title.
        pager.setCurrentItem(dates.size() - 1, false);
        nextButton.setVisibility(View.INVISIBLE);
        prevButton.setOnClickListener(v -> showPreviousPage());
        nextButton.setOnClickListener(v -> showNextPage());
        leftText.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onCancel();
        });
        rightText.setOnClickListener(v -> {
            if (callBack != null)
                callBack.onConfirm();
            // After confirming, it returns to the current month, selects today and rebinds all
            // pages.
            scrollToToday();
            adapter.notifyDataSetChanged();
        });

    }


    public final void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layoutRes1, this, true);
        pager = findViewById(R.id.idRes19);
        weekView = findViewById(R.id.idRes20);
        prevButton = findViewById(R.id.idRes4);
        nextButton = findViewById(R.id.idRes3);
        leftText = findViewById(R.id.idRes1);
        rightText = findViewById(R.id.idRes2);
        titleText = findViewById(R.id.idRes8);
        leftHintLayout = findViewById(R.id.idRes7);
        bottomLayout = findViewById(R.id.idRes5);
    }

    /**
     * 加载日期数据
     */
    public void reloadDates(int position) {
        dates.clear();
        // The old adapter is detached before the shared list is rebuilt.
        pager.setAdapter(null);
        loadDates();
        //1.获取系统日期
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        //获取当前月份
        final int month = calendar.get(Calendar.MONTH) + 1;
        dates.clear();
        int startYear = year - 50;
        //2.添加往前1-50年的日期数据
        for (int i = 50; i > 0; i--) {
            addYearDates(dates, startYear);
            startYear++;
        }
        //3.添加当前年份到指定的执行月份
        for (int i = 0; i < month + position; i++) {
            if (i > 11)
                dates.add(new CalendarDate(year + 1, i - 11));
            else dates.add(new CalendarDate(year, i + 1));
        }
        // A new adapter replaces the old one, so CallBack, selection and date lists set on the
        // previous adapter must be set again via getCalendarAdapter.
        adapter = new CalendarAdapter(dates);
        pager.setAdapter(adapter);
        if (position > 0) {
            nextButton.setVisibility(View.VISIBLE);
            scrollToToday();
        }
    }

    /**
     * 一键滑动到今天的日期
     */
    public void scrollToToday() {
        // Stops at the first month matching now; if none matches it ends at the last index, and
        // for an empty list it stays −1, which Math.max turns into 0.
        int scrollIndex = -1;
        for (CalendarDate date : dates) {
            scrollIndex++;
            if (CalendarDateUtils.isSameMonthAsNow(date.toDate())) {
                break;
            }
        }
        pager.setCurrentItem(Math.max(scrollIndex, 0), false);
        // Also fires the adapter's CallBack with a null view.
        adapter.selectDate(CalendarDateUtils.today());
    }

    /**
     * 下一页
     */
    public void showNextPage() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * 上一页
     */
    public void showPreviousPage() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    //设置一周的显示语言
    public void setWeekLanguage(boolean isChinese) {
        weekView.setLanguage(isChinese);
    }

    public interface CallBack {
        void onConfirm();

        void onCancel();

        void onPageSelected(int position, CalendarDate date);
    }
}
