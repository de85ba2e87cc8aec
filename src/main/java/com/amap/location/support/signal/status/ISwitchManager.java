/*
 * Switch contract the scanners use through AmapContext.getSwitchManager() to add and remove
 * StatusChangeListener instances.
 */
package com.amap.location.support.signal.status;

/**
 * 用于管理设置开关的查询和监听
 */

public interface ISwitchManager {

    boolean isSwitchOn();

    void removeStatusChangeListener(StatusChangeListener listener);

    void addStatusChangeListener(StatusChangeListener listener);
}
