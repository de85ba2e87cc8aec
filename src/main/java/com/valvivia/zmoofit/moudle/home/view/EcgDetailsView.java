/*
 * ECG detail view adding a live heart rate update and the chart data callback.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.EcgItemEntity;

import java.util.List;

public interface EcgDetailsView extends BaseMeasureView<EcgItemEntity> {
    void onHeartRateUpdated(int heartRate);

    void showData(EcgItemEntity entity, List selectListData);
}
