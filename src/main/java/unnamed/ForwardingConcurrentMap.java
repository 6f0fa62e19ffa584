package unnamed;

import java.util.concurrent.ConcurrentMap;

/**
 * Every method casts this to ConcurrentMaps.Delegating and forwards to its delegate, so a subclass
 * of any other type throws ClassCastException.
 */
public abstract class ForwardingConcurrentMap<K, V> extends MapDelegate<K, V> implements ConcurrentMap<K, V> {
    @Override
    public final V putIfAbsent(K k, V v) {
        return (V) ((ConcurrentMaps.Delegating) this).delegate.putIfAbsent(k, v);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        return ((ConcurrentMaps.Delegating) this).delegate.remove(obj, obj2);
    }

    @Override
    public final V replace(K k, V v) {
        return (V) ((ConcurrentMaps.Delegating) this).delegate.replace(k, v);
    }

    @Override
    public final boolean replace(K k, V v, V v2) {
        return ((ConcurrentMaps.Delegating) this).delegate.replace(k, v, v2);
    }
}
