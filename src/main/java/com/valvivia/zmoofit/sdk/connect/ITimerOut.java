package com.valvivia.zmoofit.sdk.connect;

/**
 * 超时接口
 */
interface ITimerOut {
}
