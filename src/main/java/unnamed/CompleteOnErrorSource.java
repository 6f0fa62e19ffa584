/*
 * Wraps a Completable source so that errors can end in completion. The constructor fixes the
 * predicate to always-true, so every upstream error reaches downstream as onComplete. Subscribing
 * hands an inner observer to the source, which forwards the subscription and completion unchanged
 * and sends only errors through the predicate.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns an upstream error into completion when the predicate accepts that error.
 */
public final class CompleteOnErrorSource 
extends io.reactivex.Completable {

    public final io.reactivex.functions.Predicate<? super Throwable> predicate;

    public final io.reactivex.CompletableSource source;

    public CompleteOnErrorSource(io.reactivex.CompletableSource source) {
        this.predicate = io.reactivex.internal.functions.Functions.alwaysTrue();
        this.source = source;
    }

    @Override
    public final void subscribeActual(final io.reactivex.CompletableObserver s) {
        source.subscribe(new CompleteOnErrorObserver(s));
    }

    public final class CompleteOnErrorObserver
    implements io.reactivex.CompletableObserver {

        public final io.reactivex.CompletableObserver downstream;

        public CompleteOnErrorObserver(io.reactivex.CompletableObserver s) {
            this.downstream = s;
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable d) {
            // The upstream disposable is passed through directly, so disposing downstream disposes
            // the source.
            downstream.onSubscribe(d);
        }

        @Override
        public final void onError(Throwable e) {
            boolean b;
            try {
                // If the predicate throws, fatal errors are rethrown; otherwise the original and
                // predicate errors go downstream together in one CompositeException.
                b = predicate.test(e);
            } catch (Throwable ex) {
            	io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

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
