package com.valvivia.zmoofit.sdk.constant;

/**
 * SDK 常量
 */
public final class SDKConstant {

}
