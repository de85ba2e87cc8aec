package com.valvivia.zmoofit.moudle.home.view;

import java.util.List;

/**
 * Callbacks a details presenter drives. T is the item entity charted.
 */
public interface BaseDetailsView<T> {
    void showChartData(T t, List timeLabels);

    void showSelectedData(CharSequence detail, CharSequence bar);

    void refreshChart();

    void setNavigationEnabled( boolean left, boolean right);

    void setButtonText(String btnTxt);
}
