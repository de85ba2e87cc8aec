/*
 * Sleep detail view: chart data with labels, stats taking a value and a type for total, deep,
 * light and awake sleep, a layout of stage minutes with sleep efficiency, and an expanded chart.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.SleepExpandItemEntity;
import com.valvivia.zmoofit.bean.page.SleepItemEntity;

import java.util.List;

public interface SleepDetailsView extends BaseDetailsView<SleepItemEntity> {
    void showChartData(SleepItemEntity data, List labels);

    void showSleepStats(int totalSleep, int deepSleep, int lightSleep, int wakeSleep, int totalSleepType, int deepSleepType, int lightSleepType, int wakeSleepType);

    void showSleepLayout(int lightMinutes, int deepMinutes, int wakeMinutes, int sleepEfficiency);

    void showExpandChart(SleepExpandItemEntity expandItemEntity);
}
