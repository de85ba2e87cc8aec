/*
 * Shows blood sugar details on the shared measurement detail screen: it gives the base fragment
 * its layout, colors, array, icon and background resources, creates its presenter, and draws the
 * data the presenter sends into the inherited bar chart.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BloodSugarItemEntity;
import com.valvivia.zmoofit.moudle.home.presenter.BloodSugarDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.BloodSugarDetailsView;

import java.util.List;

/**
 * Description：血糖页面
 */
public class BloodSugarDetailsFragment extends MvpDetailsMeasureBaseFragment<BloodSugarItemEntity, BloodSugarDetailsView, BloodSugarDetailsPresenter> implements BloodSugarDetailsView {

    @Override
    public int getLayoutId() {
        return R.layout.h2;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        // The value text and the bar start share one color, and the bar end uses a second one.
        barChart.setValueColor(getResources().getColor(R.color.Q));
        barChart.setStartColor(getResources().getColor(R.color.Q));
        barChart.setEndColor(getResources().getColor(R.color.z));
    }

    @Override
    public int getDescArrayRes() {
        return R.array.Y;
    }

    @Override
    public int getIconArrayRes() {
        return R.array.m0;
    }

    @Override
    public int getTextArrayRes() {
        return R.array.I0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.q0;
    }

    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.a;
    }

    @Override
    public BloodSugarDetailsPresenter createPresenter() {
        return new BloodSugarDetailsPresenter();
    }

    @Override
    public void showData(BloodSugarItemEntity entity, List selectListData) {

        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {

                // The chart is only updated inside the runnable passed to runOnUiThreadSafe. The
                // values 15 and 6 go to setDataWithMax unchanged, together with the entity's
                // models and the selected-list data.
                barChart.setDataWithMax(15, 6, entity.getModels(), selectListData);

            }
        });

    }
}
