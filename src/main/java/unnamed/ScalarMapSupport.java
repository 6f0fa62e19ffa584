/*
 * Maps a value to a Publisher when the value is known at subscription time, without an extra
 * subscription layer. ScalarMapPublisher applies its mapper to a fixed value, and subscribeScalar
 * does the same for a source that implements Callable. Both read a Callable inner publisher
 * directly and emit its value through ScalarSubscription. They subscribe to the inner publisher
 * only when it is not Callable. Each failure or empty result is signalled after
 * onSubscribe(EmptySubscription.INSTANCE), since Reactive Streams requires onSubscribe before
 * onError or onComplete.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.concurrent.Callable;

public final class ScalarMapSupport {

    public static final class ScalarMapPublisher<T, R> extends Flowable<R> {
        public final Function<? super T, ? extends Publisher<? extends R>> mapper;
        public final T value;

        public ScalarMapPublisher(Function mapperFunction, Object t) {
            this.value = (T) t;
            this.mapper = mapperFunction;
        }

        /**
         * The mapper runs again for every subscriber. A null result or an exception from it
         * reaches the subscriber as onError rather than being thrown.
         */
        @Override
        public final void subscribeActual(Subscriber<? super R> reactiveSubscriber) {
            EmptySubscription emptyDisposable = EmptySubscription.INSTANCE;
            Publisher reactivePublisher;
            try {
                Object mapped = this.mapper.apply(this.value);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher");
                reactivePublisher = (Publisher) mapped;
            } catch (Throwable th2) {
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onError(th2);
                return;
            }
            // A Callable inner publisher is read at once. Null completes empty, and any other
            // value is emitted through ScalarSubscription without subscribing to the inner
            // publisher.
            if (reactivePublisher instanceof Callable) {
                Object call;
                try {
                    call = ((Callable) reactivePublisher).call();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    reactiveSubscriber.onSubscribe(emptyDisposable);
                    reactiveSubscriber.onError(th);
                    return;
                }
                if (call == null) {
                    reactiveSubscriber.onSubscribe(emptyDisposable);
                    reactiveSubscriber.onComplete();
                    return;
                }
                reactiveSubscriber.onSubscribe(new ScalarSubscription(reactiveSubscriber, call));
            } else {
                reactivePublisher.subscribe(reactiveSubscriber);
            }
        }
    }

    /**
     * Returns false, with nothing signalled, when the source is not Callable, and the caller must
     * then subscribe the normal way. True means the subscriber has already received its whole
     * signal sequence or been handed to the mapped publisher.
     */
    public static boolean subscribeScalar(Flowable reactivePublisher, Subscriber reactiveSubscriber, Function mapperFunction) {
        if (!(reactivePublisher instanceof Callable)) {
            return false;
        }
        EmptySubscription emptyDisposable = EmptySubscription.INSTANCE;
        Object call;
        try {
            call = ((Callable) reactivePublisher).call();
        } catch (Throwable th3) {
            // Exceptions.throwIfFatal rethrows fatal errors such as VirtualMachineError instead of
            // passing them to onError.
            Exceptions.throwIfFatal(th3);
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onError(th3);
            return true;
        }
        // A null from the source counts as an empty source, so the subscriber completes without
        // the mapper ever being called.
        if (call == null) {
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onComplete();
            return true;
        }
        Publisher reactivePublisher2;
        try {
            Object mapped = mapperFunction.apply(call);
            ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher");
            reactivePublisher2 = (Publisher) mapped;
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            reactiveSubscriber.onSubscribe(emptyDisposable);
            reactiveSubscriber.onError(th2);
            return true;
        }
        // Same handling as in ScalarMapPublisher. For a Callable inner publisher with value 5, the
        // subscriber receives a ScalarSubscription that emits 5 on request, and the inner
        // publisher is never subscribed to.
        if (reactivePublisher2 instanceof Callable) {
            Object call2;
            try {
                call2 = ((Callable) reactivePublisher2).call();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onError(th);
                return true;
            }
            if (call2 == null) {
                reactiveSubscriber.onSubscribe(emptyDisposable);
                reactiveSubscriber.onComplete();
                return true;
            }
            reactiveSubscriber.onSubscribe(new ScalarSubscription(reactiveSubscriber, call2));
        } else {
            reactivePublisher2.subscribe(reactiveSubscriber);
        }
        return true;
    }
}
