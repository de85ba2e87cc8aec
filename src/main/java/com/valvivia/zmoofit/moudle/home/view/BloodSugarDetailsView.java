package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodSugarItemEntity;

import java.util.List;

/**
 * Blood sugar details view; it adds the chart data beyond BaseMeasureView.
 */
public interface BloodSugarDetailsView extends BaseMeasureView<BloodSugarItemEntity> {
    void showData(BloodSugarItemEntity entity, List selectListData);
}
