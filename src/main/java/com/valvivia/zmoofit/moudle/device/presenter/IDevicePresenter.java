/*
 * Declares no members; it only gives a presenter a shared type.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

public interface IDevicePresenter {
}
