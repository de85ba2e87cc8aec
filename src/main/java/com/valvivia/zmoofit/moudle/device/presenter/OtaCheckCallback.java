/*
 * Handles the result of the firmware update check started by loadOtaInfo. It sets the presenter's
 * firmwareChecked flag and, after a deferred post, the view's progress visibility.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.network.bean.FirmwareUpdateInfo;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

class OtaCheckCallback implements IRequestCallBack<List<FirmwareUpdateInfo>> {
    private final DevicePresenter presenter;

    OtaCheckCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<FirmwareUpdateInfo> data) {

        presenter.firmwareChecked = true;
        // Visibility becomes true only when the view is attached, function 44 is supported and the
        // list holds at least one entry. For example, a one-element list with the function
        // supported shows it, while an empty or null list hides it.
        CommonUtil.postDelayedDefault(() -> {
            if (presenter.isViewAttached()) {
                // 44: OTA firmware function flag
                if (!FunctionManager.isFunctionSupported(44)) {
                    presenter.getView().setProgressVisible(false);
                    return;
                }
                if (data == null || data.size() <= 0) {
                    presenter.getView().setProgressVisible(false);
                } else {
                    presenter.getView().setProgressVisible(true);
                }
            }
        });
    }


    @Override
    public void onFailure(int code, String msg) {
        // 217: no newer firmware available
        if (code == 217) {

            // Other failure codes leave firmwareChecked unchanged, but every failure hides the
            // progress view.
            presenter.firmwareChecked = true;
        }
        CommonUtil.postDelayedDefault(() -> {
            if (presenter.isViewAttached()) {
                presenter.getView().setProgressVisible(false);
            }
        });
    }
}
