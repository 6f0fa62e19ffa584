package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns an upstream error into completion when the predicate accepts that error.
 */
public final class CompleteOnErrorSource 
extends CompletableBase {

    public final Condition<? super Throwable> predicate;

    public final CompletableProducer source;

    /**
     * The predicate is always the default one here.
     */
    public CompleteOnErrorSource(UpstreamCompletable source) {
        this.predicate = FunctionUtils.DEFAULT_PREDICATE;
        this.source = source;
    }

    @Override
    public final void subscribeActual(final CompletableSubscriber s) {
        source.subscribe(new CompleteOnErrorObserver(s));
    }

    public final class CompleteOnErrorObserver
    implements CompletableSubscriber {

        public final CompletableSubscriber downstream;

        public CompleteOnErrorObserver(CompletableSubscriber s) {
            this.downstream = s;
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onError(Throwable e) {
            boolean b;
            try {
                // If the predicate throws, a fatal error is rethrown. Otherwise both errors go
                // downstream together.
                b = predicate.test(e);
            } catch (Throwable ex) {
            	ViewFinder.rethrowIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // Accepted errors end the stream as completion, and rejected ones pass on unchanged.
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

    }
}
