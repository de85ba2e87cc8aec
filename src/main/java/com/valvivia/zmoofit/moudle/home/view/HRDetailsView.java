package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.HRItemEntity;

import java.util.List;

/**
 * Heart rate view with detail display and all-day or segment axes.
 */
public interface HRDetailsView extends BaseMeasureView<HRItemEntity> {

    void showHrDetails(HRItemEntity detailsEntity, List timePeriodList);

    void showHrAllDayAxis();

    void showHrSegmentAxis();

    boolean isHrAllDay();

}
