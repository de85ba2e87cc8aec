/*
 * Adds no members to IBLEBasePresenter; JLUpdatePresenter implements it.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.base.IBLEBasePresenter;

public interface IShareFirmwareUpdatePresenter extends IBLEBasePresenter {
}
