package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler backed by one executor with a single thread; every worker shares it, so tasks run one
 * at a time.
 */
public final class RxSingleScheduler extends am1 {
    public static final NamedThreadFactory SINGLE_SCHEDULER;
    public final AtomicReference<ScheduledExecutorService> executor;

    public static final class SingleWorker extends am1.b {
        public final ScheduledExecutorService executor;
        public volatile boolean disposed;
        public final DisposableGroup tasks;

        public SingleWorker(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
            this.tasks = new DisposableGroup(0);
        }

        @Override
        public final nx a(Runnable runnable, TimeUnit timeUnit) {
            NoOpDisposable empty = NoOpDisposable.INSTANCE;
            // A disposed worker accepts no new work and returns a no-op handle.
            if (this.disposed) {
                return empty;
            }
            SchedulerHooks.onSchedule(runnable);
            TrackedTask task = new TrackedTask(runnable, this.tasks);
            // The task joins the group before submission, so disposing the worker can cancel it
            // even before it starts.
            this.tasks.add(task);
            try {
                task.setFuture(this.executor.submit((Callable) task));
                return task;
            } catch (RejectedExecutionException e) {
                // On rejection the worker disposes itself, reports the error and returns a no-op
                // handle.
                e();
                SchedulerHooks.onError(e);
                return empty;
            }
        }

        @Override
        public final void e() {
            // Disposal happens once; later calls return at once.
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            this.tasks.e();
        }
    }

    static {
        Executors.newScheduledThreadPool(0).shutdown();
        SINGLE_SCHEDULER = new NamedThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }

    public RxSingleScheduler() {
        AtomicReference<ScheduledExecutorService> atomicReference = new AtomicReference<>();
        // Thread priority comes from "rx2.single-priority", default 5, clamped to 1 to 10, e.g. 20
        // becomes 10.
        this.executor = atomicReference;
        boolean purgeEnabled = PoolRegistry.purgeEnabled;
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, SINGLE_SCHEDULER);
        // Registered for purging only when purging is enabled and the service is a
        // ScheduledThreadPoolExecutor.
        if (PoolRegistry.purgeEnabled && (service instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) service;
            PoolRegistry.pools.put(scheduledThreadPoolExecutor, service);
        }
        atomicReference.lazySet(service);
    }

    @Override
    public final am1.b a() {
        // Workers all wrap the same executor.
        return new SingleWorker(this.executor.get());
    }

    @Override
    public final nx c(Runnable runnable, TimeUnit timeUnit) {
        Object finished = DirectTask.FINISHED;
        SchedulerHooks.onSchedule(runnable);
        DirectTask task = new DirectTask(runnable);
        try {
            task.setFuture(this.executor.get().submit(task));
            return task;
        } catch (RejectedExecutionException e) {
            SchedulerHooks.onError(e);
            return NoOpDisposable.INSTANCE;
        }
    }
}
