package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BodyTemperatureItemEntity;

import java.util.List;

/**
 * Body temperature details view; it adds the chart data beyond BaseMeasureView.
 */
public interface BodyTemperatureDetailsView extends BaseMeasureView<BodyTemperatureItemEntity> {
    void showData(BodyTemperatureItemEntity entity, List selectListData);
}
