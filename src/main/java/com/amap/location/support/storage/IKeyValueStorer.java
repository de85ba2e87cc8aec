/*
 * Integer key-value storage whose getInt returns the given default for a missing key; commit is a
 * separate call from putInt.
 */
package com.amap.location.support.storage;

public interface IKeyValueStorer {
    /**
     * 获取int属性值
     */
    int getInt(String key, int defaultValue);

    /**
     * 保存属性值
     */
    void putInt(String key, int value);

    void commit();
}
