package unnamed;

import java.util.concurrent.ConcurrentMap;

/**
 * Every method casts delegate() to ConcurrentMap and forwards to it, so a delegate of any other
 * type throws ClassCastException.
 */
public abstract class ForwardingConcurrentMap<K, V> extends com.google.common.collect.ForwardingMap<K, V> implements ConcurrentMap<K, V> {
    @Override
    public final V putIfAbsent(K k, V v) {
        return ((ConcurrentMap<K, V>) delegate()).putIfAbsent(k, v);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        return ((ConcurrentMap<K, V>) delegate()).remove(obj, obj2);
    }

    @Override
    public final V replace(K k, V v) {
        return ((ConcurrentMap<K, V>) delegate()).replace(k, v);
    }

    @Override
    public final boolean replace(K k, V v, V v2) {
        return ((ConcurrentMap<K, V>) delegate()).replace(k, v, v2);
    }
}
