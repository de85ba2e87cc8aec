/*
 * Empty interface for a body temperature details presenter, declaring no methods.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

public interface IBodyTemperatureDetailsPresenter {
}
