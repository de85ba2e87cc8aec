/*
 * Long preference entry: get reads the key through the creator and falls back to the value given
 * at construction.
 */
package com.valvivia.zmoofit.db.preferences.impl;

import com.valvivia.zmoofit.db.preferences.base.BaseSpEntry;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

/**
 * @Description 存储long类型键值对
 */

public class LongSpEntry extends BaseSpEntry<Long> {
  public LongSpEntry(ISpValueCreator creator, String key, Long value) {
    super(creator, key, value);
  }

  public Long get() {
    // value is unboxed to long here, so it must be non-null whenever get is called.
    return creator.getLong(key, (Long)value);
  }
}
