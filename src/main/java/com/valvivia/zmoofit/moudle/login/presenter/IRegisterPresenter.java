/*
 * Empty interface with no members; RegisterPresenter implements it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

public interface IRegisterPresenter {
}
