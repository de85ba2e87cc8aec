/*
 * Marker interface for the device model, with no methods yet.
 */
package com.valvivia.zmoofit.moudle.device.model;

public interface DeviceModel {
}
