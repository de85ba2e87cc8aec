/*
 * Shows body temperature details on the shared measurement detail screen, giving the base fragment
 * its resources and a presenter. Two parts depend on stored settings. The description array and
 * the chart range follow the Celsius or Fahrenheit choice that DataManager reports. The manual
 * measure control is hidden when the stored function list reports isN97Device.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BodyTemperatureItemEntity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.presenter.BodyTemperatureDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.BodyTemperatureDetailsView;
import com.valvivia.zmoofit.util.TempChangeUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

/**
 * Description：体温
 */
public class BodyTemperatureDetailsFragment extends MvpDetailsMeasureBaseFragment<BodyTemperatureItemEntity, BodyTemperatureDetailsView, BodyTemperatureDetailsPresenter> implements BodyTemperatureDetailsView {

    @Override
    public int getLayoutId() {
        return R.layout.h2;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        barChart.setValueColor(getResources().getColor(R.color.S));
        barChart.setStartColor(getResources().getColor(R.color.S));
        barChart.setEndColor(getResources().getColor(R.color.B));
    }

    @Override
    public void setMeasureVisible(boolean visible) {
        // The base visibility is applied first and then overridden. On such devices tvMeasure
        // stays hidden even when visible is true. With no function list, the base result stands.
        super.setMeasureVisible(visible);

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            if (functionList.isN97Device()) {
                UiUtil.setVisible(tvMeasure, false);
            }
        }

    }

    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.b;
    }

    @Override
    public int getDescArrayRes() {
        // Picks the description array for the current unit, so the descriptions match the unit the
        // chart is drawn in.
        if (DataManager.isCelsius()) {
            return R.array.Z;
        } else {
            return R.array.a0;
        }
    }

    @Override
    public int getIconArrayRes() {
        return R.array.n0;
    }

    @Override
    public int getTextArrayRes() {
        return R.array.J0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.w0;
    }

    @Override
    public BodyTemperatureDetailsPresenter createPresenter() {
        return new BodyTemperatureDetailsPresenter();
    }

    @Override
    public void showData(BodyTemperatureItemEntity entity, List selectListData) {

        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {

                // In Celsius the chart range runs from 34 to 42. In Fahrenheit the same bounds are
                // converted and then cast to int, which drops any fraction instead of rounding it.
                // The value 9 is passed in both cases.
                if (DataManager.isCelsius()) {
                    barChart.setData(42, 34, 9, entity.getModels(), selectListData);
                } else {
                    int maxT = (int) TempChangeUtil.celsiusToFahrenheit(42.0f);
                    int minT = (int) TempChangeUtil.celsiusToFahrenheit(34.0f);
                    barChart.setData(maxT, minT, 9, entity.getModels(), selectListData);
                }

            }
        });
    }
}
