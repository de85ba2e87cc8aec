/*
 * Boolean preference entry: get reads the key through the creator and falls back to the value
 * given at construction.
 */
package com.valvivia.zmoofit.db.preferences.impl;

import com.valvivia.zmoofit.db.preferences.base.BaseSpEntry;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

/**
 * @Description 存储布尔类型的键值对
 */

public class BooleanSpEntry extends BaseSpEntry<Boolean> {
  public BooleanSpEntry(ISpValueCreator creator, String key, Boolean value) {
    super(creator, key, value);
  }

  public Boolean get() {
    // value is unboxed here, so it must be non-null whenever get is called.
    return creator.getBoolean(key, (Boolean)value);
  }

}
