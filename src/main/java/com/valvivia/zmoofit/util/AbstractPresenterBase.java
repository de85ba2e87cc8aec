/*
 * Empty abstract class; it defines no state and no methods.
 */
package com.valvivia.zmoofit.util;

public abstract class AbstractPresenterBase {
}
