package com.valvivia.zmoofit.db.preferences.imp;

/**
 * @Description sharedPreferences读写接口
 */

public interface ISpValueCreator {
    /**
     * 获取字符串类型
     * @param key key标识
     * @param defValue 默认值
     * @return 读取的value值
     */
    String getString(String key, String defValue);

    /**
     * 获取整型
     * @return 读取的value值
     */
    int getInt(String key, int defValue);

    /**
     * 获取长整型
     */
    long getLong(String key, long defValue);

    /**
     * 获取布尔类型
     */
    boolean getBoolean(String key, boolean defValue);

    /**
     * 存
     */
    void putValue(String key, Object value);

    /**
     * 删
     */
    void remove(String key);
}
