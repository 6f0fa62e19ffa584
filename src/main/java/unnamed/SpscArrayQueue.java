package unnamed;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A Single-Producer-Single-Consumer queue backed by a pre-allocated buffer.
 * The producer looks ahead by a bounded step to keep offer fast.
 *
 * @param <E> the type of stored elements
 */

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {

    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    public final AtomicLong consumerIndex;
    public long cachedConsumerIndex;

    public SpscArrayQueue(final int capacity) {
        // Rounds the capacity up to a power of two.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        mask = length() - 1;

        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public void clear() {
        //noinspection StatementWithEmptyBody
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public boolean offer(final E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        // local load of field to avoid repeated loads after volatile reads
        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        int index = (int) producerIndex & mask;

        if (producerIndex >= cachedConsumerIndex) {
            final long lookAheadElementIndex = producerIndex + lookAheadStep;
            if (null == get(mask & (int) lookAheadElementIndex)) {// LoadLoad
                cachedConsumerIndex = lookAheadElementIndex;
            } else if (null != get(index)) { // LoadLoad
                return false;
            }
        }

        lazySet(index, e); // StoreStore
        this.producerIndex.lazySet(producerIndex + 1L); // ordered store
        return true;
    }

    @Override
    public boolean offer(E v1, E v2) {
        // SimpleQueue's pair offer: both go in one after the other.
        return offer(v1) && offer(v2);
    }

    @Override
    public E poll() {
        final AtomicLong consumerIndex = this.consumerIndex;
        final long consumerIndexValue = consumerIndex.get();
        final int index = (int) consumerIndexValue & mask;
        final E e = get(index);// LoadLoad
        if (e == null) {
            return null; // Queue is empty
        }
        consumerIndex.lazySet(consumerIndexValue + 1L);// ordered store
        lazySet(index, null); // StoreStore
        return e;
    }
}
