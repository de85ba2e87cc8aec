/*
 * Queues outgoing BaseCmd objects and writes them to the GATT write characteristic one at a time,
 * holding back the next command until the device answers or a timeout passes. addCmdData sends
 * connection-priority, some OTA and CustomBigCmd commands straight out and puts the rest in a
 * DataSender queue. The queue calls execute, which runs handledCmd while waitForResponse is false.
 * handledCmd sets mIsSendingCmdData, writes the bytes and posts a delayed timeout on the main
 * looper. receiverDeviceData clears the flag and removes that timeout when a reply arrives, or
 * after multi-pack reassembly finishes; several of these steps run under lock because GATT
 * callbacks and the handler touch the same flags.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

/**
 * 数据处理
 */
abstract class BytesDataConnect extends BaseConnect {


    private static final String TAG = "数据处理--->>>";

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(BytesDataConnect.class);


    /**
     * Guards the check-then-post of the timeout in handledCmd against the flag clearing in
     * receiverDeviceData, so a reply that has already been handled leaves no stale timeout behind.
     */
    private final Object lock = new Object();
    /**
     * 是否正在处理上一条蓝牙返回的数据
     */
    private boolean isHandledOnMainThread = false;

    /**
     * 是否正在发送指令
     */
    private boolean mIsSendingCmdData = false;

    /**
     * 超时
     */
    private static final int WHAT_SEND_NO_ANSWER_TIMEOUT = 1;

    /**
     * 设备仍在处理数据时, 再次等待应答的延迟时间
     */
    private static final long TIME_SEND_TIMEOUT_MSG = 2000;

    /**
     * 处理指令, 等待蓝牙处理,延迟次数
     */
    private int mHandlingDelay = 0;
    /**
     * 处理指令, 等待蓝牙处理,最大次数
     */
    private final int MAX_HAND_DELAY_COUNT = 3;


    /**
     * Runs on the main looper and owns the no-answer timeout: when it fires it either extends the
     * wait or releases the queue for the next command.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case WHAT_SEND_NO_ANSWER_TIMEOUT: {
                    //仍在处理数据时继续等待, 否则允许发送下一条指令
                    if (isHandledOnMainThread && mHandlingDelay < MAX_HAND_DELAY_COUNT) {
                        // A reply is still being assembled, so the wait is extended by 2000 ms up
                        // to MAX_HAND_DELAY_COUNT times; with 3 extensions that adds at most 6000
                        // ms after the first delay before the queue is forced free.
                        mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, TIME_SEND_TIMEOUT_MSG);
                        mHandlingDelay++;
                    } else {
                        // Clearing the sending flag makes waitForResponse false so the next queued
                        // command can run; the delay counter is reset so the next command gets its
                        // full set of extensions.
                        mIsSendingCmdData = false;
                        isHandledOnMainThread = false;
                        mHandlingDelay = 0;
                    }


                }
                break;
            }
        }
    };


    /**
     * 数据队列
     */
    private DataSender<BaseCmd> mSender = new DataSender<BaseCmd>() {

        // Reports whether a sent command is still awaiting its reply or timeout.
        @Override
        public boolean waitForResponse() {
            return mIsSendingCmdData;
        }

        // Each command the queue hands out goes through handledCmd.
        @Override
        public void execute(BaseCmd baseCmd, IProvider<BaseCmd> provider) {
            handledCmd(baseCmd);
        }

        // Ignores the given command and answers only from the connection and characteristic state.
        @Override
        public boolean isCanSendCmd(BaseCmd baseCmd) {

            return BytesDataConnect.this.isCanSendCmd();
        }
    };


    /**
     * 构造方法
     */
    public BytesDataConnect() {


        // Add and remove events are ignored; only a queue clear is logged.
        mSender.setCallBack(new CallBack<BaseCmd>() {

            @Override
            public void onQueueAdded(BaseCmd content) {

            }

            @Override
            public void onQueueRemoved(BaseCmd content) {

            }

            @Override
            public void onQueueClear() {
                logger.d("onQueueClear:");
            }
        });


    }

