package unnamed;

/**
 * Base for operators that read from one upstream publisher, which must be non-null.
 */
public abstract class SourceWrapper<T, R> extends ScalarPublisher<R> {
    public final ScalarPublisher<T> source;

    public SourceWrapper(ScalarPublisher<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        } else {
            this.source = source;
        }
    }
}
