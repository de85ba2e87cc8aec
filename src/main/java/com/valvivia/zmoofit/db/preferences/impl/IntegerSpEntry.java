/*
 * Integer preference entry: get reads the key through the creator and falls back to the value
 * given at construction.
 */
package com.valvivia.zmoofit.db.preferences.impl;

import com.valvivia.zmoofit.db.preferences.base.BaseSpEntry;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

/**
 * @Description 存储int类型键值对
 */

public class IntegerSpEntry extends BaseSpEntry<Integer> {
  public IntegerSpEntry(ISpValueCreator creator, String key, Integer value) {
    super(creator, key, value);
  }

  public Integer get() {
    // value is unboxed to int here, so it must be non-null whenever get is called.
    return creator.getInt(key, (Integer)value);
  }
}
