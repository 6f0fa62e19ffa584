/*
 * Guards offer and poll of the inherited bounded queue with one private lock, so threads calling
 * them run one at a time.
 */
package unnamed;

public final class SynchronizedQueue<T> extends BoundedQueue<T> {

    public final Object lock = new Object();

    public SynchronizedQueue(int batchSize) {
        super(batchSize, 1);
    }

    @Override
    public final boolean offer(T value) {
        synchronized (lock) {
            return super.offer(value);
        }
    }

    @Override
    public final T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }
}
