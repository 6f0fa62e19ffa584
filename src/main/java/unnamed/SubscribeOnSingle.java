package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSingle<T> extends UpstreamOperator<T, T> {

  public final TaskScheduler scheduler;

  public SubscribeOnSingle(UpstreamSource source, TaskScheduler s) {
    super(source);
    this.scheduler = s;
  }

  /**
   * The observer gets its disposable before the upstream subscription is scheduled, so it can
   * cancel early. The scheduled task's handle goes into resources, so dispose also cancels a
   * pending subscription.
   */
  @Override
  public final void subscribeActual(final ResultObserver<? super T> observer) {
    final DisposableObserver<T> parent = new DisposableObserver<>(observer);
    observer.setDisposable(parent);

    // subscribe to the upstream on the scheduler
    HandleUtil.replace(parent.resources, scheduler.schedule(new SubscribeTask<>(parent, upstream)));
  }

  public static final class SubscribeTask<T> implements Runnable {
    public final ResultObserver<? super T> emitter;
    public final ResultSource<T> sourceRef;

    public SubscribeTask(final DisposableObserver<T> e, final ResultSource source) {
      emitter = e;
      sourceRef = source;
    }

    @Override
    public void run() {
      sourceRef.subscribe(emitter);
    }
  }

  /**
   * The inherited reference holds the upstream disposable, set only through setOnce. dispose
   * clears both it and the scheduled task.
   */
  public static final class DisposableObserver<T> extends AtomicReference<DisposableHandle> implements ResultObserver<T>, DisposableHandle {
    public final ResultObserver<? super T> downstream;
    public final SequentialHandle resources;

    public DisposableObserver(final ResultObserver<? super T> actual) {
      downstream = actual;
      resources = new SequentialHandle();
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
    public void setDisposable(final DisposableHandle disposable) {
      HandleUtil.setOnce(this, disposable);
    }

    @Override
    public void dispose() {
      HandleUtil.dispose(this);
      resources.dispose();
    }
  }
}
