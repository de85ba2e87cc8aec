package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodPressureItemEntity;

/**
 * Blood pressure view, plus unsupported notices and a measuring-state query.
 */
public interface BpDetailsView extends BaseMeasureView<BloodPressureItemEntity> {
    void showUnsupported();

    void showBpUnsupported();

    boolean isMeasuring();

}
