package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 连接器容器接口
 */
public interface IConnectorManager {

}
