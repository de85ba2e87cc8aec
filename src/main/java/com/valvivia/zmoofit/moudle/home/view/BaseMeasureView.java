package com.valvivia.zmoofit.moudle.home.view;

/**
 * Details view that also shows measurement state, results and failure.
 */
public interface BaseMeasureView<T> extends BaseDetailsView<T> {
    void updateMeasureState(boolean isFinish);


    void showResultLayout(boolean normalOrAbnormal);

    void showResult(String avg, String max, int drawable);

    void showMeasureFailed();

    void hideMeasureFailed();
}
