/*
 * Detail view with measuring callbacks: measuring state, measure visibility, summary, error
 * display, details refresh.
 */
package com.valvivia.zmoofit.moudle.home.view;

public interface BaseMeasureView<T> extends BaseDetailsView<T> {
    void onMeasuringChanged(boolean measuring);


    void setMeasureVisible(boolean measureVisible);

    void updateSummary(String date, String data, int statusRes);

    void showMeasureError();

    void refreshDetails();
}
