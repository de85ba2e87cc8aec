/*
 * Shows blood pressure details in one of two modes, all-day and single measurement, and lets two
 * buttons switch between them when isFunctionSupported reports both 83 and 9. allDayMode is the
 * shared flag. The show*Mode methods set it along with the view visibility. initViews and the
 * button handler pick presenter.setup with 102 or 4. showData reads the flag to choose which chart
 * to fill, passing the same 102 or 4. Refreshes are posted to the root view and put the
 * presenter's period type back onto the date tabs in initViews, when the fragment is unhidden and
 * on resume.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BloodPressureItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.presenter.BpDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.BpDetailsView;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：血压页面
 */

public class BpDetailsFragment extends MvpDetailsMeasureBaseFragment<BloodPressureItemEntity, BpDetailsView, BpDetailsPresenter> implements BpDetailsView {

    @BindView(4266)
    protected Button btnAllDay;
    @BindView(4293)
    protected Button btnSingleMeasure;
    @BindView(5625)
    protected RelativeLayout viewTop;
    @BindView(5610)
    protected RelativeLayout viewSecond;
    @BindView(4252)
    protected CustomBarLayout barChartSingle;
    @BindView(4840)
    protected View llAllDayLayout;

    /**
     * True while the all-day layout is active. showData's runnable reads it when it runs, not when
     * showData is called, so a mode switch in between changes which chart is drawn.
     */
    public boolean allDayMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.e2;
    }

    @Override
    public BpDetailsPresenter createPresenter() {
        return new BpDetailsPresenter();
    }

    @Override
    public boolean isAllDayMode() {
        return allDayMode;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        barChart.setValueColor(getResources().getColor(R.color.T));
        barChart.setStartColor(getResources().getColor(R.color.T));
        barChart.setEndColor(getResources().getColor(R.color.C));

        if (barChartSingle != null) {
            barChartSingle.setValueColor(getResources().getColor(R.color.T));
            barChartSingle.setStartColor(getResources().getColor(R.color.T));
            barChartSingle.setEndColor(getResources().getColor(R.color.C));
        }

        // All-day mode needs both features and the toggle layout. Otherwise the toggle stays
        // hidden and allDayMode is false.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(9) && (llAllDayLayout != null)) {
            UiUtil.setVisible(llAllDayLayout, true);
            btnAllDay.setSelected(true);
            btnSingleMeasure.setSelected(false);
            allDayMode = true;
            showAllDayMode();
        } else {
            if (llAllDayLayout != null) {
                UiUtil.setVisible(llAllDayLayout, false);
            }
            allDayMode = false;
        }

        if (barChartSingle != null) {
            // Tapping a bar in the single chart passes the selected model to the presenter,
            // together with the Chinese-locale flag and the resources.
            barChartSingle.setCallBack(new CustomBarLayout.CallBack() {
                @Override
                public void onTouchFinished(boolean isSelect) {

                }

                @Override
                public void onItemSelected(CustomBarLayout.DataModel dataModel) {
                    presenter.updateBar(AppUtil.isChineseLocale(BpDetailsFragment.this.getAppContext()), BpDetailsFragment.this.getResources(), dataModel);
                }
            });
        }
    }

    @Override
    public void initViews() {

        // Repeats the feature check, without the layout test, and sets up the presenter with 102
        // for all-day or 4 for single. These are the same values showData passes to the matching
        // chart.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(9)) {

            allDayMode = true;
            presenter.setup(102, this.getResources());

        } else {

            allDayMode = false;
            presenter.setup(4, this.getResources());
        }

        if (getView() != null) {

            // Posted to the view's queue so it runs later on the UI thread. The screen then opens
            // on the DAY tab, and the presenter reloads navigation, title and details.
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
    public void showSingleMeasureMode() {

        // Single mode hides the all-day header and shows the second panel, the measure control and
        // the manual record layout.
        if (viewTop != null) {

            UiUtil.setVisible(viewTop, false);
        }

        if (viewSecond != null) {

            UiUtil.setVisible(viewSecond, true);
        }
        if (tvMeasure != null) {

            UiUtil.setVisible(tvMeasure, true);
        }

        if (layoutManualMeasureRecord != null) {

            UiUtil.setVisible(layoutManualMeasureRecord, true);
        }

        if (mDateTabLayout != null) {
            DateTabLayout.EventType eventType = mDateTabLayout.getSelectedEventType();

            // The list below the chart is shown only on the DAY tab and hidden on any other tab.
            // With no date tabs bound, it is left as it is.
            if (eventType == DateTabLayout.EventType.DAY) {

                if (recyclerView2 != null) {

                    UiUtil.setVisible(recyclerView2, true);
                }

                if (tvMeasure != null) {

                    UiUtil.setVisible(tvMeasure, true);
                }

                if (layoutManualMeasureRecord != null) {

                    UiUtil.setVisible(layoutManualMeasureRecord, true);
                }

            } else {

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
        // Runs after the base handling, so in all-day mode the manual record layout stays hidden
        // whatever tab is chosen.
        if (isAllDayMode()) {
            if (layoutManualMeasureRecord != null) {
                UiUtil.setVisible(layoutManualMeasureRecord, false);
            }
        }
    }

    @Override
    public void showAllDayMode() {
        // The mirror of showSingleMeasureMode: only the top panel stays visible, and the list,
        // measure control and manual record are hidden whatever tab is selected.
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
    public int getDescArrayRes() {
        return R.array.X;
    }

    @Override
    public int getIconArrayRes() {
        return R.array.l0;
    }

    @Override
    public int getTextArrayRes() {
        return R.array.H0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.m0;
    }

    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.d;
    }

    @Override
    public void showData(BloodPressureItemEntity entity, List selectListData) {

        // A null selection becomes an empty list, while null models are passed on as null.
        // dataSource is reassigned, so it is copied into finalDataSource for the lambda to
        // capture.
        List dataSource = selectListData;

        if (dataSource == null) {

            dataSource = new ArrayList();
        }

        List dataValue = (entity == null || entity.getModels() == null) ? null : entity.getModels();

        List finalDataSource = dataSource;
        runOnUiThreadSafe(() -> {

            // All-day data goes to barChart with 102. Single data goes to barChartSingle with 4
            // and is dropped when that chart is not bound. The values 200 and 0 are the same in
            // both calls.
            if (allDayMode) {

                barChart.setData(200, 0, 102, dataValue, finalDataSource);
            } else {

                if (barChartSingle != null) {

                    barChartSingle.setData(200, 0, 4, dataValue, finalDataSource);
                }
            }
        });
    }

    @OnClick({4266, 4293})
    public void onBindClick(View view) {

        // R.id.t is the button bound as btnAllDay, and R.id.O is btnSingleMeasure. Tapping the
        // mode that is already active does nothing.
        if (view.getId() == R.id.t) {

            if (!allDayMode) {
                allDayMode = true;
                showAllDayMode();
                // The period type is read before setup and written back to the tabs afterward, so
                // the chosen period is kept across the switch. It is used as an index into
                // EventType.values(), so it must be a valid ordinal.
                int instancePeroidType = presenter.getPeriodType();

                presenter.setup(102, BpDetailsFragment.this.getResources());

                if (mDateTabLayout != null) {
                    int peroid = instancePeroidType;
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[peroid]);
                }
            }

        } else if (view.getId() == R.id.O) {

            if (allDayMode) {

                allDayMode = false;
                showSingleMeasureMode();
                int instancePeroidType = presenter.getPeriodType();

                // The same steps as the all-day branch, with the single-mode value 4.
                presenter.setup(4, BpDetailsFragment.this.getResources());

                if (mDateTabLayout != null) {
                    int peroid = instancePeroidType;
                    mDateTabLayout.selectType(DateTabLayout.EventType.values()[peroid]);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when the fragment becomes visible. The check before posting skips the work if
        // the presenter or the tabs are not ready.
        if (!hidden) {

            if (presenter != null && mDateTabLayout != null) {

                if (getView() != null) {

                    getView().post(() -> {
                        // Checked again because the fragment can lose its views between posting
                        // and running. The tabs and the presenter both take the stored period
                        // type, and then the presenter reloads navigation, title and details.
                        if (mDateTabLayout != null && presenter != null) {
                            int instancePeroidType = presenter.getPeriodType();
                            mDateTabLayout.selectType(DateTabLayout.EventType.values()[instancePeroidType]);
                            presenter.setPeriodType(DateTabLayout.EventType.values()[instancePeroidType]);
                            presenter.updateNavState();
                            presenter.updateTitle(BpDetailsFragment.this.getResources());

                            presenter.bindDetails(BpDetailsFragment.this.getResources());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same refresh as onHiddenChanged, so returning to the screen restores the last period
        // instead of the DAY tab that initViews selects.
        if (presenter != null && mDateTabLayout != null) {

            if (getView() != null) {

                getView().post(() -> {
                    if (mDateTabLayout != null && presenter != null) {
                        int instancePeroidType = presenter.getPeriodType();
                        mDateTabLayout.selectType(DateTabLayout.EventType.values()[instancePeroidType]);
                        presenter.setPeriodType(DateTabLayout.EventType.values()[instancePeroidType]);
                        presenter.updateNavState();
                        presenter.updateTitle(BpDetailsFragment.this.getResources());
                        presenter.bindDetails(BpDetailsFragment.this.getResources());
                    }
                });
            }
        }
    }
}
