/*
 * Empty interface with no members; ForgotPresenter implements it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

public interface IForgotPresenter {
}
