/*
 * Implements ISpValueCreator on top of the default MMKV instance. Each getter decodes the key with
 * the caller's default, putValue picks the typed encode from the value's runtime class, and remove
 * deletes the key.
 */
package com.valvivia.zmoofit.db.preferences.base;

import com.tencent.mmkv.MMKV;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;

public class MMKVCreator implements ISpValueCreator {

  public MMKV mmkv;

  public MMKVCreator() {
    // MMKV must already be initialized before this runs, otherwise defaultMMKV throws.
    mmkv = MMKV.defaultMMKV();
  }

  @Override
  public String getString(String key, String defValue) {
    return mmkv.decodeString(key, defValue);
  }

  @Override
  public int getInt(String key, int defValue) {
    return mmkv.decodeInt(key, defValue);
  }

  @Override
  public long getLong(String key, long defValue) {
    return mmkv.decodeLong(key, defValue);
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    return mmkv.decodeBool(key, defValue);
  }

  @Override
  public void putValue(String key, Object value) {
    // Each boxed type goes to its matching typed encode. A null value matches no branch and would
    // throw in the last one, which is why BaseSpEntry.put filters null out first.
    if (value instanceof String) {
      mmkv.encode(key, (String) value);
    } else if (value instanceof Integer) {
      mmkv.encode(key, (Integer) value);
    } else if (value instanceof Boolean) {
      mmkv.encode(key, (Boolean) value);
    } else if (value instanceof Float) {
      mmkv.encode(key, (Float) value);
    } else if (value instanceof Long) {
      mmkv.encode(key, (Long) value);
    } else if (value instanceof Double) {
      mmkv.encode(key, (Double) value);
    } else if (value instanceof byte[]) {
      mmkv.encode(key, (byte[]) value);
    } else {
      // Any other non-null type is stored as its toString text, so it reads back only through
      // getString; e.g. a Short 7 is stored as "7".
      mmkv.encode(key, value.toString());
    }
  }

  @Override
  public void remove(String key) {
    mmkv.removeValueForKey(key);
  }

}
