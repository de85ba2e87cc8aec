/*
 * Empty class with no fields or methods.
 */
package com.valvivia.zmoofit.util;

public class AndLocationManager {
}
