/*
 * Implements IConnectOperator on top of the byte-level connection. Writes go to the command queue,
 * disconnects go to disConnect, and readiness is read from isConnectedAndReady. On a ready
 * connection it saves the device address, resets both multi-packet parsers so no partial data from
 * an earlier link is carried over, and then tells the state helper. The negotiated MTU is kept in
 * SDKLocalData, and getSupportMaxByteLen reads it back from there.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.text.TextUtils;

import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

abstract class CommonConnectPresenter extends BytesDataConnect implements IConnectOperator {


    private static final String TAG = "通用的连接管理--->>>";
    IConnectStateHelper mIConnectStateHelper;

    public CommonConnectPresenter(IConnectStateHelper pointerStateNotifier) {
        this.mIConnectStateHelper = pointerStateNotifier;
    }

    @Override
    public void callOnConnectedAndReady(String deviceAddress) {
        // Runs before mIConnectStateHelper.onConnected, so listeners for the connect-success event
        // find the address already saved and the parsers already reset.
        SDKLocalData.getInstance().saveLastConnectedDeviceInfo(deviceAddress);
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
        mIConnectStateHelper.onConnected();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void toConnectDevice(String macAddress) {
    }

    @Override
    public void toConnectDevice(String macAddress, boolean isRepairedDevice) {
    }

    @Override
    public boolean isConnectedToDevice() {
        return isConnectedAndReady();
    }

    @Override
    public void toDisconnectDevice() {
        disConnect();
    }

    @Override
    public void writeDataToDevice(BaseCmd cmd) {
        addCmdData(cmd);
    }


    @Override
    public int getSupportMaxByteLen() {
        // Returns whatever onChangeMtu last stored, so the value can come from an earlier
        // connection until a new MTU is reported.
        int mtu = SDKLocalData.getInstance().getMtu();
        LogUtil.d("getSupportMaxByteLen = " + mtu);
        return mtu;
    }

    @Override
    public String getCurrentConnectedMacAddress() {
        String currentDevice = getCurrentDevice();
        // Maps a null or empty current device to "", so callers never receive null.
        return TextUtils.isEmpty(currentDevice) ? "" : currentDevice;
    }


    @Override
    public void onChangeMtu(int mtu) {
        LogUtil.d("onChangeMtu = " + mtu);
        SDKLocalData.getInstance().setMtu(mtu);
    }


}
