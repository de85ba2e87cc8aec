/*
 * Empty marker interface that MinePresenter implements; it declares no methods.
 */
package com.valvivia.zmoofit.moudle.mine.presenter;

public interface IMinePresenter {
}
