/*
 * Declares an empty public class with no fields or methods.
 */
package com.valvivia.zmoofit.sdk.bean;

public class SwitchConfig {
}
