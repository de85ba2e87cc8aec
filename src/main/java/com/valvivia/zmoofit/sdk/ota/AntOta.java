/*
 * Empty class with no fields or methods.
 */
package com.valvivia.zmoofit.sdk.ota;

public class AntOta {}
