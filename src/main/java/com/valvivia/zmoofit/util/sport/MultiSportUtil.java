/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.valvivia.zmoofit.util.sport;

public class MultiSportUtil {

}
