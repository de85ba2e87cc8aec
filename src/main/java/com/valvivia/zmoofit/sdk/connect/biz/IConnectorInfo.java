/*
 * Read-only view of a connector's name, address and connection state.
 */
package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 连接器接口信息
 */
public interface IConnectorInfo {
    String getName();

    String getAddress();

    boolean isConnected();
}
