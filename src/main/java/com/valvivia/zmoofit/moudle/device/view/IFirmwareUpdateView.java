/*
 * Calls the firmware-upgrade presenter uses to show upgrade state, progress, link status and
 * outcome; showStartInfo takes the source version, the target version and the OTA type.
 */
package com.valvivia.zmoofit.moudle.device.view;

import com.valvivia.zmoofit.base.IBaseView;

public interface IFirmwareUpdateView extends IBaseView {

    void showUpgrading();

    void hideUpgrading();

    void updateProgress(int progress);

    void showConnected();

    void showDisconnected();

    void showStartInfo(int sourceVer, int targetVer, int otaType);

    void showTimeout();

    void showResumePrompt();

    void showRetryLimit();

    void showSuccess();

    void showFailure();

    void showInvalidData();
}
