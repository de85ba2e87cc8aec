/*
 * Renders one month grid per page of a RecyclerView-backed pager. Each bind makes a new
 * CalendarDayViewController for the month of the item's CalendarDate. It then lays out 42 cells in
 * six horizontal rows, using blank View cells before day 1 and after the last day. Each day cell
 * gets statuses from today, dataDates, workDates, resetDates and selectedDate, applied in a fixed
 * order. A click stores the day as selectedDate, reports it through CallBack and rebinds every
 * page, so changes made by the setters show only on the next bind.
 */
package com.veldetra.calendar.custom.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetra.calendar.R;
import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.LogUtil;
import com.veldetra.calendar.custom.Status;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    public CallBack callBack;
    public List<CalendarDate> dates;
    public CalendarDate selectedDate;
    /**
     * Created lazily once, then shared by every row and cell across all binds.
     */
    public LinearLayout.LayoutParams rowParams, cellParams;

    /**
     * Matched with contains, so a hit depends on CalendarDate.equals agreeing with the
     * year/month/day built in onBindViewHolder.
     */
    public List<CalendarDate> dataDates;
    public List<CalendarDate> resetDates;
    public List<CalendarDate> workDates;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // 获取单元格参数（带缓存）
    private LinearLayout.LayoutParams getCellParams(Context context) {
        if (cellParams == null) {
            cellParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // MATCH_PARENT with equal weight 1 on all seven cells of a horizontal row gives each
            // cell one seventh of the row width.
            cellParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            cellParams.weight = 1.0f;
             // 设置统一高度
            int cellHeightDp = 50;
            // Uses the system display density, not the context's, and adds 0.5 to round: at
            // density 2.75, 50 × 2.75 + 0.5 = 138.0, so 138 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int cellHeightPx = (int) (cellHeightDp * density + 0.5f);
            cellParams.height = cellHeightPx;
        }
        return cellParams;
    }

    // 获取行参数（带缓存）
    private LinearLayout.LayoutParams getRowParams() {
        if (rowParams == null) {
            rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        return rowParams;
    }

    /**
     * Keeps the caller's list by reference; each entry stands for one month page, and only its
     * year and month are read here.
     */
    public CalendarAdapter(List<CalendarDate> dates) {
        this.dates = dates;
        this.dataDates = new ArrayList<>();
        this.resetDates = new ArrayList<>();
        this.workDates = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarDate calendarDate = dates.get(position);
        LogUtil.d("onBindViewHolder", "holder:", holder, " controller", holder.controller);
        LogUtil.d("当前显示的日期", calendarDate);
        List<CalendarDate> monthDates = CalendarDateUtils.getMonthDates(calendarDate.month, calendarDate.year);
        // A fresh controller, and so freshly inflated day views, is built on every bind, replacing
        // whatever the holder held before.
        holder.controller = new CalendarDayViewController(monthDates, holder.itemView.getContext());
        SparseArray<CalendarDayView> dayViews = holder.controller.getDayViews();
        final LinearLayout container = holder.rowContainer;
        //移除所有数据
        container.removeAllViews();
        // 根据本月第一天星期几计算起始位置
        int firstDayOfWeek = CalendarDateUtils.getWeekDayAndLog(calendarDate.year, calendarDate.month, 1);
        int startIndex;
        // A first-day value of 1 puts day 1 in the first column; a value of 4 leaves three blank
        // leading cells.
        startIndex = firstDayOfWeek - 1;
        LinearLayout rowLayout = null;
        // 添加6行，每行7个单元格
        for (int i = 0; i < 42; i++) {
            // 每 7 个单元格新建一行
            if (i % 7 == 0) {
                // Created at i = 0 before any cell, so rowLayout is never null when a cell is
                // added below.
                rowLayout = new LinearLayout(container.getContext());
                rowLayout.setLayoutParams(getRowParams());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(rowLayout);
            }
            View cellView;
            //前置补全
            if (i < startIndex) {
                cellView = new View(holder.itemView.getContext());
                cellView.setOnClickListener(null);
            }
            // 后置超出
            else if (i >= dayViews.size() + startIndex) {
                // Trailing cells: with startIndex 3 and a 30-day month, cells 33 through 41 are
                // blank.
                cellView = new View(holder.itemView.getContext());
                cellView.setOnClickListener(null);
            }
            // 正常填充
            else {
                // Zero-based day offset; it relies on the controller keying day views 0..n-1 with
                // no gaps, so the day number is idx + 1.
                int idx = i - startIndex;
                CalendarDayView dayView = dayViews.get(idx);
                cellView = dayView.getRootView();
                cellView.setOnClickListener(null);
                // 为每个单元格设置唯一的日期标签
                CalendarDate date = new CalendarDate(calendarDate.year, calendarDate.month, idx + 1);
                // Statuses are applied in order Normal, FUTURE, DATA, WORK, RESET, Choose. Choose
                // only recolors the text, so a marker set earlier stays under the selection.
                dayView.setStatus(Status.Normal);
                StringBuilder log = new StringBuilder();
                //是否是未来日期
                if (date.isAfterToday()) {
                    dayView.setStatus(Status.FUTURE);
                    log.append("未来日期");
                }
                //设置数据日期
                if (dataDates.contains(date)) {
                    dayView.setStatus(Status.DATA);
                    log.append("有数据");
                }
                //设置绘制日期
                if (!workDates.isEmpty()) {
                    if (workDates.contains(date)) {
                        dayView.setStatus(Status.WORK);
                        log.append("有数据");
                    }
                    //重置日期
                    if (resetDates.contains(date)) {
                        dayView.setStatus(Status.RESET);
                        log.append("有数据");
                    }
                }
                //被选中的日期
                if (date.equals(selectedDate)) {
                    dayView.setStatus(Status.Choose);
                    log.append("选中日期");
                }
                if (!TextUtils.isEmpty(log.toString()))
                    LogUtil.d(log.append(date.toString(), 0, date.toString().length()).toString());
                // 确保每个单元格有唯一的日期标签
                cellView.setTag(date);
                cellView.setOnClickListener(onDayClickListener);
            }
            // Every cell, blank or not, gets the same cached params, so all 42 cells have equal
            // width and height.
            cellView.setLayoutParams(getCellParams(cellView.getContext()));
            // addView throws if the view already has a parent, so any existing parent is detached
            // first.
            if (cellView.getParent() != null)
                ((ViewGroup) cellView.getParent()).removeView(cellView);
            rowLayout.addView(cellView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the item itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutRes3, parent, false));
    }

    /**
     * rowContainer receives the six row layouts on each bind; controller is replaced on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowContainer;
        public CalendarDayViewController controller;

        public ViewHolder(View itemView) {
            super(itemView);
            rowContainer = itemView.findViewById(R.id.idRes6);
        }
    }

    public void selectDateByMillis(long millis) {
        // Only stores the date, with no callback and no refresh; it becomes visible on the next
        // bind.
        selectedDate = CalendarDateUtils.fromMillis(millis);
    }

    public void selectDate(CalendarDate date) {
        this.selectedDate = date;
        // Reports the date with a null view, since no cell was clicked; it does not refresh the
        // pages.
        if (callBack != null) callBack.onDateClick(date, null);
    }

    //设置数据日期
    public void setDataDates(List<Long> millis) {
        // Each setter replaces its list wholesale, converting every millisecond value to a
        // CalendarDate.
        dataDates.clear();
        for (long aLong : millis) {
            dataDates.add(CalendarDateUtils.fromMillis(aLong));
        }
    }

    //设置重置日期
    public void setResetDates(List<Long> millis) {
        resetDates.clear();
        for (long aLong : millis) {
            resetDates.add(CalendarDateUtils.fromMillis(aLong));
        }
    }

    //设置执行日期
    public void setWorkDates(List<Long> millis) {
        workDates.clear();
        for (long aLong : millis) {
            workDates.add(CalendarDateUtils.fromMillis(aLong));
        }
    }

    // 点击事件监听器
    public final View.OnClickListener onDayClickListener = view -> {

        Object tag = view.getTag();
        // Only day cells carry a CalendarDate tag; blank cells have no listener at all.
        if (tag instanceof CalendarDate) {
            CalendarDate date = (CalendarDate) tag;
            selectedDate = date; // 更新选中日期
            if (callBack != null) {
                callBack.onDateClick(date, view);
            }
            // Rebinds every page so the previous selection loses its Choose status.
            notifyDataSetChanged(); // 刷新UI显示选中状态
        }
    };

    public interface CallBack {
        void onDateClick(CalendarDate date, View view);
    }
}
