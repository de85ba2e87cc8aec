package com.valvivia.zmoofit.moudle.home.model;

/**
 * 体温详情页模型
 *
 */
public interface BodyTemperatureDetailsModel {
}
