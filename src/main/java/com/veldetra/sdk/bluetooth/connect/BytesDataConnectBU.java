/*
 * Queues outgoing commands and lets only one be in flight at a time; replies from the device
 * release the next one. A DataSender polls the queue, asks waitForResponse, which reads
 * mIsSendingCmdData, and calls handledCmd to write. A successful write sets that flag and posts a
 * no-answer timeout. Any non-realtime reply, or the end of multi-packet assembly, clears the flag.
 * The flag, its timeout messages and the multi-packet fallback all share the main-thread Handler
 * and the lock object, so code that sets or clears the flag must also deal with the pending
 * messages.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.veldetra.sdk.bean.ConnectionPriorityCmd;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.config.CmdFailListener;
import com.veldetra.sdk.config.ConfigListener;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.SystemEventWrapper;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.data.CustomBigCmd;
import com.veldetra.sdk.protocol.data.MessageCmd;
import com.veldetra.sdk.protocol.data.MultiPackCmd;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.protocol.data.PhoneCmd;
import com.veldetra.sdk.protocol.data.PhoneOffCmd;
import com.veldetra.sdk.queue.CallBack;
import com.veldetra.sdk.queue.DataSender;
import com.veldetra.sdk.queue.IProvider;
import com.veldetra.sdk.util.BluetoothUtil;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

abstract class BytesDataConnectBU extends BaseConnect {

    /**
     * Used both as the reply timeout for MessageCmd and as the interval between re-posts of the
     * timeout while a large reply is still being assembled.
     */
    private static final long TIME_SEND_TIMEOUT_MSG = 2000;
    private static final int WHAT_SEND_NO_ANSWER_TIMEOUT = 1;
    private static final String TAG = "数据处理--->>>";

    /**
     * Number of extra 2000 ms waits allowed while a multi-packet reply is assembled. With 3, the
     * send flag is forced free at most 6000 ms after the first timeout fires.
     */
    private final int MAX_HAND_DELAY_COUNT = 3;

    private final Handler mHandler;
    private DataSender<BaseCmd> mSender;
    private LogUtil.Logger logger = LogUtil.Logger.getLogger(BytesDataConnectBU.class);

    /**
     * Serves as the monitor between the send and receive paths, and also as the Handler token for
     * the 10 s multi-packet fallback, so removeCallbacksAndMessages(lock) cancels only that
     * fallback.
     */
    private final Object lock = new Object();

    /**
     * True from the moment a large-package reply arrives until its assembly completes or is
     * abandoned. While it is set, the timeout handler extends the wait instead of freeing the
     * queue.
     */
    private boolean isHandledOnMainThread = false;
    private boolean mIsSendingCmdData = false;
    private int mHandlingDelay = 0;

    public BytesDataConnectBU() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_SEND_NO_ANSWER_TIMEOUT:
                        // If a multi-packet reply is still in progress, the timeout re-posts
                        // itself and counts up. Otherwise, or after the third extension, it frees
                        // the queue for the next command and resets the counter.
                        if (isHandledOnMainThread && mHandlingDelay < MAX_HAND_DELAY_COUNT) {
                            mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, TIME_SEND_TIMEOUT_MSG);
                            mHandlingDelay++;
                        } else {
                            mIsSendingCmdData = false;
                            isHandledOnMainThread = false;
                            mHandlingDelay = 0;
                        }
                        break;
                    default:
                        break;
                }

            }
        };

        mSender = new DataSender<BaseCmd>() {
            @Override
            public boolean waitForResponse() {
                return mIsSendingCmdData;
            }

            @Override
            public void execute(BaseCmd cmd, IProvider<BaseCmd> provider) {
                handledCmd(cmd);
            }

            @Override
            public boolean isCanSendCmd(BaseCmd cmd) {
                return BytesDataConnectBU.this.isCanSendCmd();
            }
        };


        mSender.setCallBack(new CallBack<BaseCmd>() {
            @Override
            public void onQueueAdded(BaseCmd value) {

            }

            @Override
            public void onQueueClear() {
                logger.d("onQueueClear:");
            }

            @Override
            public void onQueueRemoved(BaseCmd value) {
            }
        });
    }

    private void destroy() {
        mSender.cancelPoll();
        mIsSendingCmdData = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        deviceResponseOnLastSend(characteristic.getValue());
    }

    @Override
    public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        receiverDeviceData(characteristic.getValue());
    }



    /**
     * Only logs. Completion of a GATT write does not release the queue; only an incoming
     * notification or a timeout does.
     */
    private void deviceResponseOnLastSend(byte[] value) {

        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] onDeviceResponseOnLastSend( " + ByteDataConvertUtil.bytesToHexString(value) + ")");
        }
        logger.d("特征写入数据数据 262行  移除未响应延迟信息");
        logger.d("特征写入数据成功:" + ByteDataConvertUtil.bytesToHexString(value));
    }

    /**
     * The queue calls this before it dispatches. The checks match the first two in writeBytes: a
     * connected, ready link and a write characteristic that is present.
     */
    public boolean isCanSendCmd() {
        if (!isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }

        final int properties = characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE;
        if (properties > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Runs for each command taken from the queue. A null command just frees the send flag.
     * Ordinary commands older than mCommandAliveTime are dropped without writing: with an alive
     * time of 10000 ms, a command added 12000 ms ago is skipped. CustomBigCmd is exempt from this
     * age check.
     */
    private void handledCmd(BaseCmd cmd) {
        if (cmd == null) {
            logger.d("队列数据为空 103行");
            mIsSendingCmdData = false;
            return;
        }

        logger.d("开始执行cmd:" + cmd.getCmdId() + " key" + cmd.getKey());

        boolean isOtaCmd = cmd instanceof CustomBigCmd;
        long commanTime = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandAliveTime;

        if (!isOtaCmd && (System.currentTimeMillis() - cmd.getAddTaskTime()) >= commanTime) {

            logger.d("队列执行时间超出最大时间不处理");
            mIsSendingCmdData = false;
            return;
        }

        // Set before writing, so waitForResponse blocks further dispatch even while a multi-packet
        // write sleeps between packets.
        mIsSendingCmdData = true;


        long timeOut = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandTimeOutDelay;

        if (cmd instanceof MessageCmd) {
            timeOut = TIME_SEND_TIMEOUT_MSG;
        }

        boolean result;
        if (cmd instanceof MultiPackCmd) {
            result = sendMultiPackCmd((MultiPackCmd) cmd);
        } else {
            result = writeBytes(cmd.getData());
        }

        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] send => " + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
        }
        if (result) {
            logger.d("写入数据成功 115 发送未响应延迟信息");

            logger.d("写入数据成功:" + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
            SystemEventWrapper.onDebugCallBack(true, cmd.getData());
            // The flag is rechecked under the lock because a reply handled in receiverDeviceData
            // may already have cleared it. A timeout posted after that point would later free the
            // next command's send early.
            synchronized (lock) {
                if (mIsSendingCmdData) {
                    mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, timeOut);
                }
            }
        } else {
            logger.e("写入数据失败 118");
            logger.e("写入数据失败:" + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
            mIsSendingCmdData = false;
            LogUtil.e(TAG + "[BytesDataConnect] send failed ( " + ByteDataConvertUtil.bytesToHexString(cmd.getData()) + ")");
            // A failed write on a lost link frees the queue quietly. The configured fail listener
            // is notified only while the connection is still ready.
            if (!isConnectedAndReady()) {
                return;
            }
            CmdFailListener cmdFailListener = ConfigListener.mConfigCmdFailListener;
            if (cmdFailListener != null) {
                cmdFailListener.onCmdSendFailed(cmd);
            }
        }




    }

    /**
     * Builds the stack trace text, then appends the trace of each nested cause, for the Bluetooth
     * log file.
     */
    private String printThrowable(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        Throwable throwable = tr.getCause();
        while (throwable != null) {
            throwable.printStackTrace(pw);
            throwable = throwable.getCause();
        }
        pw.close();
        String result = sw.toString();
        return result;
    }

    /**
     * Realtime reports are passed to the debug and system-event callbacks and change no send
     * state. Every other notification is also passed on and logged, and then counts as the reply
     * to the command in flight.
     */
    private void receiverDeviceData(byte[] value) {
        if (Utils.isDeviceRealtimeReporting(value)) {
            SystemEventWrapper.onDebugCallBack(false, value);
            SystemEventWrapper.onSystemEventCallBack(value);
            return;
        }

        SystemEventWrapper.onDebugCallBack(false, value);
        SystemEventWrapper.onSystemEventCallBack(value);

        BLEProtocolUtil.getInstance().writeBlueFile("接收到蓝牙数据:" + ByteDataConvertUtil.bytesToHexString(value));

        synchronized (lock) {
            try {
                {
                    isHandledOnMainThread = true;
                    logger.d("我正在处理中....");

                    logger.d("收到数据 262行  移除未响应延迟信息");
                    // A normal single-packet reply ends the wait at once. The flag is cleared and
                    // the pending timeout is removed.
                    if (!Utils.isLargePackage(value)) {
                        mIsSendingCmdData = false;
                        mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                        isHandledOnMainThread = false;
                        logger.d("处理完成了..");
                        return;
                    }

                    logger.d("处理多包 等待..");
                    // For a large package the flag stays set until the parser calls back. The
                    // callback clears the flag, removes both the timeout and the lock-tagged
                    // fallback, and resets the extension counter.
                    MultiPackParseUtil.getInstance().setCallBack(() -> {
                        mIsSendingCmdData = false;
                        mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                        mHandler.removeCallbacksAndMessages(lock);
                        mHandlingDelay = 0;
                        isHandledOnMainThread = false;
                        logger.d("处理完成了..");
                    });
                    // Fallback if assembly never completes. Ten seconds after this reply, the send
                    // flag is forced free when it is still set. It is tagged with lock so the
                    // completion callback can cancel it.
                    mHandler.postAtTime(() -> {
                        if (mIsSendingCmdData) {
                            mIsSendingCmdData = false;
                            isHandledOnMainThread = false;
                            logger.e("多包解析超时，强制释放蓝牙发送锁");
                        }
                    }, lock, SystemClock.uptimeMillis() + 10 * 1000);
                }

            } catch (Exception e) {
                BLEProtocolUtil.getInstance().writeBlueFile("处理接收蓝牙数据出现异常:" + printThrowable(e));
                isHandledOnMainThread = false;
                mIsSendingCmdData = false;
            }
        }
    }


    /**
     * Writes every packet in order on the calling thread. A failed write while Bluetooth is on
     * retries the same packet after 300 ms. Up to 10 retries are shared by the whole command, and
     * the 11th failure stops with false. A failed write while Bluetooth is off stops with false.
     */
    private boolean sendMultiPackCmd(MultiPackCmd cmd) {
        List<byte[]> bytes = cmd.getMultiPackData();
        boolean result = true;
        int size = bytes.size();


        int mPacketIndex = 0;
        // Long commands pace faster. 100 packets sleep 5 ms after each write, while 64 packets or
        // fewer sleep 20 ms each.
        int sleepTime = size > 64 ? 5 : 20;

        int errorCount = 0;
        while (mPacketIndex < bytes.size() && result) {
            byte[] newBytes = bytes.get(mPacketIndex);
            boolean written = writeBytes(newBytes);
            sleepMs(sleepTime);
            // The pacing sleep runs after every write, failed ones included, so a retried packet
            // waits 20 ms plus 300 ms (or 5 ms plus 300 ms) before it is written again.
            if (!written && BluetoothUtil.isBluetoothOpened()) {
                logger.d("写入数据失败,开始重试" + ByteDataConvertUtil.bytesToHexString(newBytes));
                if (errorCount < 10) {
                    errorCount++;
                    sleepMs(300);
                    // retry the same packet
                    continue;
                }
                result = false;
            } else if (!written) {
                result = false;
            }
            // Reached on success or on a final failure. On a final failure result is false, so the
            // loop ends after this increment.
            mPacketIndex++;
        }
        return result;
    }

    private final void sleepMs(int clickTimeout) {
        try {
            Thread.sleep(clickTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the result of BluetoothGatt.writeCharacteristic, which reports only whether the
     * write request was started. The GATT write callback reports its outcome later.
     */
    private boolean writeBytes(byte[] value) {
        if (!isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }

        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            // The value is placed on the characteristic before the property check. A
            // characteristic that offers neither WRITE nor WRITE_NO_RESPONSE is then rejected
            // without a write.
            characteristic.setValue(value);
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic.properties error!");
                return false;
            }
            boolean result = getGatt().writeCharacteristic(characteristic);
            if (!result) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), writeCharacteristic() error!");
            }
            return result;
        }

        LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic error!");
        return false;
    }


    /**
     * Routes a command by type. A connection-priority request is applied to the GATT at once and
     * never queued. An OtaCmd with id 0x04 is written directly, past the queue and its in-flight
     * gate. Other OTA and phone commands use addCmd with true, MessageCmd goes through
     * addCmd2Last, and everything else uses plain addCmd.
     */
    public void addCmdData(BaseCmd cmd) {
        if (cmd == null) {
            return;
        }

        if (cmd instanceof ConnectionPriorityCmd) {
            if (getGatt() != null) {
                getGatt().requestConnectionPriority(((ConnectionPriorityCmd) cmd).getConnectionPriority());
            }
            return;
        }

        if ((cmd instanceof OtaCmd)) {

            if (cmd.getCmdId() == (byte) 0x04) {
                writeBytes(cmd.getData());
                return;
            }

            // The add time stamped here is what handledCmd compares with mCommandAliveTime to drop
            // stale commands.
            cmd.setAddTaskTime(System.currentTimeMillis());
            mSender.addCmd(cmd, true);
            return;
        }

        cmd.setAddTaskTime(System.currentTimeMillis());

        if (cmd instanceof PhoneCmd || cmd instanceof PhoneOffCmd) {
            mSender.addCmd(cmd, true);
            return;
        }

        if (cmd instanceof MessageCmd) {
            mSender.addCmd2Last(cmd, true);
            return;
        }

        mSender.addCmd(cmd);
    }

    @Override
    public void callOnConnectedAndReady(String deviceAddress) {
    }

}
