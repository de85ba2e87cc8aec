package com.valvivia.zmoofit.sdk.bean;

/**
 * 天气 实体bean
 */

public class Weather {
}
