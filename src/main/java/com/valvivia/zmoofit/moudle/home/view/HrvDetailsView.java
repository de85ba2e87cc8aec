/*
 * HRV detail view with an all-day chart and a single-measure chart, switches between those modes
 * and a query for the active mode.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.HRVItemEntity;

import java.util.List;

public interface HrvDetailsView extends BaseMeasureView<HRVItemEntity> {
    void showChart(HRVItemEntity item, List dates);

    void showSingleChart(HRVItemEntity item, List dates);

    void showAllDayMode();

    boolean isAllDayModeActive();

    void showSingleMeasureMode();

}
