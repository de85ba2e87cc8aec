/*
 * Marker interface with no methods for the no-map sport view.
 */
package com.valvivia.zmoofit.moudle.home.view;

public interface INoMapSportModelView {
}
