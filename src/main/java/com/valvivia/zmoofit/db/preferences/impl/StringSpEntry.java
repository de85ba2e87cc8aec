/*
 * String preference entry: get reads the key through the creator and falls back to the value given
 * at construction.
 */
package com.valvivia.zmoofit.db.preferences.impl;

import com.valvivia.zmoofit.db.preferences.base.BaseSpEntry;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

/**
 * @Description 存储string类型键值对
 */

public class StringSpEntry extends BaseSpEntry<String> {
  public StringSpEntry(ISpValueCreator creator, String key, String value) {
    super(creator, key, value);
  }

  public String get() {
    // No unboxing here, so a null default is allowed and is returned when the key is absent.
    return creator.getString(key, (String)value);
  }
}
