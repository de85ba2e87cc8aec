/*
 * Keeps the Android A2DP and headset profile proxies and offers per-device bond, connect,
 * disconnect and status checks, which pass those proxies to BTUtils. init() gets the default
 * adapter and the application context, then asks the adapter for both proxies. The proxies arrive
 * later through mProfileServiceListener, which stores them via onA2dpFound and onHeadSetFound, so
 * a profile call made before that receives a null proxy field. Permission checks report denials
 * through getCallBack(), which falls back to a no-op listener when none is set. release() closes
 * both proxies so that init() can request them again.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

class BaseBtClient {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(BaseBtClient.class);
    protected BluetoothA2dp mBluetoothA2dp;
    protected BluetoothHeadset mBluetoothHeadset;
    protected BluetoothAdapter mBluetoothAdapter;
    protected Context mContext;
    /**
     * Guards init() so the proxies are requested once, until release() clears it.
     */
    protected boolean isInitialized = false;
    protected ConnectionListener mCallback;
    /**
     * Returned by getCallBack() while no listener is set, so notification sites never need a null
     * check.
     */
    protected final ConnectionListener mEmptyCallback = new EmptyCallBack();

    public BaseBtClient() {
    }

    public boolean bondDevice(BluetoothDevice device) {
        return BTUtils.bondDevice(mContext, device);
    }

    public boolean cancelBond(BluetoothDevice device) {
        return BTUtils.cancelBond(mContext, device);
    }

    public boolean connectA2dp(BluetoothDevice device) {
        logger.d("开始连接a2dp服务:" + device);
        return invokeProfile(BluetoothA2dp.class, mBluetoothA2dp, device, true);
    }

    public boolean connectHeadSet(BluetoothDevice device) {
        logger.d("开始连接headset 服务:" + device);
        return invokeProfile(BluetoothHeadset.class, mBluetoothHeadset, device, true);
    }

    public boolean disConnectA2dp(BluetoothDevice device) {
        logger.d("开始断开连接a2dp服务:" + device);
        return invokeProfile(BluetoothA2dp.class, mBluetoothA2dp, device, false);
    }

    public boolean disConnectHeadSet(BluetoothDevice device) {
        logger.d("开始断开headset服务:" + device);
        return invokeProfile(BluetoothHeadset.class, mBluetoothHeadset, device, false);
    }

    public ConnectionListener getCallBack() {
        return mCallback == null ? mEmptyCallback : mCallback;
    }

    /**
     * The adapter and context are read again on every call, but proxies are only requested while
     * isInitialized is false. The A2DP request casts the context to Application, so
     * BLEProtocolUtil must hold an Application instance here.
     */
    public void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mContext = BLEProtocolUtil.getInstance().getApplication();
        if (!isInitialized) {
            mBluetoothAdapter.getProfileProxy((Application) mContext, mProfileServiceListener, BluetoothProfile.A2DP);
            mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HEADSET);
            isInitialized = true;
        }
    }

    /**
     * All four connect and disconnect helpers go through here, with true meaning connect and false
     * disconnect. The proxy passed is whatever field is stored at that moment, which is null until
     * the service listener has delivered it.
     */
    public boolean invokeProfile(Class profileClass, BluetoothProfile profile, BluetoothDevice device, boolean isConnect) {
        boolean ret = BTUtils.invokeProfile(profileClass, profile, device, isConnect);
        logger.d("反射设置函数..." + ret);
        return ret;
    }

    /**
     * Runtime Bluetooth permissions only apply from API level S on, so below it this returns true
     * without checking. Example: on API 30 a BLUETOOTH_SCAN check passes at once, while on API 31
     * an ungranted permission fires onPermissionError and returns false.
     */
    public boolean isAndroid12PermissionEnable(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            getCallBack().onPermissionError(permission);
            return false;
        }
        return true;
    }

    /**
     * Same check as above but with no version gate, so it runs on every API level; a denial
     * reaches the listener before false is returned.
     */
    public boolean isAndroid6PermissionEnable(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            getCallBack().onPermissionError(permission);
            return false;
        }
        return true;
    }

    /**
     * True only when the device is bonded and both the A2DP and headset profiles report it
     * connected; the checks short-circuit in that order.
     */
    public boolean isConnected(BluetoothDevice device) {
        return isDeviceBonded(device) && BTUtils.isA2dpConnected(mContext, mBluetoothA2dp, device)
                && BTUtils.isHeadSetConnected(mContext, mBluetoothHeadset, device);
    }

    public boolean isConnectedA2dp(BluetoothDevice device) {
        boolean ret = BTUtils.isA2dpConnected(mContext, mBluetoothA2dp, device);
        logger.d("连接上a2dp服务?" + ret);
        return ret;
    }

    public boolean isConnectedHeadset(BluetoothDevice device) {
        boolean ret = BTUtils.isHeadSetConnected(mContext, mBluetoothHeadset, device);
        logger.d("是否连接上headset服务?" + ret);
        return ret;
    }

    /**
     * Bonding is read from PairedDeviceUtils by address, after isDeviceValid, which a subclass can
     * override to narrow which devices count.
     */
    public boolean isDeviceBonded(BluetoothDevice device) {
        return isDeviceValid(device) && PairedDeviceUtils.getPairedDevice(device.getAddress()) != null;
    }

    public boolean isDeviceValid(BluetoothDevice device) {
        return device != null && !TextUtils.isEmpty(device.getAddress());
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void onA2dpFound(BluetoothA2dp a2dp) {
        logger.d("找到a2dp服务:" + a2dp);
        this.mBluetoothA2dp = a2dp;
    }

    /**
     * Receives the proxies requested in init() and sends each one through the overridable found
     * hooks, so subclasses react to it too. On disconnection the same hooks get null, which clears
     * the stored proxy.
     */
    protected final BluetoothProfile.ServiceListener mProfileServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {

            if (profile == BluetoothProfile.A2DP) {
                onA2dpFound((BluetoothA2dp) proxy);
            } else if (profile == BluetoothProfile.HEADSET) {
                onHeadSetFound((BluetoothHeadset) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.A2DP) {
                onA2dpFound(null);
            } else if (profile == BluetoothProfile.HEADSET) {
                onHeadSetFound(null);
            }
        }

    };

    public void onHeadSetFound(BluetoothHeadset headset) {
        logger.d("找到headset服务:" + headset);
        this.mBluetoothHeadset = headset;
    }

    /**
     * Closes both proxies and clears isInitialized so a later init() requests them again. init()
     * must have run first, since the adapter is set there.
     */
    public void release() {
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
        isInitialized = false;
    }

    public boolean removeBondDevice(BluetoothDevice device) {
        return BTUtils.removeBond(mContext, device);
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.mCallback = connectionListener;
    }


    /**
     * No-op listener: every callback is ignored.
     */
    public final class EmptyCallBack implements ConnectionListener {

        @Override
        public void onBleAclDisConnected(BluetoothDevice device) {

        }

        @Override
        public void onPermissionError(String permission) {

        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int status, int newState, IClient client) {

        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int status, int newState, IClient client) {

        }

        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device, int newState, IClient client) {

        }

        @Override
        public void openA2dpFailed(IClient client) {

        }

        @Override
        public void openHeadSetProxyFailed(IClient client) {

        }

        @Override
        public void onScanStart(IClient client) {

        }

        @Override
        public void onScanDevice(BluetoothDevice device, IClient client) {

        }

        @Override
        public void onScanFinished(IClient client) {

        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp a2dp, IClient client) {

        }

        @Override
        public void onHeadSetServiceFind(BluetoothHeadset headset, IClient client) {

        }
    }


}
