package com.valvivia.zmoofit.moudle.home.model;

/**
 * 血糖详情页模型
 *
 */
public interface BloodSugarDetailsModel {
}
