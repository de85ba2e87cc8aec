/*
 * Keeps objects in a HashMap under keys that subclasses derive through getKey, with a no-op
 * onItemRemoved hook for subclasses to override.
 */
package com.valvivia.zmoofit.cmd.caches;

import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLocalInfoPool<K, T> {
	public final LogUtil.Logger logger = LogUtil.Logger.forClass(this.getClass());

	public Map<K, T> cache;


	public BaseLocalInfoPool() {
		cache = new HashMap<>();
	}

	public abstract K getKey(T object);

	/**
	 * 查询本地是否有这个单例，没有就存进去
	 */
	public void addToCache(T object) {
		K key = getKey(object);
		// The first object stored for a key wins; a later one with the same key is ignored until
		// that key is removed.
		if (object != null && key != null && !cache.containsKey(key)) {
			cache.put(key, object);
		}
	}

	/**
	 * 删除所有
	 */
	public void clearCache() {
		cache.clear();
	}

	public T getFromCache(K key) {
		return cache.get(key);
	}

	/**
	 * 回调子类去执行
	 */
	public void onItemRemoved(T object) {}

	public boolean removeFromCache(K key) {
		T object = cache.remove(key);
		return (object != null);
	}

	/**
	 * Only calls the hook and does not itself remove the entry; a missing key returns without
	 * calling it.
	 */
	public void notifyItemRemoved(K key) {
		T value = getFromCache(key);
		if (value == null) {
			return;
		}
		onItemRemoved(value);
	}

}
