package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodOxygenItemEntity;

/**
 * Blood oxygen view with all-day or segment axis modes and query.
 */
public interface OxygenDetailsView extends BaseMeasureView<BloodOxygenItemEntity> {
    void showOxygenAllDayAxis();

    boolean isOxygenAllDay();

    void showOxygenSegmentAxis();

}
