/*
 * RxJava operator that passes on only the items its predicate accepts. subscribeActual wraps the
 * observer in a FilterSubscriber and subscribes it upstream. In normal mode onNext tests each
 * item, and under operator fusion the filtering moves into poll.
 */
package unnamed;

public final class FilterOperator<T> extends io.reactivex.Observable<T> {
    public final io.reactivex.ObservableSource<T> source;
    public final io.reactivex.functions.Predicate<? super T> predicate;

    public FilterOperator(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super T> observer) {
        FilterSubscriber<T> op = new FilterSubscriber<>(observer, this.predicate);

        source.subscribe(op);
    }

    public static final class FilterSubscriber<T> extends io.reactivex.internal.observers.BasicFuseableObserver<T, T> {
        public final io.reactivex.functions.Predicate<? super T> predicate;

        public FilterSubscriber(io.reactivex.Observer<? super T> downstream, io.reactivex.functions.Predicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            if (this.sourceMode == 0) {
                boolean accept;

                try {
                    accept = this.predicate.test(t);
                } catch (Throwable th) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }

                if (accept) {
                    this.downstream.onNext(t);
                }

            } else {
                // When fused, downstream is only signalled to drain, and the real items come from
                // poll.
                this.downstream.onNext(null);
            }
        }

        @Override
        public final int requestFusion(int mode) {
            // The base helper declines fusion across a thread boundary, because poll would then
            // run the predicate on that thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            Object item;

            do {
                // Skips rejected items until one passes, or returns null once the queue is empty;
                // predicate exceptions reach the caller.
                item = this.qd.poll();
            } while (item != null && !this.predicate.test((T) item));

            return (T) item;
        }
    }
}
