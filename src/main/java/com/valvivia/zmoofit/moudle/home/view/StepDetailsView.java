package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.StepItemEntity;

/**
 * Step details view; box, distance and pace arrive as preformatted strings.
 */
public interface StepDetailsView extends BaseDetailsView<StepItemEntity> {
    void showStepSummary(int periodType, int step, int avg, int calorie, String box, String distance, String pace);
}
