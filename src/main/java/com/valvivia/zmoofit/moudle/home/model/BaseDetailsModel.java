/*
 * Empty generic marker interface over an item type and a bean type.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface BaseDetailsModel<T,E> {
}
