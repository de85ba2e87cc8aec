package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.ScubaDivingItemEntity;

import java.util.List;

/**
 * Scuba diving details view; the presenter reports the period type and reads the selected time.
 */
public interface ScubaDetailsView extends BaseDetailsView<ScubaDivingItemEntity> {
    void onDataCountChanged(int count);

    long getSelectedTime();

    void showData(ScubaDivingItemEntity data, List items);
}
