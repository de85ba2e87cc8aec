/*
 * Holds one preference key, its backend and the value given at construction. save writes that
 * value, put writes any other value under the same key, and remove deletes it.
 */
package com.valvivia.zmoofit.db.preferences.base;

import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

public abstract class BaseSpEntry<T> {

  public ISpValueCreator creator;
  public String key;
  /**
   * Serves both as the value save writes and as the default each subclass get returns when the key
   * is absent.
   */
  public Object value;

  public BaseSpEntry(ISpValueCreator creator, String key, Object value) {
    this.creator = creator;
    this.key = key;
    this.value = value;
  }

  /**
   * 将添加进来的value值存储到sp中
   */
  public void save() {
    put(value);
  }

  /**
   * 将传入的value按entry中的key值存储到sp中，value为空时不存储
   */
  public void put(Object value) {
    if (null == value) return;
    creator.putValue(key, value);
  }

  /**
   * 删除sp中这个key的值，之后读取返回默认值
   */
  public void remove() {
    creator.remove(key);
  }

}
