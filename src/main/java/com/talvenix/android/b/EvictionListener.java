/*
 * Callback given the key and value of each entry a cache evicts.
 */
package com.talvenix.android.b;

public interface EvictionListener<K, V> {
	void onEvict(K key, V value);
}
