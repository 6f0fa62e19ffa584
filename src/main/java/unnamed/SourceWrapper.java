/*
 * Base for Flowable operators that keep the upstream Flowable they read from; the constructor
 * rejects a null source with NullPointerException.
 */
package unnamed;

import io.reactivex.Flowable;

public abstract class SourceWrapper<T, R> extends Flowable<R> {
    public final Flowable<T> source;

    public SourceWrapper(Flowable<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        } else {
            this.source = source;
        }
    }
}
