/*
 * Empty interface that EcgDetailsModelImpl implements; it declares no methods.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface EcgDetailsModel {
}
