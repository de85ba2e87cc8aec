/*
 * Receives the cover list for the device and, after a deferred post, hands a non-empty list to the
 * presenter's view.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

class CoverLoadCallback implements IRequestCallBack<List<Cover>> {
    private final DevicePresenter presenter;

    CoverLoadCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final List<Cover> covers) {
        // This is set before the view check, so even a null or empty result stops loadCover from
        // asking again until clearData resets it. onFailure leaves it false, so a later loadTask
        // retries.
        presenter.coverLoaded = true;

        CommonUtil.postDelayedDefault(() -> {
            if (covers != null && !covers.isEmpty()) {

                if (presenter.isViewAttached()) {

                    presenter.getView().showDeviceList(covers);
                }
            }
        });
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
