package com.valvivia.zmoofit.sdk.constant;

/**
 * 功能列表
 */
public interface FunctionList {
}
