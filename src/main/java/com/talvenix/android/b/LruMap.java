/*
 * Access-ordered LinkedHashMap that drops its least recently used entry once a put pushes it past
 * maxSize, first passing that entry to the cache's current listener.
 */
package com.talvenix.android.b;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
	private static final long serialVersionUID = -4516086793995264806L;
	final LruCache cache;
	final int maxSize;

	/**
	 * @param maxSize
	 *            The maximum number of items to hold in the cache.
	 */
	@SuppressWarnings("unchecked")
	LruMap(LruCache cache, int initialCapacity, float loadFactor, boolean accessOrder, int maxSize) {
		super(initialCapacity, loadFactor, accessOrder);
		this.cache = cache;
		this.maxSize = maxSize;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean removeEldestEntry(@SuppressWarnings("rawtypes") final Map.Entry eldest) {
		// Example with maxSize 2: put A, put B, get A, put C gives size 3, so B is evicted.
		boolean tooBig = (size() > maxSize);
		if (tooBig && cache.listener != null) {
			EvictionListener<Object, Object> listener = cache.listener;
			listener.onEvict(eldest.getKey(), eldest.getValue());
		}
		return tooBig;
	}
}
