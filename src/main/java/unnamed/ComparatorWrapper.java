/*
 * Adapts any Comparator into a Guava Ordering, so Ordering's chaining methods can be used with it.
 * Each compare call is forwarded to the wrapped comparator. Equality, hashing and toString also
 * come from that comparator, so two wrappers around equal comparators are equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper<T> extends com.google.common.collect.Ordering<T> implements Serializable {
    /**
     * The wrapped comparator; every compare, equals, hashCode and toString call is forwarded to
     * it.
     */
    public final Comparator<T> comparator;

    public ComparatorWrapper(Comparator<T> comparator) {
        this.comparator = (Comparator) comparator;
    }

    @Override
    public final int compare(T a, T b) {
        return this.comparator.compare(a, b);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another ComparatorWrapper can be equal; a bare Comparator with the same behaviour
        // is not.
        if (!(object instanceof ComparatorWrapper)) {
            return false;
        }
        return this.comparator.equals(((ComparatorWrapper) object).comparator);
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
