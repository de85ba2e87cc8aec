/*
 * Blood pressure detail view that switches between single-measure and all-day modes, reports the
 * active one and shows chart data.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodPressureItemEntity;

import java.util.List;

public interface BpDetailsView extends BaseMeasureView<BloodPressureItemEntity> {
    void showSingleMeasureMode();

    void showAllDayMode();

    boolean isAllDayMode();

    void showData(BloodPressureItemEntity entity, List selectListData);

}
