package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 连接器包装器
 *
 */
public interface IConnectDelegateWrapper {
}
