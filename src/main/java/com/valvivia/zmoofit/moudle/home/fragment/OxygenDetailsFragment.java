/*
 * Detail screen whose chart runs in one of two modes: all-day, drawn on the inherited barChart, or
 * single measurement, drawn on barChartSingle with the measure controls shown. The starting mode
 * comes from two FunctionManager capability checks, and two buttons switch it. Each switch sets
 * the presenter up again with that mode's value (101 or 5) and reselects the current period tab.
 * allDayMode is the shared state: the show methods set it along with the visibility, and
 * updateChart reads it to pick which chart gets the data.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.bean.page.BloodOxygenItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.presenter.OxygenDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.OxygenDetailsView;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class OxygenDetailsFragment
        extends MvpDetailsMeasureBaseFragment<BloodOxygenItemEntity, OxygenDetailsView, OxygenDetailsPresenter>
        implements OxygenDetailsView {
    @BindView(R2.id.n)
    protected  CustomBarLayout barChartSingle;
    @BindView(R2.id.t)
    protected  Button btnAllDay;
    @BindView(R2.id.O)
    protected  Button btnSingleMeasure;
    @BindView(R2.id.pd)
    protected  RelativeLayout viewSecond;
    @BindView(R2.id.yd)
    protected  RelativeLayout viewTop;
    @BindView(R2.id.N5)
    protected  View llAllDayLayout;
    /**
     * Starts true but is overwritten in initViews and again in initWidgets from the same
     * capability checks.
     */
    public boolean allDayMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.h2;
    }

    @Override
    public void initViews() {
        // Both capabilities are required for all-day mode. The presenter gets 101 in that mode and
        // 5 otherwise; these are the same values updateChart passes to the matching chart.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(10)) {
            allDayMode = true;
            presenter.setup(101, getResources());
        } else {
            allDayMode = false;
            presenter.setup(5, getResources());
        }
        // Deferred to a posted task. If mDateTabLayout is still null when it runs, no initial load
        // happens here; otherwise the presenter is set to DAY and then refreshes navigation, title
        // and details, in that order.
        if (getView() != null) {
            getView().post(() -> {
                if (mDateTabLayout != null) {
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
        barChart.setValueColor(getResources().getColor(R.color.R));
        barChart.setStartColor(getResources().getColor(R.color.R));
        barChart.setEndColor(getResources().getColor(R.color.A));

        if (barChartSingle != null) {
            barChartSingle.setValueColor(getResources().getColor(R.color.R));
            barChartSingle.setStartColor(getResources().getColor(R.color.R));
            barChartSingle.setEndColor(getResources().getColor(R.color.A));
        }
        // Same capability checks as initViews, plus the all-day container must exist. Otherwise
        // the container is hidden, the top section is shown, and the mode becomes single
        // measurement without calling showSingleMeasureMode.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(10) && llAllDayLayout != null) {
            UiUtil.setVisible(llAllDayLayout, true);
            btnAllDay.setSelected(true);
            btnSingleMeasure.setSelected(false);
            allDayMode = true;
            showAllDayMode();
        } else {
            if (llAllDayLayout != null) {
                UiUtil.setVisible(llAllDayLayout, false);
            }
            if (viewTop != null) {
                UiUtil.setVisible(viewTop, true);
            }
            if (viewSecond != null) {
                UiUtil.setVisible(viewSecond, false);
            }
            allDayMode = false;
        }
        if (barChartSingle != null) {
            // Selecting a bar in the single chart lets the presenter update its readout with
            // locale-dependent formatting; touch-end events are ignored.
            barChartSingle.setCallBack(new CustomBarLayout.CallBack() {
                @Override
                public void onTouchFinished(boolean isTouched) {
                }

                @Override
                public void onItemSelected(CustomBarLayout.DataModel model) {
                    presenter.updateBar(AppUtil.isChineseLocale(getAppContext()),
                            getResources(), model);

                }

            });
        }
    }

    @Override
    public void showAllDayMode() {
        // All-day mode shows only the top section and hides every manual-measure control, whatever
        // period is selected.
        if (viewTop != null) {
            UiUtil.setVisible(viewTop, true);
        }
        if (viewSecond != null) {
            UiUtil.setVisible(viewSecond, false);
        }
        if (tvMeasure != null) {
            UiUtil.setVisible(tvMeasure, false);
        }
        if (layoutManualMeasureRecord != null) {
            UiUtil.setVisible(layoutManualMeasureRecord, false);
        }
        if (recyclerView2 != null) {
            UiUtil.setVisible(recyclerView2, false);
        }
        if (btnAllDay != null) {
            btnAllDay.setSelected(true);
        }
        if (btnSingleMeasure != null) {
            btnSingleMeasure.setSelected(false);
        }
        allDayMode = true;

    }


    @Override
    public boolean isAllDayMode() {
        return allDayMode;
    }

    @Override
    public void showSingleMeasureMode() {
        if (viewTop != null) {
            UiUtil.setVisible(viewTop, false);
        }
        if (viewSecond != null) {
            UiUtil.setVisible(viewSecond, true);
        }
        // Manual-measure controls appear only for the DAY period; with no tab layout bound, their
        // visibility is left as it is.
        if (mDateTabLayout != null) {
            if (mDateTabLayout.getSelectedEventType() == DateTabLayout.EventType.DAY) {
                if (tvMeasure != null) {
                    UiUtil.setVisible(tvMeasure, true);
                }
                if (layoutManualMeasureRecord != null) {
                    UiUtil.setVisible(layoutManualMeasureRecord, true);
                }
                if (recyclerView2 != null) {
                    UiUtil.setVisible(recyclerView2, true);
                }
            } else {
                if (tvMeasure != null) {
                    UiUtil.setVisible(tvMeasure, false);
                }
                if (layoutManualMeasureRecord != null) {
                    UiUtil.setVisible(layoutManualMeasureRecord, false);
                }
                if (recyclerView2 != null) {
                    UiUtil.setVisible(recyclerView2, false);
                }
            }
        }
        if (btnAllDay != null) {
            btnAllDay.setSelected(false);
        }
        if (btnSingleMeasure != null) {
            btnSingleMeasure.setSelected(true);
        }
        allDayMode = false;
    }

    @Override
    public void onDateTypeChanged(DateTabLayout.EventType eventType) {
        super.onDateTypeChanged(eventType);
        // The parent shows the manual-record entry for DAY, so in all-day mode it is hidden again
        // right after.
        if (isAllDayMode()) {
            if (layoutManualMeasureRecord != null) {
                UiUtil.setVisible(layoutManualMeasureRecord, false);
            }
        }
    }


    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.c;
    }

    @OnClick({R2.id.t, R2.id.O})
    public void onBindClick(View v) {
        // Each button acts only when it switches away from the other mode, so repeated taps do
        // nothing.
        if (v.getId() == R.id.t) {
            if (!allDayMode) {
                allDayMode = true;
                showAllDayMode();
                // The period is read before setup and then reselected by ordinal: periodType 0
                // selects EventType.values()[0]. This needs periodType to match the enum's order.
                int periodType = presenter.getPeriodType();
                presenter.setup(101, getResources());
                if (mDateTabLayout != null) {
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[periodType]);
                }
            }
        } else if (v.getId() == R.id.O) {
            if (allDayMode) {
                allDayMode = false;
                showSingleMeasureMode();
                int periodType = presenter.getPeriodType();
                presenter.setup(5, getResources());
                if (mDateTabLayout != null) {
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[periodType]);
                }
            }
        }
    }

    @Override
    public int getTextArrayRes() {
        return R.array.G0;
    }

    @Override
    public int getDescArrayRes() {
        return R.array.W;
    }

    @Override
    public int getIconArrayRes() {
        return R.array.k0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.l0;
    }

    @Override
    public OxygenDetailsPresenter createPresenter() {
        return new OxygenDetailsPresenter();
    }


    @Override
    public void updateChart(BloodOxygenItemEntity itemEntity, List sleepModels) {
        // A null label list becomes empty, and a null entity or null model list passes null models
        // to the chart.
        List xLables = (sleepModels == null ? new ArrayList<>() : sleepModels);
        List models = (itemEntity == null || itemEntity.getModels() == null ? null : itemEntity.getModels());
        runOnUiThreadSafe(() -> {
            // allDayMode is read when the posted task runs, not when updateChart was called.
            if (allDayMode) {
                // The third argument equals the value given to presenter.setup for this mode; 5 is
                // used for the single chart below.
                barChart.setData(100, 0, 101, models, xLables);
            } else {
                if (barChartSingle != null) {
                    barChartSingle.setData(100, 0, 5, models, xLables);
                }
            }
        });
    }


}
