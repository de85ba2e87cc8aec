/*
 * One-key measurement view showing progress, interim values and the result, plus failure, error
 * text and measuring state.
 */
package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.OneKeyMeasure;

public interface IOneMeasurementView {
    void showMeasureResult(OneKeyMeasure oneKeyMeasure);

    void showMeasuring();

    void showMeasureValues(OneKeyMeasure measure);

    void showError(String errorMsg);

    void showMeasureFailed();

    void setMeasuring(boolean isMeasuring);
}
