package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.OneKeyMeasure;

/**
 * One-key measurement screen: start, live updates, tip text, result, failure and availability.
 */
public interface IOneMeasurementView {
    void showMeasureResult(OneKeyMeasure oneKeyMeasure);

    void onMeasureStart();

    void updateMeasureData(OneKeyMeasure oneKeyMeasure);

    void showMeasureTip(String str);

    void onMeasureFailed();

    void setResultAvailable(boolean isTestResultDataAvailable);
}
