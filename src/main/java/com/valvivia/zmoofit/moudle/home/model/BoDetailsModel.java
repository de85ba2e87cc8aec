package com.valvivia.zmoofit.moudle.home.model;

/**
 * 血氧详情页模型
 *
 */
public interface BoDetailsModel {
}
