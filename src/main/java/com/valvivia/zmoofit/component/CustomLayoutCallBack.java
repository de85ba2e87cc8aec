/*
 * Receives the two values and two labels of the chart slot that a drag selects.
 */
package com.valvivia.zmoofit.component;

public interface CustomLayoutCallBack {
    void onSelected(int value1, int value2, String title, String information);
}
