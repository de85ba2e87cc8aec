/*
 * Reacts to Bluetooth connection changes for a DevicePresenter and updates its view only while one
 * is attached. On connect it also clears the presenter's load timestamp and, when MainActivity is
 * on top, schedules loadPageData so a settings sync follows the new connection.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

class ConnectStateCallback implements ConnectCallback.ICallBack {
    private final DevicePresenter presenter;

    ConnectStateCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDisconnected() {
        LogUtil.info("DeviceFragment--->onDisconnected");
        // A stored address means a bound device dropped its link, so the status is shown as
        // offline with "--". With no address nothing is bound, so only the loading indicator is
        // dismissed.
        if (HBManager.getInstance().hasBluetoothAddress()) {
            if (presenter.isViewAttached()) {

                presenter.getView().showAddress("--");
                presenter.getView().setBluetoothStatus(false);
            }
        } else {
            if (presenter.isViewAttached()) {

                presenter.getView().hideLoading();
            }
        }
    }

    @Override
    public void onConnected() {
        LogUtil.info("DeviceFragment--->\u8fde\u63a5\u6210\u529f");
        if (presenter.isViewAttached()) {
            presenter.getView().setBluetoothStatus(true);

            presenter.getView().showName(DataManager.getWatchModelName());
        }
        // Zeroing lastLoadTime lets the next loadPageData pass its 30000 ms throttle, since the
        // difference then equals the full current time.
        presenter.lastLoadTime = 0;
        if (ActivityManager.isTopActivity(MainActivity.class)) {

            CommonUtil.postDelayed(() -> presenter.loadPageData(), 500L);
        }
    }

    @Override
    public void onConnecting() {
        LogUtil.info("DeviceFragment--->\u8bbe\u5907\u8fde\u63a5\u4e2d\uff0c\u8bf7\u7a0d\u7b49....");
    }
}
