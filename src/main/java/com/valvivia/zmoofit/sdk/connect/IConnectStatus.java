package com.valvivia.zmoofit.sdk.connect;

/**
 * 设备连接状态类
 */
interface IConnectStatus {
}
