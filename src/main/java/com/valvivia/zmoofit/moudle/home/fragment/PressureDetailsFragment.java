/*
 * Drives a pressure details screen with two chart modes: an all-day bar chart and a single-measure
 * bar chart. Both modes are offered only when FunctionManager reports feature ids 83 and 59 as
 * supported; otherwise llAllDayLayout is hidden and the single-measure flag state is kept. The
 * singleMeasureMode flag records the active mode and is set by initViews, initWidgets, the two
 * show...Mode methods and button clicks. presenter.setup receives 100 in all-day mode and 7
 * otherwise. Posted callbacks select the DAY tab and rebuild the presenter's state, and showData
 * routes models to the chart that matches the flag.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.PressureItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.presenter.PressureDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.PressureDetailsView;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PressureDetailsFragment extends MvpDetailsMeasureBaseFragment<PressureItemEntity, PressureDetailsView, PressureDetailsPresenter>
    implements PressureDetailsView {

    /**
     * Bound by PressureDetailsFragment_ViewBinding; btnAllDay and btnSingleMeasure are the two
     * mode buttons whose clicks reach onBindClick, and their selected state mirrors
     * singleMeasureMode.
     */
    @BindView(R.id.t)
    protected Button btnAllDay;
    @BindView(R.id.O)
    protected Button btnSingleMeasure;
    @BindView(R.id.yd)
    protected RelativeLayout viewTop;
    @BindView(R.id.pd)
    protected RelativeLayout viewSecond;
    @BindView(R.id.n)
    protected CustomBarLayout barChartSingle;
    @BindView(R.id.N5)
    protected View llAllDayLayout;

    // true while the all-day chart is shown, false in single-measure mode
    public boolean singleMeasureMode = true;

    @Override
    public PressureDetailsPresenter createPresenter() {
        return new PressureDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.i2;
    }

    @Override
    public void initViews() {
        // Both feature ids must be supported for all-day mode; setup receives 100 for all-day and
        // 7 otherwise, the same values onBindClick passes when switching.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59)) {
            singleMeasureMode = true;
            presenter.setup(100, getResources());
        } else {
            singleMeasureMode = false;
            presenter.setup(7, getResources());
        }
        if (null != getView()) {
            // Posting defers the tab setup until the view is attached; mDateTabLayout is checked
            // again inside because the field may have been cleared by the time the runnable runs.
            getView().post(() -> {
                if (null != mDateTabLayout) {
                    // The tab and the presenter period are set to DAY first, so that navigation
                    // state, title and details are all computed for the day period.
                    mDateTabLayout.selectType(DateTabLayout.EventType.DAY);
                    presenter.setPeriodType(DateTabLayout.EventType.DAY);
                    presenter.updateNavState();
                    presenter.updateTitle(getResources());
                    presenter.bindDetails(getResources());
                }
            });
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Colors the all-day chart from X to G; barChartSingle gets the same colors when it is
        // bound.
        barChart.setValueColor(getResources().getColor(R.color.X));
        barChart.setStartColor(getResources().getColor(R.color.X));
        barChart.setEndColor(getResources().getColor(R.color.G));
        if (null != barChartSingle) {
            barChartSingle.setValueColor(getResources().getColor(R.color.X));
            barChartSingle.setStartColor(getResources().getColor(R.color.X));
            barChartSingle.setEndColor(getResources().getColor(R.color.G));
        }
        // With both features supported and the toggle layout present, start in all-day mode with
        // its button selected; otherwise hide llAllDayLayout, show viewTop, hide viewSecond and
        // leave the flag false.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59) && null != llAllDayLayout) {
            UiUtil.setVisible(llAllDayLayout, true);
            btnAllDay.setSelected(true);
            btnSingleMeasure.setSelected(false);
            singleMeasureMode = true;
            showAllDayMode();
        } else {
            if (null != llAllDayLayout) {
                UiUtil.setVisible(llAllDayLayout, false);
            }
            if (null != viewTop) {
                UiUtil.setVisible(viewTop, true);
            }
            if (null != viewSecond) {
                UiUtil.setVisible(viewSecond, false);
            }
            singleMeasureMode = false;
        }
        if (null != barChartSingle) {
            barChartSingle.setValueColor(getResources().getColor(R.color.X));
            barChartSingle.setStartColor(getResources().getColor(R.color.X));
            barChartSingle.setEndColor(getResources().getColor(R.color.G));
            // Tapping a bar in the single-measure chart lets the presenter refresh its readout for
            // that DataModel, passing whether the app locale is Chinese.
            barChartSingle.setCallBack(new CustomBarLayout.CallBack() {
                @Override
                public void onItemSelected(CustomBarLayout.DataModel dataModel) {
                    presenter.updateBar(AppUtil.isChineseLocale(getAppContext()), getResources(), dataModel);
                }

                @Override
                public void onTouchFinished(boolean rightState) {

                }
            });
        }
    }

    @Override
    public void showData(PressureItemEntity data, List intervals) {
        // A null interval list becomes empty so the chart never gets null intervals; models stays
        // null when data or its model list is null, and that null is passed on to the chart.
        if (null == intervals) {
            intervals = new ArrayList<>();
        }

        List models = null;
        if (null != data && null != data.getModels()) {
            models = data.getModels();
        }
        // These copies are needed because intervals is reassigned above, so it is not effectively
        // final and a lambda cannot capture it.
        List finalIntervals = intervals;
        List finalModels = models;
        // The flag is read when the runnable runs, not when showData is called, so a mode switch
        // in between decides which chart is filled.
        runOnUiThreadSafe(() -> {
            // All-day data goes to barChart and single-measure data to barChartSingle; the third
            // argument, 100 or 7, matches the number each mode passes to presenter.setup.
            if (singleMeasureMode) {
                barChart.setData(100, 0, 100, finalModels, finalIntervals);
            } else {
                if (null != barChartSingle) {
                    barChartSingle.setData(100, 0, 7, finalModels, finalIntervals);
                }
            }
        });
    }

    @Override
    public void onDateTypeChanged(DateTabLayout.EventType type) {
        super.onDateTypeChanged(type);
        // isSingleMeasureMode returns the flag, so true here means all-day mode, where the
        // measurement list, record layout and tvMeasure stay hidden for every period.
        if (isSingleMeasureMode()) {
            if (null != layoutManualMeasureRecord) {
                UiUtil.setVisible(layoutManualMeasureRecord, false);
            }
            if (null != recyclerView2) {
                UiUtil.setVisible(recyclerView2, false);
            }
            if (null != tvMeasure) {
                UiUtil.setVisible(tvMeasure, false);
            }
        } else {
            // In single-measure mode the manual measurement views are shown only for the DAY
            // period and hidden for any other period.
            switch (type) {
                case DAY:
                    if (null != recyclerView2) {
                        UiUtil.setVisible(recyclerView2, true);
                    }
                    if (null != layoutManualMeasureRecord) {
                        UiUtil.setVisible(layoutManualMeasureRecord, true);
                    }
                    if (null != tvMeasure) {
                        UiUtil.setVisible(tvMeasure, true);
                    }
                    break;
                default:
                    if (null != recyclerView2) {
                        UiUtil.setVisible(recyclerView2, false);
                    }
                    if (null != layoutManualMeasureRecord) {
                        UiUtil.setVisible(layoutManualMeasureRecord, false);
                    }
                    if (null != tvMeasure) {
                        UiUtil.setVisible(tvMeasure, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void showSingleMeasureMode() {
        // Swaps viewTop for viewSecond and applies the same DAY-only rule as onDateTypeChanged to
        // the measurement views; if mDateTabLayout is null, those views are left as they were.
        if (null != viewTop) {
            UiUtil.setVisible(viewTop, false);
        }
        if (null != viewSecond) {
            UiUtil.setVisible(viewSecond, true);
        }
        if (null != mDateTabLayout) {
            if (mDateTabLayout.getSelectedEventType() == DateTabLayout.EventType.DAY) {
                if (null != tvMeasure) {
                    UiUtil.setVisible(tvMeasure, true);
                }
                if (null != layoutManualMeasureRecord) {
                    UiUtil.setVisible(layoutManualMeasureRecord, true);
                }
                if (null != recyclerView2) {
                    UiUtil.setVisible(recyclerView2, true);
                }
            } else {
                if (null != tvMeasure) {
                    UiUtil.setVisible(tvMeasure, false);
                }
                if (null != layoutManualMeasureRecord) {
                    UiUtil.setVisible(layoutManualMeasureRecord, false);
                }
                if (null != recyclerView2) {
                    UiUtil.setVisible(recyclerView2, false);
                }
            }
        }
        if (null != btnAllDay) {
            btnAllDay.setSelected(false);
        }
        if (null != btnSingleMeasure) {
            btnSingleMeasure.setSelected(true);
        }
        // A false flag makes later showData and onDateTypeChanged calls treat the screen as
        // single-measure.
        singleMeasureMode = false;
    }

    @Override
    public void showAllDayMode() {
        // Reverse of showSingleMeasureMode: viewTop is shown, while viewSecond and all measurement
        // views are hidden whatever period is selected.
        if (null != viewTop) {
            UiUtil.setVisible(viewTop, true);
        }
        if (null != viewSecond) {
            UiUtil.setVisible(viewSecond, false);
        }
        if (null != tvMeasure) {
            UiUtil.setVisible(tvMeasure, false);
        }
        if (null != layoutManualMeasureRecord) {
            UiUtil.setVisible(layoutManualMeasureRecord, false);
        }
        if (null != recyclerView2) {
            UiUtil.setVisible(recyclerView2, false);
        }
        if (null != btnAllDay) {
            btnAllDay.setSelected(true);
        }
        if (null != btnSingleMeasure) {
            btnSingleMeasure.setSelected(false);
        }
        singleMeasureMode = true;
    }

    @Override
    public int getIconArrayRes() {
        return R.array.r0;
    }

    @Override
    public int getTextArrayRes() {
        return R.array.N0;
    }

    @Override
    public int getDescArrayRes() {
        return R.array.g0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.w2;
    }

    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.w;
    }

    @OnClick({R.id.t, R.id.O})
    public void onBindClick(View view) {

        // Each branch acts only when the tapped mode differs from the current flag, so tapping the
        // active button again does nothing.
        if (view.getId() == R.id.t) {
            if (!singleMeasureMode) {
                singleMeasureMode = true;
                showAllDayMode();
                // The current period is read before setup and then selected again on the tab
                // afterwards; getPeriodType must return a valid EventType ordinal, or
                // values()[type] throws.
                int type = presenter.getPeriodType();
                presenter.setup(100, getResources());
                if (null != mDateTabLayout) {
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[type]);
                }
            }
        } else if (view.getId() == R.id.O) {
            if (singleMeasureMode) {
                singleMeasureMode = false;
                showSingleMeasureMode();
                int type = presenter.getPeriodType();
                presenter.setup(7, getResources());
                if (null != mDateTabLayout) {
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[type]);
                }
            }
        }
    }

    @Override
    public boolean isSingleMeasureMode() {
        return singleMeasureMode;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again it reloads details after a post; the fields are
        // checked again inside because they may be cleared before the runnable runs.
        if (!hidden && null != presenter && null != mDateTabLayout && null != getView()) {
            getView().post(() -> {
                if (null != mDateTabLayout && null != presenter) {
                    presenter.bindDetails(getResources());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same deferred reload as onHiddenChanged, so details are rebuilt each time the
        // fragment resumes.
        if (null != presenter && null != mDateTabLayout && null != getView()) {
            getView().post(() -> {
                if (null != mDateTabLayout && null != presenter) {
                    presenter.bindDetails(getResources());
                }
            });
        }
    }
}
