/*
 * Contract for checking whether a firmware upgrade may begin.
 */
package com.valvivia.zmoofit.moudle.device.model;

public interface FirmwareUpdateModel {
    void startUpgrade(FirmwareUpdateModelImpl.OnStartUpgradeListener listener);
}
