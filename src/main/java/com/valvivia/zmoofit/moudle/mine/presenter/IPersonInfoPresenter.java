/*
 * Empty marker interface that PersonInfoPresenter implements; it declares no methods.
 */
package com.valvivia.zmoofit.moudle.mine.presenter;

public interface IPersonInfoPresenter {
}
