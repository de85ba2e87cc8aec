/*
 * An empty class: it declares no fields or methods.
 */
package com.valvivia.zmoofit.util;

public class SettingUtils {
}
