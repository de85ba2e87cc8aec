package com.valvivia.zmoofit.sdk.connect;

/**
 * 同步数据超时
 */
public interface ISyncDataTimeOut {
}
