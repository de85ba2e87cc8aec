package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.ScubaDivingItemEntity;

/**
 * Scuba diving details view; the presenter selects a day and reads the selected time.
 */
public interface ScubaDetailsView extends BaseDetailsView<ScubaDivingItemEntity> {
    void selectDay(int dayIndex);

    long getSelectedTime();
}
