/*
 * Adds no members to IBLEBasePresenter; FirmwareUpdatePresenter implements it.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.base.IBLEBasePresenter;

public interface IFirmwareUpdatePresenter extends IBLEBasePresenter {
}
