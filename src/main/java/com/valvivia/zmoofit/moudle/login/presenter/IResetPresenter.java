/*
 * Empty interface with no members; ResetPresenter implements it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

public interface IResetPresenter {
}
