/*
 * Empty interface with no members; LogoutPresenter implements it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

public interface ILogoutPresenter {
}
