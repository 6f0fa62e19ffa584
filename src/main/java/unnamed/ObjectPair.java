/*
 * An immutable pair of values whose equality, hash and text depend only on the two values, either
 * of which may be null.
 */
package unnamed;

import java.util.Objects;

public final class ObjectPair<F, S> {
    public final F first;
    public final S second;

    public ObjectPair(F firstvalue, S secondvalue) {
        this.first = firstvalue;
        this.second = secondvalue;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof ignores type arguments, so pairs with different generic types but equal
        // values compare equal.
        if (!(obj instanceof ObjectPair)) {
            return false;
        }

        final ObjectPair target = (ObjectPair) obj;
        return Objects.equals(target.first, this.first) && Objects.equals(target.second, this.second);
    }

    @Override
    public final int hashCode() {
        final F firstValue = this.first;
        int firstHash = firstValue == null ? 0 : firstValue.hashCode();
        final S secondValue = this.second;
        int secondHash = secondValue == null ? 0 : secondValue.hashCode();
        // XOR makes the hash symmetric, so (a, b) and (b, a) share a hash, and (x, x) always
        // hashes to 0.
        return (firstHash ^ secondHash);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
