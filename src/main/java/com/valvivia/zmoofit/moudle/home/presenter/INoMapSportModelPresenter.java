/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

public interface INoMapSportModelPresenter {

}
