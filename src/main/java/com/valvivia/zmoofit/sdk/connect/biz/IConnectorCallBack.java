package com.valvivia.zmoofit.sdk.connect.biz;

/**
 * 数据返回回调接口
 */
public interface IConnectorCallBack {
}
