/*
 * Empty interface; it declares no methods or constants.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface PressureDetailsModel {
}
