package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BloodSugarItemEntity;

/**
 * Blood sugar details view; it adds nothing beyond BaseMeasureView.
 */
public interface BloodSugarDetailsView extends BaseMeasureView<BloodSugarItemEntity> {

}
