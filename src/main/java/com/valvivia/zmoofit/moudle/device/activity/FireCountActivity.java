/*
 * Shows a calendar that marks the days on which the device reported a count above zero for the
 * FIRE_COUNT query, and shows the count for a tapped day. initTitle sends the query over BLE and
 * registers this activity on the default EventBus. The reply arrives as a
 * FireCountResultMessageEvent on the main thread, where onMessageEvent fills the calendar
 * adapter's marked dates and installs the tap callback. onDestroy unregisters, so no replies are
 * handled after the screen is gone.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.calendar.CalendarAdapter;
import com.veldetra.calendar.custom.calendar.CalendarView;
import com.veldetra.sdk.bean.FireCountResult;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.eventbus.FireCountResultMessageEvent;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FireCountActivity extends LeftTitleActivity {

    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.Ed)
    protected CalendarView vwCalendar;
    @BindView(R.id.w9)
    protected TextView tvFireCount;

    @Override
    public int getLayoutId() {
        return R.layout.B;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The multi-query takes a list, so the single FIRE_COUNT item is wrapped in an array and
        // then a list; the answer comes back through onMessageEvent.
        MultiQueryEnum[] multiQueryEnum = new MultiQueryEnum[1];
        multiQueryEnum[0] = MultiQueryEnum.FIRE_COUNT;
        BLEManager.getInstance().queryMultiQueryParams(Arrays.asList(multiQueryEnum));
        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Hides one child view inside the calendar widget's own layout.
        vwCalendar.findViewById(com.veldetra.calendar.R.id.e).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FireCountResultMessageEvent event) {
        FireCountResult message = event.getMessage();
        // With no result the calendar keeps its previous marks and callback.
        if (message == null) {
            return;
        }
        List<FireCountResult.Result> fireCountResults = message.getResults();
        List<Long> list = new ArrayList<>();
        for (FireCountResult.Result fireCountResult: fireCountResults) {
            if (fireCountResult.count > 0) {
                // Each day is passed to TimeUtil as a count of days back, and the result is in
                // seconds, so it is scaled to milliseconds for the adapter. For example, day 0
                // with count 3 marks the start of that day, while an entry with count 0 is not
                // marked.
                list.add(TimeUtil.getDayStartDaysAgo(fireCountResult.day) * 1000L);
            }
        }
        vwCalendar.getCalendarAdapter().setDataDates(list);
        // The callback captures this message, so each new event replaces both the marks and the
        // data used for taps.
        vwCalendar.getCalendarAdapter().setCallBack(new CalendarAdapter.CallBack() {
            @Override
            public void onDateClick(CalendarDate date, View view) {
                List<FireCountResult.Result> resultList = message.getResults();
                // The calendar time is cut to seconds to match TimeUtil's value. Only an exact
                // day-start match updates the text, the first match wins, and a day with no entry
                // leaves the previous text shown.
                long time = date.toCalendar().getTimeInMillis() / 1000;
                for (FireCountResult.Result result: resultList) {
                    if (time == TimeUtil.getDayStartDaysAgo(result.day)) {
                        tvFireCount.setText(getString(R.string.Y5) + " : " + result.count);
                        break;
                    }
                }
            }
        });
        // Redraws the calendar so the new marked dates appear.
        vwCalendar.getCalendarAdapter().notifyDataSetChanged();
    }
}
