/*
 * Live view of a map's values. Size, emptiness, membership, iteration and clear all go straight to
 * the backing map, so changes show in both directions. Each removal method first tries the
 * AbstractCollection version, which removes through the values iterator. If that iterator rejects
 * removal with UnsupportedOperationException, the method falls back to finding matching entries
 * and removing their keys from the map.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map#values()} view backed by the given {@link #map}.
 *
 * @param <K> key type
 * @param <V> value type
 */
public final class MapValuesCollection<K, V> extends AbstractCollection<V> {

    public final Map<K, V> map;

    public MapValuesCollection(Map<K, V> map) {
        // getClass() throws NullPointerException for a null map.
        map.getClass();
        this.map = map;
    }

    @Override
    public final Iterator<V> iterator() {
        return map.values().iterator();
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final boolean contains(Object object) {
        // containsValue scans the map, so this is linear in size for hash maps.
        return map.containsValue(object);
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean remove(Object o) {
        try {
            return super.remove(o);
        } catch (UnsupportedOperationException e) {
            // Removes only the first entry whose value equals o, with null matching null through
            // Objects.equal. Calling map.remove inside the entry loop is fine only because the
            // method returns immediately afterwards.
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (Objects.equal(o, entry.getValue())) {
                    map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        try {
            c.getClass(); // null check
            return super.removeAll(c);
        } catch (UnsupportedOperationException e) {
            // Keys are collected first and removed after the loop, so the map is not changed while
            // its entry set is being iterated.
            Set<K> toRemove = new HashSet<K>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (c.contains(entry.getValue())) {
                    toRemove.add(entry.getKey());
                }
            }
            // Returns true only if at least one key was actually removed.
            return map.keySet().removeAll(toRemove);
        }
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        try {
            c.getClass(); // null check
            return super.retainAll(c);
        } catch (UnsupportedOperationException e) {
            // Keeps each entry whose value is in c by retaining its key; the result is true only
            // if some entry was dropped.
            Set<K> toRetain = new HashSet<K>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (c.contains(entry.getValue())) {
                    toRetain.add(entry.getKey());
                }
            }
            return map.keySet().retainAll(toRetain);
        }
    }
}
