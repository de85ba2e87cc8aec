/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.valvivia.zmoofit.base;

public interface IBLEBasePresenter {
}
