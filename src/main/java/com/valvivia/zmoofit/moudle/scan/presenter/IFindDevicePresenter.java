/*
 * Marker interface for FindDevicePresenter; it declares no methods.
 */
package com.valvivia.zmoofit.moudle.scan.presenter;

public interface IFindDevicePresenter {
}
