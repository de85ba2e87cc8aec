/*
 * Empty interface with no members; LoginPresenter implements it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

public interface ILoginPresenter {
}
