/*
 * Empty interface; it declares no methods of its own.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface HRDetailsModel {
}
