/*
 * Empty implementation of DeviceModel, with no state or behaviour.
 */
package com.valvivia.zmoofit.moudle.device.model;

public class DeviceModelImpl implements DeviceModel {
}
