package com.valvivia.zmoofit.util.map.biz;

/**
 * 封装一部分高德相关的初始化和配置
 */
public interface IMapLocationClientWrapper {
}
