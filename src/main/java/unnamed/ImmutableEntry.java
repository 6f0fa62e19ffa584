/*
 * Map entry whose key and value are fixed at construction; setValue always throws
 * UnsupportedOperationException, and the getters return this class's own fields.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry<K, V> extends java.util.AbstractMap.SimpleImmutableEntry<K, V> implements Serializable {
	public final K key;
	public final V value;
	public ImmutableEntry(K key, V value) {
		super(key, value);
		this.key = key;
		this.value = value;
	}
	@Override
	public final K getKey() {
		return key;
	}
	@Override
	public final V getValue() {
		return value;
	}
	
	@Override
	public final V setValue(V value) {
		throw new UnsupportedOperationException();
	}
}
