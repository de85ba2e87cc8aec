package com.valvivia.zmoofit.moudle.home.view;

/**
 * Describe:hrv测量
 */
public interface IHRVMeasurementView {

}
