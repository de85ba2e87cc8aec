/*
 * An empty abstract class; it declares no fields or methods.
 */
package com.valvivia.zmoofit.moudle.device.activity;

public abstract class DeviceActivityStub {
}
