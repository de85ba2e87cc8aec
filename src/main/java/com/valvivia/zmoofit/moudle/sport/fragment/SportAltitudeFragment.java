/*
 * Shows one SportChartLayout2 filled from the chart data passed to newInstance. The data is kept
 * in a field and pushed into the chart when the views are built.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.component.SportChartLayout2;

public class SportAltitudeFragment extends BaseFragment {
    @BindView(R.id.m7)
    SportChartLayout2 scHr;

    public SportChartData2 chartData;

    /**
     * 创建实例
     */
    public static SportAltitudeFragment newInstance(SportChartData2 chartData) {
        SportAltitudeFragment fragment = new SportAltitudeFragment();
        fragment.setChartData(chartData);
        return fragment;
    }

    public void setChartData(SportChartData2 chartData) {
        this.chartData = chartData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.s2;
    }

    @Override
    public void initViews() {
        // chartData must be set before this runs, as newInstance does.
        scHr.setValue(chartData);
    }
}
