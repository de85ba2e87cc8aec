package com.veldetra.sdk.spp;

/**
 * 经典蓝牙 SPP 通道
 */
public interface ISppDelegate {

    /**
     * Opens the link in the background; the result comes through the delegate's callback.
     */
    void connect();

    boolean isConnected();

    /**
     * Closes the link and ends the read thread.
     */
    void release();

    /**
     * Starts reading what the device sends over the link.
     */
    void startReadThread();

    void writeByte(byte[] data);
}
