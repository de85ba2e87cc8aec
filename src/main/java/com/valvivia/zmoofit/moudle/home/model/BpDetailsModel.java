package com.valvivia.zmoofit.moudle.home.model;

/**
 * 血压详情页模型
 *
 */
public interface BpDetailsModel {
}
