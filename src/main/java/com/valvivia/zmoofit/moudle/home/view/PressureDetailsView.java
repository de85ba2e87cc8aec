/*
 * Pressure detail view that switches between all-day and single-measure modes, reports single mode
 * and shows data with intervals.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.PressureItemEntity;

import java.util.List;

public interface PressureDetailsView extends BaseMeasureView<PressureItemEntity> {
    boolean isSingleMeasureMode();

    void showAllDayMode();

    void showSingleMeasureMode();

    void showData(PressureItemEntity data, List intervals);
}
