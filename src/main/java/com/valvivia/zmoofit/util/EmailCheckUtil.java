/*
 * Declares an empty utility class with no fields or methods.
 */
package com.valvivia.zmoofit.util;

public class EmailCheckUtil {
}
