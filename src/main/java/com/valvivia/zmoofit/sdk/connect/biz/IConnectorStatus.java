package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 连接器连接状态
 */

public interface IConnectorStatus {

}
