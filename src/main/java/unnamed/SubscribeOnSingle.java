/*
 * Wraps a Maybe source so that its subscription happens on a given Scheduler. subscribeActual
 * hands the downstream a DisposableObserver, then schedules a SubscribeTask that subscribes the
 * upstream with that same observer. Events pass straight through. Disposing the observer cancels
 * both the scheduled task and the upstream subscription.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSingle<T> extends Maybe<T> {

  public final MaybeSource<T> upstream;

  public final Scheduler scheduler;

  public SubscribeOnSingle(MaybeSource source, Scheduler s) {
    this.upstream = source;
    this.scheduler = s;
  }

  @Override
  public final void subscribeActual(final MaybeObserver<? super T> observer) {
    final DisposableObserver<T> parent = new DisposableObserver<>(observer);
    // onSubscribe is called first so the downstream holds a disposable before any upstream event
    // can arrive from the scheduler thread.
    observer.onSubscribe(parent);

    // subscribe to the upstream on the scheduler
    DisposableHelper.replace(parent.resources, scheduler.scheduleDirect(new SubscribeTask<>(parent, upstream)));
  }

  public static final class SubscribeTask<T> implements Runnable {
    public final MaybeObserver<? super T> emitter;
    public final MaybeSource<T> sourceRef;

    public SubscribeTask(final DisposableObserver<T> e, final MaybeSource source) {
      emitter = e;
      sourceRef = source;
    }

    @Override
    public void run() {
      sourceRef.subscribe(emitter);
    }
  }

  public static final class DisposableObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {
    public final MaybeObserver<? super T> downstream;
    public final SequentialDisposable resources;

    public DisposableObserver(final MaybeObserver<? super T> actual) {
      downstream = actual;
      resources = new SequentialDisposable();
    }

    @Override
    public void onSuccess(final T t) {
      downstream.onSuccess(t);
    }

    @Override
    public void onError(final Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
      // Stores the upstream disposable only once; a later one is disposed instead of replacing it.
      DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
      // Disposes the upstream subscription held in this reference and the scheduled task in
      // resources, so cancelling works whether or not the task has already run.
      DisposableHelper.dispose(this);
      resources.dispose();
    }
  }
}
