/*
 * Holds the app-wide link state as one of three integer codes and notifies ConnectCallback
 * listeners on each transition. ConnectDelegate drives the transitions from connector callbacks
 * and reads the state to skip duplicate events. Disconnecting also stops ringing, HBManager
 * resources and sync, and for the "ANT" account clears its encryption setup first.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.veldetra.sdk.config.AesConfig;
import com.veldetra.sdk.config.ECDHEEncryption;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * 手环连接状态管理
 */

public final class ConnectManager implements IConnectStatus {
    public static volatile ConnectManager instance;
    /**
     * Starts at 0, which matches none of the codes below, so all three queries return false until
     * the first transition.
     */
    public int state = 0;
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(ConnectManager.class);
    public final int connectedState = 1;
    public final int disconnectedState = 2;
    public final int connectingState = 3;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static ConnectManager getInstance() {
        if (null == instance) {
            synchronized (ConnectManager.class) {
                if (null == instance) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    public ConnectManager() {
    }

    /**
     * Encryption state is released before the state changes. Listeners are notified last, after
     * ringing, resources and sync have been stopped.
     */
    public void onDisconnect() {
        if (HBManager.getInstance().getSavedAccount().equals("ANT")) {
            AesConfig.initAesExpand(null);
            ECDHEEncryption.getInstance().release();
        }
        logger.info("连接断开");
        state = disconnectedState;
        RingtoneManager.getInstance().stopRinging();
        HBManager.getInstance().releaseResources();
        SyncManager.getInstance().stopSync();
        // 断开回调
        ConnectCallback.notifyDisconnected();
    }

    public void onConnect() {
        logger.info("连接成功");
        state = connectedState;
        // 连接成功返回结果
        ConnectCallback.notifyConnected();
    }

    public void onConnecting() {
        logger.info("连接中");
        state = connectingState;
        // 正在连接回调
        ConnectCallback.notifyConnecting();
    }

    public boolean isConnected() {
        return state == connectedState;
    }

    public boolean isConnecting() {
        return state == connectingState;
    }

    public boolean isDisconnected() {
        return state == disconnectedState;
    }

}
