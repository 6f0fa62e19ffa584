/*
 * Emits only the source item at a zero-based position, then cancels the source. The subscriber
 * requests everything, counts items until currentIndex reaches targetIndex and completes with that
 * one item through the deferred scalar slot. If the source ends first, a non-null default is
 * emitted, or an error when emitDefault is set, or else a plain completion.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ElementAtOperator<T> extends SourceWrapper<T, T> {
    public final long targetIndex;
    public final T defaultValue;
    public final boolean emitDefault;

    /**
     * Only constructor: no default and emitDefault false, so a source too short for the index
     * completes empty.
     */
    public ElementAtOperator(io.reactivex.Flowable<T> publisher, long index) {
        super(publisher);
        this.targetIndex = index;
        this.defaultValue = null;
        this.emitDefault = false;
    }

    @Override
    public void subscribeActual(org.reactivestreams.Subscriber<? super T> subscriber) {
        source.subscribe(new ElementAtSubscriber<>(subscriber, targetIndex, defaultValue, emitDefault));
    }

    public static final class ElementAtSubscriber<T> extends io.reactivex.internal.subscriptions.DeferredScalarSubscription<T> implements io.reactivex.FlowableSubscriber<T> {
        public org.reactivestreams.Subscription upstream;
        public final long targetIndex;
        public long currentIndex;
        public final T defaultValue;
        public final boolean emitDefault;
        public boolean done;

        public ElementAtSubscriber(org.reactivestreams.Subscriber<? super T> subscriber, long index, T defaultValue, boolean emitDefault) {
            super(subscriber);
            this.targetIndex = index;
            this.defaultValue = defaultValue;
            this.emitDefault = emitDefault;
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription subscription) {
            // validate rejects a second subscription; the whole source is requested at once
            // because items are only counted, not buffered.
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T item) {
            if (done) {
                return;
            }
            long index = currentIndex;
            // e.g. targetIndex 2: items 0 and 1 only advance the counter and the third is
            // delivered.
            if (index == targetIndex) {
                // done is set before cancelling, so later items are dropped and later errors go to
                // RxJavaPlugins.
                done = true;
                upstream.cancel();
                complete(item);
            } else {
                currentIndex = index + 1;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // After a terminal signal, further errors go to RxJavaPlugins instead of downstream.
            if (done) {
                io.reactivex.plugins.RxJavaPlugins.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            // The source ended before the index was reached.
            if (!done) {
                done = true;
                T fallback = defaultValue;
                if (fallback == null) {
                    if (emitDefault) {
                        downstream.onError(new NoSuchElementException());
                    } else {
                        downstream.onComplete();
                    }
                } else {
                    complete(fallback);
                }
            }
        }

        /**
         * Marks the scalar subscription cancelled, drops any held value and cancels the source.
         */
        @Override
        public void cancel() {
            set(4);
            value = null;
            upstream.cancel();
        }
    }
}
