/*
 * Empty interface for a blood sugar details presenter; it declares no methods.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

public interface IBloodSugarDetailsPresenter {

}
