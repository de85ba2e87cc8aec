package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.BodyTemperatureItemEntity;

/**
 * Body temperature details view; it adds nothing beyond BaseMeasureView.
 */
public interface BodyTemperatureDetailsView extends BaseMeasureView<BodyTemperatureItemEntity> {

}
