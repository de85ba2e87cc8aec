/*
 * Shared base for data detail pages that show a date tab, a summary row, a bar chart and a
 * calendar dialog for picking a day. initViews sets up the presenter with the page type from the
 * arguments. Each tab event either moves the period or changes its type, then refreshes the
 * navigation arrows, the title and the details, in that order. The presenter answers through
 * updateTitle, setDataItem and setDateTabVisibility, which wrap their view changes in
 * runOnUiThreadSafe.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.calendar.CalendarAdapter;
import com.veldetra.calendar.custom.calendar.CalendarView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpBaseFragment;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DataItemLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.activity.DetailsActivity;
import com.valvivia.zmoofit.moudle.home.activity.KnowActivity;
import com.valvivia.zmoofit.moudle.home.presenter.BaseDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.BaseDetailsView;
import com.valvivia.zmoofit.moudle.home.view.ICalendarView;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

abstract class MvpDetailsBaseFragment<T, V extends BaseDetailsView<T>, P extends BaseDetailsPresenter<T, V>> extends MvpBaseFragment<V, P>
        implements BaseDetailsView<T>, ICalendarView {
    @BindView(R.id.l0)
    DateTabLayout mDateTabLayout;

    @BindView(R.id.z7)
    DataItemLayout mDataItemLayout;

    @BindView(R.id.m)
    CustomBarLayout barChart;

    /**
     * Created on the first showCalendarDialog call and reused after that.
     */
    public Dialog calendarDialog = null;

    public MvpDetailsBaseFragment() {
    }

    @Override
    public void initViews() {
        // The page type comes from getPageType, so the fragment must be created with a pageType
        // argument.
        presenter.setup(getPageType(), getResources());
    }

    @Override
    public void updateTitle(String time) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                mDateTabLayout.setDate(time);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Selecting a bar passes the locale flag and the bar's data to the presenter; the end of a
        // touch is ignored.
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onItemSelected(CustomBarLayout.DataModel data) {
                presenter.updateBar(AppUtil.isChineseLocale(getAppContext()),
                        getResources(), data);
            }

            @Override
            public void onTouchFinished(boolean isVisible) {

            }
        });

        // PREV and NEXT shift the current period. Any other event sets a new period type and
        // updates the host's icons. Every event then refreshes the arrows, the title and the
        // details.
        mDateTabLayout.setICallBack(eventType -> {
            switch (eventType) {
                case PREV:
                    presenter.moveBackward();
                    break;
                case NEXT:
                    presenter.moveForward();
                    break;
                default:
                    presenter.setPeriodType(eventType);
                    onDateTypeChanged(eventType);
                    break;
            }
            presenter.updateNavState();
            presenter.updateTitle(getResources());
            presenter.bindDetails(getResources());
        });
    }

    /**
     * 数据图标提示
     *
     * @param widget
     */
    @OnClick({R.id.V4})
    public void OnClickEvent(View widget) {
        // Opens the explanation screen, passing this page's type as the pageType extra.
        switch (widget.getId()) {
            case R.id.V4:
                Map<String, Object> params = new HashMap<>();
                params.put("pageType", getPageType());
                startTargetActivityWithExtras(params, KnowActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Empty, and does not call super.
     */
    @Override
    public void lazyLoadData(boolean isFirst) {

    }

    @Override
    public void resetToDay() {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                mDateTabLayout.selectType(DateTabLayout.EventType.DAY);
            }
        });
    }

    /**
     * 横向日期切换
     *
     * @param eventType
     */
    public void onDateTypeChanged(DateTabLayout.EventType eventType) {
        // Only the day view shows the host's right button and icon.
        updateActivityStatus(eventType == DateTabLayout.EventType.DAY);
    }

    @Override
    public void setDataItem(CharSequence leftInfo, CharSequence rightInfo) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                mDataItemLayout.setData(leftInfo, rightInfo);
            }
        });
    }

    public int getPageType() {
        // Needs non-null arguments; Bundle.getInt returns 0 when pageType is absent.
        return getArguments().getInt("pageType");
    }

    /**
     * 同步Activity的数据
     *
     * @param isVisible
     */
    public void updateActivityStatus(boolean isVisible) {
        FragmentActivity activity = getActivity();
        // Hosts other than DetailsActivity are left unchanged.
        if (activity != null && activity instanceof DetailsActivity) {
            ((DetailsActivity) activity).setRightAndIconVisible(isVisible);
        }
    }

    @Override
    public void showCalendarDialog() {
        CalendarView calendar_view = null;
        // The first call builds the dialog from the presenter's current day and marked timestamps,
        // then finds its CalendarView by R.id.Ed. Later calls reuse the dialog, push the latest
        // timestamps and selected day, and redraw.
        if (calendarDialog == null) {
            calendar_view = (calendarDialog = DialogUtil.showCalendarDialog(getActivity(), getString(R.string.o5), getString(R.string.n5), presenter.getDayMillis(), presenter.getTimestamps(), new CalendarAdapter.CallBack() {
                @Override
                public void onDateClick(final CalendarDate date, View view) {
                    // Only dates not after today are passed to the presenter.
                    if (!date.isAfterToday()) {
                        presenter.selectDate(getResources(), date);
                        // The dialog closes 200 ms after the click, and only when a view was
                        // passed.
                        if (view != null) {
                            CommonUtil.postDelayed(() -> calendarDialog.dismiss(),
                                    200L);
                        }
                    }
                }
            })).findViewById(R.id.Ed);
        } else {
            calendar_view = calendarDialog.findViewById(R.id.Ed);
            calendar_view.getCalendarAdapter().setDataDates(presenter.getTimestamps());
            calendar_view.getCalendarAdapter().selectDateByMillis(presenter.getDayMillis());
            calendar_view.getCalendarAdapter().notifyDataSetChanged();
        }
        // Sets the week header's language from the current locale each time the dialog opens.
        calendar_view.setWeekLanguage(AppUtil.isChineseLocale(getActivity()));
        calendarDialog.show();
    }

    @Override
    public void setDateTabVisibility(final boolean isVisiblePrev, final boolean isVisibleNext) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                mDateTabLayout.setVisiblePrev(isVisiblePrev);
                mDateTabLayout.setVisibleNext(isVisibleNext);
            }
        });
    }
}
