/*
 * Process-wide holder of the storage backend that preference entries read and write through, fixed
 * to an MMKVCreator.
 */
package com.valvivia.zmoofit.db.preferences.base;

import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

/**
 * @Description SharedPreferences工具类
 */

public class SpUtils {

  public ISpValueCreator creator;

  public static class SingletonHolder {
    /**
     * Created on first access to SingletonHolder, which the JVM initializes once even under
     * concurrent calls, so MMKV is first touched at the first getInstance.
     */
    public static final SpUtils instance = new SpUtils();
    public static SpUtils getInstance() { return instance; }
  }

  public static SpUtils getInstance() {
    return SpUtils.SingletonHolder.getInstance();
  }

  private SpUtils() {
    creator = new MMKVCreator();
  }

  public ISpValueCreator getCreator() {
    return creator;
  }
}
