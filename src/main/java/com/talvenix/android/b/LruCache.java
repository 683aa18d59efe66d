package com.talvenix.android.b;

import java.util.Collection;
import java.util.Map;

/** A cache with a fixed maximum size. Preference is given to retaining recently
 * queried entries. */
public class LruCache<K, V> {
	EvictionListener<K, V> listener;
	private Map<K, V> map;

	/**
	 * @param size
	 *            The maximum number of entries in the cache.
	 */
	public LruCache(int size) {
		// accessOrder true makes get count as use, so the entry least recently read or written is
		// evicted first.
		map = new LruMap(this, size + 1, 0.75f, true, size);
	}

	/**
	 * This also marks the entry as most recently used.
	 */
	public V get(final K key) {
		return map.get(key);
	}

	public void setListener(final EvictionListener<K, V> listener) {
		this.listener = listener;
	}

	public void put(final K key, final V value) {
		map.put(key, value);
	}

	public Collection<V> values() {
		return map.values();
	}
}
