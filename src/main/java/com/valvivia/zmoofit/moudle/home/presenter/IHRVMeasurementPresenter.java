/*
 * Empty interface; HrvDetailsPresenter implements it without gaining any methods.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

public interface IHRVMeasurementPresenter {

}