    /**
     * 销毁
     */
    private void destroy() {
        // Removing all handler messages with a null token also drops any pending timeout, so
        // nothing fires after teardown.
        mSender.cancelPoll();
        mIsSendingCmdData = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 特征写入成功
     *
     * @param data 发送写入的数据
     */
    private void deviceResponseOnLastSend(byte[] data) {

        // A completed characteristic write is only logged; it does not release the queue, which
        // waits for a notification or the timeout.
        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] onDeviceResponseOnLastSend( " + ByteDataConvertUtil.bytesToHexString(data) + ")");
        }
        logger.d("特征写入数据数据 262行  移除未响应延迟信息");
        logger.d("特征写入数据成功:" + ByteDataConvertUtil.bytesToHexString(data));

    }

    /**
     * 处理队列指令
     *
     * @param baseCmd
     */
    private void handledCmd(BaseCmd baseCmd) {
        // A null command clears the sending flag so the queue is not left blocked.
        if (baseCmd == null) {
            logger.d("队列数据为空 103行");
            mIsSendingCmdData = false;
            return;
        } else {
            logger.d("开始执行cmd:" + (int) baseCmd.getCmdId() + " key" + (int) baseCmd.getKey());
        }
        //判断超时  不处理
        if (System.currentTimeMillis() - baseCmd.getAddTaskTime() >= BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandAliveTime) {
            // A command that sat in the queue at least mCommandAliveTime is dropped, e.g. added at
            // 1000 ms, alive time 5000, executed at 6000: 6000 - 1000 >= 5000, so it is skipped
            // and the flag cleared.
            logger.d("队列执行时间超出最大时间不处理");
            mIsSendingCmdData = false;
            return;
        }
        //开始处理指令
        mIsSendingCmdData = true;
        // The no-answer timeout comes from config, except MessageCmd, which always waits 2000 ms.
        long delayTime = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandTimeOutDelay;
        //消息传输必须2秒
        if (baseCmd instanceof MessageCmd) {
            delayTime = 2000;
        }
        //写入数据
        boolean isSendSuccess;
        // Multi-pack commands are written chunk by chunk; all others are a single write of
        // getData().
        if (baseCmd instanceof MultiPackCmd) {
            isSendSuccess = sendMultiPackCmd((MultiPackCmd) baseCmd);
        } else {
            isSendSuccess = writeBytes(baseCmd.getData());
        }
        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] send => " + ByteDataConvertUtil.bytesToHexString(baseCmd.getData()));
        }

        if (isSendSuccess) {
            logger.d("写入数据成功 115 发送未响应延迟信息");
            logger.d("写入数据成功:" + ByteDataConvertUtil.bytesToHexString(baseCmd.getData()));
            SystemEventWrapper.onDebugCallBack(true, baseCmd.getData());
            //等待设备应答, 超时后允许发送下一条指令
            synchronized (lock) {
                // Posts the timeout only if no reply has cleared the flag since the write; the
                // lock makes this check and the post one step relative to receiverDeviceData.
                if (mIsSendingCmdData) {
                    mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, delayTime);
                }
            }

        } else {
            // On a failed write the flag is cleared at once so the queue moves on; the fail
            // listener is told only while the link is still connected and ready.
            logger.e("写入数据失败 118");
            logger.e("写入数据失败:" + ByteDataConvertUtil.bytesToHexString(baseCmd.getData()));
            mIsSendingCmdData = false;
            LogUtil.e(TAG + "[BytesDataConnect] send failed ( " + ByteDataConvertUtil.bytesToHexString(baseCmd.getData()) + ")");
            if (isConnectedAndReady()) {
                CmdFailListener cmdFailListener = ConfigListener.mConfigCmdFailListener;
                if (cmdFailListener != null) {
                    cmdFailListener.onCmdSendFailed(baseCmd);
                }
            }

        }


    }


    /**
     * Builds a text dump of the throwable's stack trace followed by the trace of each cause in its
     * chain, for the log file.
     */
    private String printThrowable(Throwable e) {
        //e一定不为空
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        e.printStackTrace(pw);
        //cause可能为空
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        return stringWriter.toString();
    }

    /**
     * 接收数据 回调
     *
     * @param data
     */
    private void receiverDeviceData(byte[] data) {
        //实时接口
        if (Utils.isDeviceRealtimeReporting(data)) {
            // Real-time reports go to the callbacks but do not touch the sending state, since they
            // are not answers to a queued command.
            SystemEventWrapper.onDebugCallBack(false, data);
            SystemEventWrapper.onSystemEventCallBack(data);
        } else {
            //处理数据
            SystemEventWrapper.onDebugCallBack(false, data);
            SystemEventWrapper.onSystemEventCallBack(data);
            BLEProtocolUtil.getInstance().writeBlueFile("接收到蓝牙数据:" + ByteDataConvertUtil.bytesToHexString(data));
            synchronized (lock) {
                try {
                    // Marks a reply as being handled, so a timeout firing meanwhile extends the
                    // wait rather than releasing the queue.
                    isHandledOnMainThread = true;
                    logger.d("我正在处理中....");
                    logger.d("收到数据 262行  移除未响应延迟信息");

                    //不是多包才处理
                    if (!Utils.isLargePackage(data)) {
                        // A single-packet reply completes the exchange: the flag is cleared and
                        // the pending timeout cancelled right away.
                        mIsSendingCmdData = false;
                        mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                        isHandledOnMainThread = false;
                        logger.d("处理完成了..");
                    } else {
                        //多包 进行拼包处理
                        logger.d("处理多包 等待..");
                        // For a multi-pack reply the release waits until MultiPackParseUtil calls
                        // back after reassembly; until then the timeout handler keeps extending,
                        // up to its limit.
                        MultiPackParseUtil.getInstance().setCallBack(() -> {
                            mIsSendingCmdData = false;
                            mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                            mHandlingDelay = 0;
                            isHandledOnMainThread = false;
                            logger.d("处理完成了..");
                        });
                    }

                } catch (Exception e) {

                    // On any exception the trace is written to the log file and both flags are
                    // cleared so the queue does not stay blocked.
                    BLEProtocolUtil.getInstance().writeBlueFile("处理接收蓝牙数据出现异常:" + this.printThrowable(e));
                    isHandledOnMainThread = false;
                    mIsSendingCmdData=false;
                }
            }
        }


    }

    /**
     * 发送多包命令
     *
     * @param multiPackCmd
     * @return
     */
    private boolean sendMultiPackCmd(MultiPackCmd multiPackCmd) {

        // Writes the chunks in list order and returns true only if every chunk was written; an
        // empty list returns true without writing.
        List<byte[]> data = multiPackCmd.getMultiPackData();

        int num = data.size();

        boolean isSuc = true;

        // One retry budget of 10 is shared across all chunks, e.g. 3 failures on chunk 2 and 8 on
        // chunk 5 make the 11th failure abort the whole send.
        int send_retryTime = 0;


        for (int index = 0; index < data.size() && isSuc; index++) {

            byte[] send_data = data.get(index);

            boolean sendSuc = writeBytes(send_data);

            // Pauses 20 ms after every write attempt, successful or not, before the next chunk.
            sleepMs(20);

            if (!sendSuc && BluetoothUtil.isBluetoothOpened()) {

                logger.d("写入数据失败,开始重试" + ByteDataConvertUtil.bytesToHexString(send_data));

                if (send_retryTime < 10) {

                    send_retryTime++;

                    sleepMs(300);

                    // Stepping the index back makes the loop resend the same chunk after a 300 ms
                    // pause.
                    index--;

                    continue;

                } else {

                    isSuc = false;
                }

            } else if (!sendSuc) {

                // When Bluetooth is off a failed chunk aborts immediately without retries.
                isSuc = false;
            }

        }


        return isSuc;
    }

    /**
     * 睡眠
     *
     * @param ms time
     */

    private final void sleepMs(int ms) {

        try {
            // An interrupt ends the sleep early and is only printed; the caller continues as if it
            // had slept.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 写入数据 发送
     *
     * @param data 要写入的数据
     * @return 是否成功
     */
    private boolean writeBytes(byte[] data) {

        // Returns false without touching the characteristic when the link is not connected and
        // ready.
        if (!isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }
        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            characteristic.setValue(data);

            // The characteristic must allow write or write-without-response; otherwise the value
            // is set but nothing is sent.
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE)) == 0) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic.properties error!");
                return false;
            }

            // Uses whatever write type the characteristic already carries, unlike
            // writeBytesNoResponse, which forces one.
            boolean write = getGatt().writeCharacteristic(characteristic);
            if (!write) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), writeCharacteristic() error!");
            }
            return write;
        } else {
            LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic error!");
            return false;
        }
    }

    /**
     * Same checks as writeBytes, but sets WRITE_TYPE_NO_RESPONSE on the characteristic before
     * writing.
     */
    private boolean writeBytesNoResponse(byte[] data) {

        if (!isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }
        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            characteristic.setValue(data);

            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE)) == 0) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic.properties error!");
                return false;
            }

            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

            boolean write = getGatt().writeCharacteristic(characteristic);
            if (!write) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), writeCharacteristic() error 2!");
            }
            return write;
        } else {
            LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic error!");
            return false;
        }
    }


    /**
     * 数据处理类 增加数据
     *
     * @param baseCmd 数据
     */
    public void addCmdData(BaseCmd baseCmd) {

        // Null commands are ignored.
        if (baseCmd != null) {
            //优先级指令
            if (baseCmd instanceof ConnectionPriorityCmd) {
                // Connection-priority commands are applied directly on the Gatt when one exists
                // and are never queued or written.
                if (getGatt() != null) {
                    getGatt().requestConnectionPriority(((ConnectionPriorityCmd) baseCmd).getConnectionPriority());
                }
                return;
            }
            //cmdId 为 4 的 OTA 指令直接写入
            if (baseCmd instanceof OtaCmd && baseCmd.getCmdId() == 0x04) {

                // OTA commands with cmdId 0x04 and CustomBigCmd bypass the queue and the sending
                // flag, so they can go out while a queued command is still awaiting its reply.
                writeBytes(baseCmd.getData());
                return;
            }

            //大数据指令直接写入
            if (baseCmd instanceof CustomBigCmd) {
                writeBytes(baseCmd.getData());
                return;
            }


            //设置添加时间
            baseCmd.setAddTaskTime(System.currentTimeMillis());

            if (baseCmd instanceof OtaCmd) {
                // OTA and phone commands use addCmd with an extra true argument, messages use
                // addCmd2Last, and all others plain addCmd.
                mSender.addCmd(baseCmd, true);


            } else if (baseCmd instanceof PhoneCmd || baseCmd instanceof PhoneOffCmd) {
                mSender.addCmd(baseCmd, true);
            } else if (baseCmd instanceof MessageCmd) {
                mSender.addCmd2Last(baseCmd, true);
            } else {
                mSender.addCmd(baseCmd);

            }
        }


    }

    /**
     * 特征写入完成的回调
     *
     * @param gatt           gatt
     * @param characteristic characteristic
     */
    @Override
    public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A write completion only logs the value written.
        deviceResponseOnLastSend(characteristic.getValue());
    }

    /**
     * 和设备连接上并且设备基本通信功能已经准备好了的回调
     *
     * @param address address
     */
    @Override
    public void callOnConnectedAndReady(String address) {

    }

    /**
     * 设备回应回调
     *
     * @param gatt           gatt
     * @param characteristic characteristic
     */
    @Override
    public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // Every notification from the device is routed to receiverDeviceData.
        receiverDeviceData(characteristic.getValue());

    }

    /**
     * 是否能发送命令
     *
     * @return true 可以
     */
    public boolean isCanSendCmd() {

        // Sending needs a connected, ready link and a write characteristic.
        if (!isConnectedAndReady()) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }

        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            return true;
        } else {
            return false;
        }

    }

}
