/*
 * Filters a Flowable so only items passing the predicate reach the subscriber. subscribeActual
 * picks a conditional wrapper when the subscriber can report whether it took an item, and a plain
 * one otherwise. Both replace each dropped item by requesting one more from upstream, so
 * downstream demand is still met. When fused, filtering happens inside poll instead of onNext.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

/**
 * Filters the items from the upstream publisher that pass through a
 * predicate test.
 *
 * @param <T> the value type
 */
public final class ObservableFilter<T>
extends SourceWrapper<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableFilter(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        // A ConditionalSubscriber lets rejected items be counted without extra requests.
        if (s instanceof ConditionalSubscriber) {
            source.subscribe(new ConditionalFilterSubscriber<T>((ConditionalSubscriber<? super T>)s, predicate));
        } else {
            source.subscribe(new FilterSubscriber<T>(s, predicate));
        }
    }

    public static final class FilterSubscriber<T> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {
        public final Predicate<? super T> predicate;

        public FilterSubscriber(Subscriber<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            // A rejected item consumed one unit of demand, so one more is requested to replace it.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public final boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // When fused, the null onNext only signals that items are ready to poll; poll does the
            // filtering.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return true;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return true;
            }

            if (b) {
                downstream.onNext(t);
            }
            return b;
        }

        @Override
        public final int requestFusion(int requestedMode) {
            // Passes fusion to upstream but refuses it across a thread boundary, where the
            // predicate would run on the consumer's thread.
            return transitiveBoundaryFusion(requestedMode);
        }

        @Override
        public final T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> predicate = this.predicate;

            for (;;) {
                T t = qs.poll();

                // Loops until an item passes or the queue is empty (null). In async mode each
                // dropped item is replaced with a request(1).
                if (t == null || predicate.test(t)) {
                    return t;
                }

                if (sourceMode == 2) {
                    qs.request(1);
                }
            }
        }
    }

    public static final class ConditionalFilterSubscriber<T> extends BasicFuseableConditionalSubscriber<T, T> {
        public final Predicate<? super T> predicate;

        public ConditionalFilterSubscriber(ConditionalSubscriber<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public final boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            if (sourceMode != 0) {
                // When fused, the downstream decides on the null signal and items are filtered in
                // poll.
                return downstream.tryOnNext(null);
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                return true;
            }
            // Counts as consumed only if the item passes and the downstream also accepts it.
            return b && downstream.tryOnNext(t);
        }

        @Override
        public final int requestFusion(int requestedMode) {
            return transitiveBoundaryFusion(requestedMode);
        }

        @Override
        public final T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> predicate = this.predicate;

            for (;;) {
                T t = qs.poll();

                if (t == null || predicate.test(t)) {
                    return t;
                }

                if (sourceMode == 2) {
                    qs.request(1);
                }
            }
        }
    }
}
