/*
 * Heart rate detail view with all-day and single-measure charts, mode switches and a query for the
 * active mode.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.HRItemEntity;

import java.util.List;

public interface HRDetailsView extends BaseMeasureView<HRItemEntity> {

    void showChart(HRItemEntity item, List dates);

    void showSingleChart(HRItemEntity item, List dates);

    void showAllDayMode();

    void showSingleMeasureMode();

    boolean isAllDayModeActive();

}
