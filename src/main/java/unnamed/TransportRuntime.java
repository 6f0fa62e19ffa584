package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * Process-wide holder of the clocks, event store and scheduler, reached through getInstance once
 * initialize has built a RuntimeComponent. It also wraps a Destination into a TransportFactory.
 * initialize must run first, and getInstance throws IllegalStateException until it has.
 */
public final class TransportRuntime implements TransportCreator {
    public static volatile RuntimeComponent INSTANCE = null;
    public final WorkScheduler scheduler;
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final EventStore eventStore;

    public TransportRuntime(Clock uptimeClock, Clock wallClock, EventStore eventStore, WorkScheduler scheduler, ViewModelHolder holder) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        // Constructing the runtime queues ActionRunnable(holder, 8) on the holder's executor.
        holder.executor.execute(new ActionRunnable(holder, 8));
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent component = INSTANCE;
        if (component != null) {
            return component.runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and the
        // second check inside stops two threads from both creating a component. The getClass call
        // throws NullPointerException on a null context.
        if (INSTANCE == null) {
            synchronized (TransportRuntime.class) {
                if (INSTANCE == null) {
                    context.getClass();
                    INSTANCE = new RuntimeComponent(context);
                }
            }
        }
    }

    public final TransportFactory createTransport(Destination destination) {
        Set setSingleton;
        // Encoded destinations offer their supported encodings as a read-only view, and all others
        // get only proto. The backend name is cct either way.
        if (destination instanceof EncodedDestination) {
            destination.getClass();
            setSingleton = Collections.unmodifiableSet(Destination.supportedEncodings);
        } else {
            setSingleton = Collections.singleton(new Encoding("proto"));
        }
        TransportContext.Builder builder = TransportContexts.builder();
        destination.getClass();
        builder.setBackendName("cct");
        builder.extras = destination.getExtras();
        return new TransportFactory(setSingleton, builder.build(), this);
    }
}
