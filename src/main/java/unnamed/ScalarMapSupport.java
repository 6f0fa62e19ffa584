package unnamed;

import java.util.concurrent.Callable;

public final class ScalarMapSupport {

    /**
     * Maps one known value to an inner publisher and connects the subscriber to that publisher's
     * output.
     */
    public static final class ScalarMapPublisher<T, R> extends ScalarPublisher<R> {
        public final MapperFunction<? super T, ? extends ReactivePublisher<? extends R>> mapper;
        public final T value;

        public ScalarMapPublisher(MapperFunction mapperFunction, Object t) {
            this.value = (T) t;
            this.mapper = mapperFunction;
        }

        @Override
        public final void subscribeActual(ReactiveSubscriber<? super R> reactiveSubscriber) {
            EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
            ReactivePublisher reactivePublisher;
            try {
                // If the mapper throws or returns null, the subscriber gets onSubscribe and then
                // onError. It always gets onSubscribe before any terminal signal.
                Object mapped = this.mapper.apply(this.value);
                CollectionUtils.requireNonNull(mapped, "The mapper returned a null Publisher");
                reactivePublisher = (ReactivePublisher) mapped;
            } catch (Throwable th2) {
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onError(th2);
                return;
            }
            // A Callable inner publisher is read at once. Null completes empty, and any other
            // value is emitted through SingleValueSubscription without subscribing to the inner
            // publisher.
            if (reactivePublisher instanceof Callable) {
                Object call;
                try {
                    call = ((Callable) reactivePublisher).call();
                } catch (Throwable th) {
                    ViewUtils.throwIfFatal(th);
                    reactiveSubscriber.onSubscribe(emptyDisposable);
                    reactiveSubscriber.onError(th);
                    return;
                }
                if (call == null) {
                    reactiveSubscriber.onSubscribe(emptyDisposable);
                    reactiveSubscriber.onComplete();
                    return;
                }
                reactiveSubscriber.onSubscribe(new SingleValueSubscription(call, reactiveSubscriber));
            } else {
                reactivePublisher.subscribe(reactiveSubscriber);
            }
        }
    }

    /**
     * Returns false only when the source is not Callable, in which case the caller must subscribe
     * normally. True means the subscriber has already been fully handled here.
     */
    public static boolean subscribeScalar(ScalarPublisher reactivePublisher, ReactiveSubscriber reactiveSubscriber, MapperFunction mapperFunction) {
        if (!(reactivePublisher instanceof Callable)) {
            return false;
        }
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        Object call;
        try {
            // The source value is read once. Null completes the subscriber empty without calling
            // the mapper.
            call = ((Callable) reactivePublisher).call();
        } catch (Throwable th3) {
            // Errors that pass the throwIfFatal check are delivered as onError after an empty
            // onSubscribe.
            ViewUtils.throwIfFatal(th3);
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onError(th3);
            return true;
        }
        if (call == null) {
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onComplete();
            return true;
        }
        ReactivePublisher reactivePublisher2;
        try {
            Object mapped = mapperFunction.apply(call);
            CollectionUtils.requireNonNull(mapped, "The mapper returned a null Publisher");
            reactivePublisher2 = (ReactivePublisher) mapped;
        } catch (Throwable th2) {
            ViewUtils.throwIfFatal(th2);
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onError(th2);
            return true;
        }
        // Same shortcut as in ScalarMapPublisher: read the inner value at once instead of
        // subscribing.
        if (reactivePublisher2 instanceof Callable) {
            Object call2;
            try {
                call2 = ((Callable) reactivePublisher2).call();
            } catch (Throwable th) {
                ViewUtils.throwIfFatal(th);
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onError(th);
                return true;
            }
            if (call2 == null) {
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onComplete();
                return true;
            }
            reactiveSubscriber.onSubscribe(new SingleValueSubscription(call2, reactiveSubscriber));
        } else {
            reactivePublisher2.subscribe(reactiveSubscriber);
        }
        return true;
    }
}
