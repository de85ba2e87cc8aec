package com.valvivia.zmoofit.sdk.constant;

/**
 * 指令集
 */
public interface SdkCmdConstant {
}
