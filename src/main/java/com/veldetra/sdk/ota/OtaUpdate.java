/*
 * Runs an OTA upgrade over BLE or over a classic Bluetooth SPP link, and routes device replies and
 * timed protocol commands through whichever transport delegate is active. startOtaUpgrade picks
 * the transport. It uses an SppOtaDelegate only for TYPE_LOCAL_MUSIC files with a paired device,
 * and bleOtaDelegate otherwise. It then registers mOtaCallBack with ListenerRouter and posts a
 * delayed status query. Replies arriving in mOtaCallBack are forwarded to mDelegate, and its CMD_*
 * hooks send the next commands, either directly or as delayed messages to mHandler. The shared
 * state is mDelegate and isOtaUpgradeStatus, and reset() undoes the listener registration and
 * clears the delegate.
 */
package com.veldetra.sdk.ota;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.spp.ISppDelegate;
import com.veldetra.sdk.spp.SppDelegate;
import com.veldetra.sdk.util.LogUtil;

public class OtaUpdate {


    /**
     * Message codes for mHandler; handleMessage passes msg.what straight to otaUpgrade, whose
     * switch ignores any other value.
     */
    private static final int WHAT_EXCHANGE = 0;
    private static final int WHAT_STOP_UPGRADE = 2;
    private static final int WHAT_UPGRADE_STATUS = 4;

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaUpdate.class);
    /**
     * Bound to the main looper, so every delayed command built in otaUpgrade runs on the main
     * thread whatever thread posted it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            otaUpgrade(msg.what);
        }
    };
    /**
     * True while mOtaCallBack is registered with ListenerRouter; it stops startOtaUpgrade from
     * registering twice and lets reset() unregister only when needed.
     */
    private boolean isOtaUpgradeStatus;
    /**
     * BLE transport: protocol commands go out through BLEManager.customCmd, and file data goes out
     * wrapped by OtaCmdWrapper.upgradeData through DeviceManager.write.
     */
    private final OtaDelegate bleOtaDelegate = new OtaDelegate() {
        @Override
        public void CMD_GROUP_CHECK() {
            sendData(OtaCmdWrapper.groupCheck().getData());
        }

        @Override
        public void CMD_START_UPGRADE(int totalPkg, int maxLen) {
            sendData(
                OtaCmdWrapper.startUpgrade(
                    totalPkg,
                    maxLen,
                    DeviceManager.getInstance().getSupportMaxByteLen()
                ).getData()
            );
        }

        @Override
        public void CMD_SUBCONTRACTING_INFO_EXCHANGE() {
            // Deferred 500 ms via mHandler; the WHAT_EXCHANGE case builds the command from the
            // current mDelegate's length.
            OtaUpdate.this.sendMessage(WHAT_EXCHANGE, 500);
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            // Here the listener is unregistered before the notification goes out; the SPP variant
            // writes first because its reset releases the SPP connection.
            OtaUpdate.this.reset();
            sendData(OtaCmdWrapper.upgradeNotification().getData());
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            OtaUpdate.this.sendMessage(WHAT_UPGRADE_STATUS, 500);
        }

        @Override
        public void onFailSendMax() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void stopUpgrade() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void sendData(byte[] data, boolean isNeedDelay) {
            if (isNeedDelay) {
                DeviceManager.getInstance().write(OtaCmdWrapper.upgradeData(data));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                BLEManager.getInstance().customCmd(data);
            }
        }
    };
    /**
     * Receives parsed device replies once registerOtaCallBack has run, logs them, and forwards
     * each one to whatever mDelegate holds at that moment, so swapping the delegate redirects
     * replies.
     */
    private final OtaStatusCallBack mOtaCallBack = new OtaStatusCallBack() {
        @Override
        public void onGroupCheck(int result, int receiveLen, int[] lackArraryLen) {
            mDelegate.onGroupCheck(result, receiveLen, lackArraryLen);
        }

        @Override
        public void onStartUpgrade(int maxReWrite, int reWriteTotal, int timeout) {
            logger.d("启动升级,maxLen = " + maxReWrite + ",pkg = " + reWriteTotal + ",timeOut = " + timeout);
            mDelegate.onStartUpgrade(maxReWrite, reWriteTotal, timeout);

        }

        @Override
        public void onStopUpgrade(int result) {
            logger.d("停止升级,result = " + result);
            mDelegate.onStopUpgrade(result);
        }

        @Override
        public void onSubcontractingInfoExchange(int maxSendLen, int maxReceiveLen) {
            logger.d("分包信息交互,maxSendLen = " + maxSendLen + ",maxReceiveLen = " + maxReceiveLen);
            // For SPP the device-reported send length is kept in maxLen so that CMD_START_UPGRADE
            // can pass it; BLE reads its length from DeviceManager instead.
            if (mDelegate instanceof SppOtaDelegate) {
                ((SppOtaDelegate) mDelegate).maxLen = maxSendLen;
            }
            mDelegate.onSubcontractingInfoExchange(maxSendLen, maxReceiveLen);
        }

        @Override
        public void onUpgradeChanged(int maxLen, int packageCount, int startIndex, int dataLength) {
            logger.d("当前正在升级,尝试继续升级");
            logger.d("上一次更新数据为: maxLen " + maxLen + "  packagecount:" + packageCount + "  startIndex:" + startIndex + " dataLength:" + dataLength);
            mDelegate.onUpgradeChanged(maxLen, packageCount, startIndex, dataLength);
        }

        @Override
        public void onUpgradeNotification(int result, int fileType, int fileLen) {
            logger.d("升级结果通知,result = " + result + ",fileType = " + fileType + ",fileLen = " + fileLen);
            mDelegate.onUpgradeNotication(result, fileType, fileLen);
        }

        @Override
        public void onUpgradeStatus(int status) {
            logger.d("更新状态:" + status);
            mDelegate.onUpgradeStatus(status);
        }
    };
    /**
     * Starts as the BLE delegate; startOtaUpgrade may replace it with a new SppOtaDelegate, and
     * every callback reads the field at call time.
     */
    private OtaDelegate mDelegate = bleOtaDelegate;
    /**
     * Handed to the chosen delegate via setCallBack on each startOtaUpgrade call; it stays null if
     * never set.
     */
    private OtaUpdateCallBack mOtaUpdateCallBack;

    /**
     * Returns false for the BLE delegate, so startOtaUpgrade creates a fresh SppOtaDelegate unless
     * a connected one already exists.
     */
    private boolean isSppDelegateConnected() {
        if (!(mDelegate instanceof SppOtaDelegate)) return false;
        return ((SppOtaDelegate) mDelegate).mDelegate.isConnected();
    }

    /**
     * Builds and sends the command for a handler message. For example, with SPP active,
     * WHAT_EXCHANGE sends 900 as both the send and the receive length.
     */
    private void otaUpgrade(int what) {
        switch (what) {
            case WHAT_EXCHANGE:
                logger.d("开始查询分包信息");
                int maxSendLen;
                if (mDelegate instanceof SppOtaDelegate) {
                    maxSendLen = getSppLength();
                } else {
                    maxSendLen = DeviceManager.getInstance().getSupportMaxByteLen();
                }
                mDelegate.sendData(
                    OtaCmdWrapper.subcontractingInfoExchange(maxSendLen, maxSendLen).getData()
                );
                break;
            case WHAT_STOP_UPGRADE:
                logger.d("停止升级...");
                // The stop command always goes through BLEManager, regardless of which delegate is
                // active.
                BLEManager.getInstance().stopUpgrade();
                break;
            case WHAT_UPGRADE_STATUS:
                logger.d("查询升级状态...");
                OtaCmd otaCmd = OtaCmdWrapper.upgradeStatus();
                byte[] data = otaCmd.getData();
                logger.d("发送的命令ID: " + (int) otaCmd.getCmdId());
                mDelegate.sendData(data);
                break;
        }
    }

    private void registerOtaCallBack() {
        ListenerRouter.from(OtaStatusListener.class).setCallBack(mOtaCallBack);
    }

    /**
     * The listener is unregistered only if it was registered, but the delegate is reset on every
     * call.
     */
    private void reset() {
        if (isOtaUpgradeStatus) {
            unregisterOtaCallBack();
            logger.d("解除注册监听.....");
            isOtaUpgradeStatus = false;
        }
        mDelegate.reset();
        logger.d("reset...");
    }

    private void sendMessage(int what, long delay) {
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    private void unregisterOtaCallBack() {
        ListenerRouter.from(OtaStatusListener.class).setCallBack(null);
    }

    /**
     * 当前是否正在升级
     */
    public boolean isUpgrading() {
        // Reports the delegate's sync flag; startOtaUpgrade checks the same flag to decide between
        // resuming and starting over.
        return mDelegate.isSync();
    }

    /**
     * 重新更新，接着上一次更新继续
     */
    public void resume() {
        mDelegate.resume();
    }

    public void setOtaUpdateCallBack(OtaUpdateCallBack callBack) {
        mOtaUpdateCallBack = callBack;
    }

    /**
     * @param bean 包含升级所用的封装数据（如文件数据，升级的类型，以及所需的data）
     */
    public void startOtaUpgrade(final OtaBean bean) {
        // SPP is used only for TYPE_LOCAL_MUSIC when the connected MAC address maps to a paired
        // device; in every other case the BLE delegate is used.
        if (bean.getType() == OtaBean.TYPE_LOCAL_MUSIC) {
            BluetoothDevice device = PairedDeviceUtils.getPairedDevice(DeviceManager.getInstance().getCurrentConnectedMacAddress());
            if (device != null) {
                if (!isSppDelegateConnected()) {
                    // Failure reports -1 through the delegate and posts onStopUpgrade(-1). Success
                    // re-enters startOtaUpgrade with the same bean, which now keeps this connected
                    // delegate and proceeds, and only then starts the read thread.
                    mDelegate = new SppOtaDelegate(device, new SppDelegate.CallBack() {
                        @Override
                        public void onSppConnectFail() {
                            logger.e("设备未连接，升级失败");
                            mDelegate.onError(-1, true);
                            EventPoster.from(OtaStatusPoster.class).onStopUpgrade(-1);
                        }

                        @Override
                        public void onSppConnectSuccess() {
                            startOtaUpgrade(bean);
                            if (mDelegate instanceof SppOtaDelegate) {
                                ((SppOtaDelegate) mDelegate).mDelegate.startReadThread();
                            }
                        }
                    });
                }
            } else {
                mDelegate = bleOtaDelegate;
            }
        } else {
            mDelegate = bleOtaDelegate;
        }
        // Set on every call so that a newly created SPP delegate also reports to the caller's
        // callback.
        mDelegate.setCallBack(mOtaUpdateCallBack);
        // A disconnected BLE link fails at once with -1. A disconnected SPP link starts connect()
        // and returns, and the flow resumes in onSppConnectSuccess.
        if (mDelegate == bleOtaDelegate && !BLEManager.getInstance().isConnected()) {
            logger.e("设备未连接，升级失败");
            mDelegate.onError(-1, false);
            return;
        } else if (mDelegate instanceof SppOtaDelegate) {
            if (!((SppOtaDelegate) mDelegate).mDelegate.isConnected()) {
                ((SppOtaDelegate) mDelegate).mDelegate.connect();
                return;
            }
        }
        // An empty or missing payload fails with code -2 before any state changes.
        if (bean.getValues() == null || bean.getValues().length == 0) {
            logger.e("无数据");
            mDelegate.onError(-2, false);
            return;
        }
        // An upgrade already in progress is resumed, and the new bean's data is not applied.
        if (mDelegate.isSync()) {
            logger.e("正在更新中...");
            mDelegate.resume();
            return;
        }
        logger.d("开始升级.....");
        // The data is handed over before the listener is registered; the status query 500 ms later
        // opens the protocol exchange.
        mDelegate.setPackageInfo(bean.getValues(), bean.getType());
        if (!isOtaUpgradeStatus) {
            logger.d("注册监听.....");
            registerOtaCallBack();
            isOtaUpgradeStatus = true;
        }
        logger.d("开始查询升级状态");
        sendMessage(WHAT_UPGRADE_STATUS, 500);
    }

    /**
     * Resets first, so the listener is gone before the stop command. The stop command is sent 100
     * ms later, and only if the BLE link is connected, even when SPP was the transport.
     */
    public void stopOtaUpgrade() {
        logger.d("取消OTA升级 stop");
        reset();
        if (BLEManager.getInstance().isConnected()) {
            sendMessage(WHAT_STOP_UPGRADE, 100);
        }
    }

    /**
     * Fixed SPP packet length sent in the subcontracting info exchange.
     */
    private int getSppLength() {
        return 900;
    }

    /**
     * SPP transport: commands and file data alike are written through ISppDelegate.writeByte.
     */
    public final class SppOtaDelegate extends OtaDelegate {
        /**
         * Device-reported max send length, set in onSubcontractingInfoExchange; it stays 0 until
         * that reply arrives.
         */
        public int maxLen;
        private ISppDelegate mDelegate;

        public SppOtaDelegate(BluetoothDevice device, SppDelegate.CallBack callBack) {
            super(true);
            mDelegate = new SppDelegate(device, callBack);
        }

        @Override
        public void CMD_GROUP_CHECK() {
            mDelegate.writeByte(OtaCmdWrapper.groupCheck().getData());
        }

        @Override
        public void CMD_START_UPGRADE(int totalPkg, int maxLen) {
            // The parameter maxLen goes second, and the device-reported this.maxLen goes third.
            mDelegate.writeByte(OtaCmdWrapper.startUpgrade(totalPkg, maxLen, this.maxLen).getData());
        }

        @Override
        public void CMD_SUBCONTRACTING_INFO_EXCHANGE() {
            OtaUpdate.this.sendMessage(WHAT_EXCHANGE, 500);
        }

        @Override
        public void CMD_UPGRADE_NOTIFICATION() {
            // Written before reset() because this class's reset releases the SPP delegate.
            mDelegate.writeByte(OtaCmdWrapper.upgradeNotification().getData());
            OtaUpdate.this.reset();
        }

        @Override
        public void CMD_UPGRADE_STATUS() {
            OtaUpdate.this.sendMessage(WHAT_UPGRADE_STATUS, 500);
        }

        @Override
        public void onFailSendMax() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void reset() {
            super.reset();
            // Releases the SPP delegate after the base reset.
            mDelegate.release();
        }

        @Override
        public void sendData(byte[] data) {
            sendData(data, false);
        }

        @Override
        public void stopUpgrade() {
            OtaUpdate.this.stopOtaUpgrade();
        }

        @Override
        public void sendData(byte[] data, boolean isNeedDelay) {
            // Same contract as the BLE variant: wrapped data with a 10 ms pause per packet, or raw
            // command bytes with no pause.
            if (isNeedDelay) {
                mDelegate.writeByte(OtaCmdWrapper.upgradeData(data).getData());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                mDelegate.writeByte(data);
            }
        }
    }
}
