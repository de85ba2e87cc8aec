/*
 * Empty abstract base type that declares no members and has no behavior.
 */
package com.valvivia.zmoofit.moudle.device.activity;

public abstract class BaseDeviceActivity {
}
