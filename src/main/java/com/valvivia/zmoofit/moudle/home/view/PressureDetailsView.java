package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.PressureItemEntity;

/**
 * Pressure view with all-day or segment axis modes and query.
 */
public interface PressureDetailsView extends BaseMeasureView<PressureItemEntity> {
    boolean isPressureAllDay();

    void showPressureAllDayAxis();

    void showPressureSegmentAxis();
}
