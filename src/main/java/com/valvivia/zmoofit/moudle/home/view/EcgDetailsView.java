package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.EcgItemEntity;

/**
 * ECG measurement view that also shows a result panel by index.
 */
public interface EcgDetailsView extends BaseMeasureView<EcgItemEntity> {
    void showResultPanel(int index);
}
