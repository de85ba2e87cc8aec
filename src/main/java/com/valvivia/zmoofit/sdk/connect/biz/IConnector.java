package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 连接器接口
 */
public interface IConnector {

    /**
     * Declares no members, so implementing it adds no required methods.
     */
    interface IConnectorInit {

    }

    String getId();

    /**
     * 连接通道
     *
     * @param address
     */
    void connect(String address);

    /**
     * 断开连接
     *
     * @param address
     */
    void disconnect(String address);

}
