/*
 * An RxJava Scheduler that runs its tasks on one scheduled executor, made when the scheduler is
 * built, using a thread factory whose priority comes from the rx2.single-priority system property.
 * Every worker from createWorker shares that executor but tracks its own tasks in a
 * CompositeDisposable, so disposing a worker cancels only its pending tasks, while scheduleDirect
 * tasks belong to no worker. A delay of zero or less submits a task at once and a positive delay
 * schedules it, and a rejected submission goes to RxJavaPlugins.onError instead of being thrown.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class RxSingleScheduler extends Scheduler {
    public static final RxThreadFactory SINGLE_SCHEDULER;
    public final AtomicReference<ScheduledExecutorService> executor;

    public static final class SingleWorker extends Scheduler.Worker {
        public final ScheduledExecutorService executor;
        /**
         * Volatile so that a dispose on one thread stops later schedule calls made on other
         * threads.
         */
        public volatile boolean disposed;
        public final CompositeDisposable tasks;

        public SingleWorker(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            EmptyDisposable empty = EmptyDisposable.INSTANCE;
            // A disposed worker accepts nothing and returns the shared empty disposable.
            if (this.disposed) {
                return empty;
            }
            runnable = RxJavaPlugins.onSchedule(runnable);
            ScheduledRunnable task = new ScheduledRunnable(runnable, this.tasks);
            // The task joins tasks before it is submitted, so a dispose that races with the
            // submission still cancels it.
            this.tasks.add(task);
            try {
                task.setFuture(delay <= 0L ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delay, timeUnit));
                return task;
            } catch (RejectedExecutionException e) {
                // After a rejection the whole worker is disposed, so later schedule calls on it
                // return empty at once.
                dispose();
                RxJavaPlugins.onError(e);
                return empty;
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void dispose() {
            // Repeated calls do nothing; only the first one disposes the tasks.
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            this.tasks.dispose();
        }
    }

    static {
        Executors.newScheduledThreadPool(0).shutdown();
        // The priority is clamped to 1 to 10, with 5 when the property is unset: 12 becomes 10 and
        // 0 becomes 1.
        SINGLE_SCHEDULER = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }

    public RxSingleScheduler() {
        AtomicReference<ScheduledExecutorService> atomicReference = new AtomicReference<>();
        this.executor = atomicReference;
        // SchedulerPoolFactory.create makes the one-thread pool and registers it for purging when
        // purging is enabled.
        ScheduledExecutorService service = SchedulerPoolFactory.create(SINGLE_SCHEDULER);
        // lazySet is enough here because the reference is set in the constructor, before any
        // worker or task reads it.
        atomicReference.lazySet(service);
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // All workers get the same executor, so tasks from different workers are serialized on its
        // one thread.
        return new SingleWorker(this.executor.get());
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        runnable = RxJavaPlugins.onSchedule(runnable);
        ScheduledDirectTask task = new ScheduledDirectTask(runnable);
        try {
            task.setFuture(delay <= 0L ? this.executor.get().submit(task) : this.executor.get().schedule(task, delay, timeUnit));
            return task;
        } catch (RejectedExecutionException e) {
            // Unlike a worker, the scheduler stays usable after a rejected direct task.
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }
}
