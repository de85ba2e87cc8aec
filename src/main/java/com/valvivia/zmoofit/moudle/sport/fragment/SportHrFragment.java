/*
 * Shows one heart-rate chart: the factory stores a SportChartData2 in a plain field, and initViews
 * hands it to the bound chart view. The data is not put in the arguments Bundle, so setData must
 * run before initViews does.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.component.SportChartLayout2;

public class SportHrFragment extends BaseFragment {


    @BindView(R.id.m7)
    SportChartLayout2 scHr;

    public SportChartData2 data;

    public static SportHrFragment newInstance(final SportChartData2 data) {
        SportHrFragment fragment = new SportHrFragment();
        fragment.setData(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.s2;
    }

    @Override
    public void initViews() {
        scHr.setValue(data);
    }

    public void setData(SportChartData2 data) {
        this.data = data;
    }
}
