/*
 * Step detail view: chart data with labels, plus stats of steps, average and calories and the
 * formatted box, distance and pace text.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.StepItemEntity;

import java.util.List;

public interface StepDetailsView extends BaseDetailsView<StepItemEntity> {
    void showChartData(StepItemEntity data, List labels);

    void showStepStats(int type, int step, int avg, int calorie, String box, String distance, String pace);
}
