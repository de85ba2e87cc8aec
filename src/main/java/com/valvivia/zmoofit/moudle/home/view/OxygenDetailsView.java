/*
 * Blood oxygen detail view with all-day and single-measure modes, a check of the active mode and a
 * chart update.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodOxygenItemEntity;

import java.util.List;

public interface OxygenDetailsView extends BaseMeasureView<BloodOxygenItemEntity> {
    void showAllDayMode();

    boolean isAllDayMode();

    void showSingleMeasureMode();

    void updateChart(BloodOxygenItemEntity itemEntity, List sleepModels);

}
