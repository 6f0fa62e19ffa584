/*
 * Applies a mapping function to every item that flows from a source publisher to a subscriber.
 * subscribeActual wraps the downstream in one of two subscribers and subscribes it to the source.
 * Each subscriber maps items pushed through onNext and, in queue-fusion mode, items pulled through
 * poll. A mapper that throws or returns null ends the stream with an error.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

/**
 * Maps each item from the source through the mapper. A downstream that is a
 * ConditionalSubscriber gets the conditional wrapper, so its tryOnNext result reaches the
 * source.
 */
public final class MapOperator<T, U> extends SourceWrapper<T, U> {
    /**
     * Applied to each source item; it must not return null.
     */
    public final Function<? super T, ? extends U> mapper;

    public MapOperator(Flowable scalarPublisher, Function itemMapper) {
        super(scalarPublisher);
        this.mapper = itemMapper;
    }

    @Override
    public final void subscribeActual(Subscriber<? super U> reactiveSubscriber) {
        // A conditional downstream gets a wrapper that forwards tryOnNext results, so items the
        // downstream rejects are not counted against the request.
        if (reactiveSubscriber instanceof ConditionalSubscriber) {
            this.source.subscribe(new MapConditionalSubscriber<>((ConditionalSubscriber) reactiveSubscriber, this.mapper));
        } else {
            this.source.subscribe(new MapSubscriber<>(reactiveSubscriber, this.mapper));
        }
    }

    public static final class MapConditionalSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapConditionalSubscriber(ConditionalSubscriber<? super U> downstream, Function<? super T, ? extends U> mapperFunction) {
            super(downstream);
            this.mapper = mapperFunction;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            // In fused mode the upstream sends onNext(null) only as a signal that its queue has
            // items. The null is passed on so the downstream calls poll, where mapping takes
            // place.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            U apply;
            try {
                apply = this.mapper.apply(t);
                // A null result is turned into a NullPointerException here, because Reactive
                // Streams forbids null items.
                ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
            } catch (Throwable th) {
                // fail rethrows fatal errors, cancels the upstream and signals onError, so no more
                // items are mapped.
                fail(th);
                return;
            }
            this.downstream.onNext(apply);
        }

        @Override
        public final boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            U apply;
            try {
                apply = this.mapper.apply(t);
                ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
            } catch (Throwable th) {
                fail(th);
                // After a failure the stream is already terminated; true marks the item as
                // consumed so the source does not treat it as rejected.
                return true;
            }
            // The downstream's answer is returned to the source, so an item the downstream rejects
            // is treated as dropped and the source can emit another in its place.
            return this.downstream.tryOnNext(apply);
        }

        @Override
        public final int requestFusion(int i) {
            // Fusion is granted only when the downstream does not demand a thread boundary,
            // because the mapper would otherwise run on the thread that polls.
            return transitiveBoundaryFusion(i);
        }

        @Override
        public final U poll() throws Exception {
            // qs is the fused upstream queue; null means it is empty right now, and that null is
            // returned unmapped.
            T poll = this.qs.poll();
            if (poll != null) {
                // Exceptions from the mapper propagate out of poll, where the polling code handles
                // them.
                U apply = this.mapper.apply(poll);
                ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
                return apply;
            }
            return null;
        }
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> reactiveSubscriber, Function<? super T, ? extends U> mapperFunction) {
            super(reactiveSubscriber);
            this.mapper = mapperFunction;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            U apply;
            try {
                apply = this.mapper.apply(t);
                ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
            } catch (Throwable th) {
                // Fatal errors are rethrown at once. Any other error cancels the upstream before
                // onError, so the source stops sending items after the failure.
                Exceptions.throwIfFatal(th);
                this.upstream.cancel();
                onError(th);
                return;
            }
            this.downstream.onNext(apply);
        }

        @Override
        public final int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        @Override
        public final U poll() throws Exception {
            T poll = this.qs.poll();
            if (poll != null) {
                U apply = this.mapper.apply(poll);
                ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
                return apply;
            }
            return null;
        }
    }
}
