package com.veldetra.sdk.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.veldetra.sdk.protocol.parser.EventParseHandler;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * SPP over a classic-Bluetooth RFCOMM socket. Bytes read from the device are OTA frames and go to
 * EventParseHandler.handleOtaEventBytes, without AES.
 */
@SuppressLint("MissingPermission")
public class SppDelegate implements ISppDelegate {

    /**
     * The standard Serial Port Profile service UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int READ_BUFFER_SIZE = 1024;

    public interface CallBack {
        void onSppConnectFail();

        void onSppConnectSuccess();
    }

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(SppDelegate.class);
    private final BluetoothDevice mDevice;
    private final CallBack mCallBack;
    private volatile BluetoothSocket mSocket;
    private volatile boolean isConnecting;
    private BluetoothSocket mConnectingSocket;
    private volatile int mConnectId;
    private Thread mReadThread;

    public SppDelegate(BluetoothDevice device, CallBack callBack) {
        this.mDevice = device;
        this.mCallBack = callBack;
    }

    /**
     * Does nothing while connected or connecting. The callback runs on the main thread.
     */
    @Override
    public synchronized void connect() {
        if (isConnected() || isConnecting) {
            return;
        }
        isConnecting = true;
        final int connectId = ++mConnectId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    synchronized (SppDelegate.this) {
                        if (connectId != mConnectId) {
                            closeQuietly(socket);
                            return;
                        }
                        mConnectingSocket = socket;
                    }
                    socket.connect();
                    synchronized (SppDelegate.this) {
                        if (connectId != mConnectId) {
                            closeQuietly(socket);
                            return;
                        }
                        mConnectingSocket = null;
                        mSocket = socket;
                        isConnecting = false;
                    }
                    logger.d("SPP连接成功:" + mDevice);
                    HandlerUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallBack != null && connectId == mConnectId) mCallBack.onSppConnectSuccess();
                        }
                    });
                } catch (IOException | SecurityException e) {
                    logger.e("SPP连接失败:" + e.getMessage());
                    closeQuietly(socket);
                    synchronized (SppDelegate.this) {
                        if (connectId != mConnectId) {
                            return;
                        }
                        mConnectingSocket = null;
                        isConnecting = false;
                    }
                    HandlerUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallBack != null) mCallBack.onSppConnectFail();
                        }
                    });
                }
            }
        }, "SppConnectThread").start();
    }

    @Override
    public boolean isConnected() {
        BluetoothSocket socket = mSocket;
        return socket != null && socket.isConnected();
    }

    @Override
    public synchronized void release() {
        mConnectId++;
        closeQuietly(mConnectingSocket);
        mConnectingSocket = null;
        isConnecting = false;
        BluetoothSocket socket = mSocket;
        mSocket = null;
        closeQuietly(socket);
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
    }

    /**
     * Does nothing unless connected, or when a read thread is already running. Each chunk read is
     * handled as one frame; the thread ends when the link closes.
     */
    @Override
    public synchronized void startReadThread() {
        final BluetoothSocket socket = mSocket;
        if (socket == null || (mReadThread != null && mReadThread.isAlive())) {
            return;
        }
        mReadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[READ_BUFFER_SIZE];
                try {
                    InputStream inputStream = socket.getInputStream();
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byte[] frame = new byte[len];
                        System.arraycopy(buffer, 0, frame, 0, len);
                        logger.d("SPP收到数据:" + ByteDataConvertUtil.bytesToHexString(frame));
                        try {
                            EventParseHandler.handleOtaEventBytes(frame);
                        } catch (RuntimeException e) {
                            logger.e("SPP数据解析失败:" + e.getMessage());
                        }
                    }
                } catch (IOException e) {
                    logger.d("SPP读取结束:" + e.getMessage());
                }
            }
        }, "SppReadThread");
        mReadThread.start();
    }

    /**
     * Errors are logged; nothing is sent when not connected.
     */
    @Override
    public void writeByte(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            logger.e("SPP未连接,无法发送数据");
            return;
        }
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            logger.d("SPP发送数据:" + ByteDataConvertUtil.bytesToHexString(data));
        } catch (IOException e) {
            logger.e("SPP发送数据失败:" + e.getMessage());
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
