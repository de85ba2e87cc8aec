/*
 * Declares an empty class with no fields or methods.
 */
package com.valvivia.zmoofit.util;

public class DateUtil {}
