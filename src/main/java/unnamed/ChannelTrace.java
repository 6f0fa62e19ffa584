/*
 * Records channel trace events. The constructor builds an optional bounded history and adds a
 * creation event. addEvent maps each event's severity to a java.util.logging level, appends the
 * event to the history under a lock, then logs it through the shared logger. A capacity of zero or
 * less disables the history, but logging still happens.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class ChannelTrace {
    public static final Logger logger;
    public final Object lock;
    public final TypeTag owner;
    public final ArrayDeque<TraceEvent> history;

    static {
        // The logger is named after ChannelLogger, not this class, so its level must be configured
        // under that name.
        logger = Logger.getLogger(ChannelLogger.class.getName());
    }

    public ChannelTrace(final TypeTag owner, final int n, final long n2, final String str) {
        this.lock = new Object();
        Checks.checkNotNull((Object)str, "description");
        this.owner = owner;
        ArrayDeque<TraceEvent> history;
        if (n > 0) {
            // Keeps at most n events, dropping the oldest first
            history = new ArrayDeque<TraceEvent>() {
                @Override
                public final boolean add(final TraceEvent event) {
                    if (this.size() == n) {
                        this.removeFirst();
                    }
                    return super.add(event);
                }
            };
        }
        else {
            history = null;
        }
        this.history = history;
        final String description = StringUtils.concat(str, " created");
        final TraceEvent.Severity severity = TraceEvent.Severity.CT_INFO;
        // Boxing n2 gives checkNotNull an object, which cannot be null here.
        final Long timestampNanos = n2;
        Checks.checkNotNull(description, "description");
        Checks.checkNotNull(timestampNanos, "timestampNanos");
        this.addEvent(new TraceEvent(description, severity, timestampNanos, null));
    }

    public static void log(final TypeTag typeTag, final Level level, final String s) {
        final Logger logger = ChannelTrace.logger;
        if (logger.isLoggable(level)) {
            // The owner is put in brackets before the text; for an owner X and the text "c
            // created", the message is "[X] c created".
            final LogRecord logRecord = new LogRecord(level, "[" + typeTag + "] " + s);
            logRecord.setLoggerName(logger.getName());
            logRecord.setSourceClassName(logger.getName());
            logRecord.setSourceMethodName("log");
            logger.log(logRecord);
        }
    }

    public final void addEvent(final TraceEvent event) {
        Level level = null;
        final TraceEvent.Severity type = event.severity;
        final int ordinal = type.ordinal();
        // Ordinal 2 maps to FINER and 3 to FINE; every other ordinal maps to FINEST.
        if (ordinal == 2) {
            level = Level.FINER;
        }
        else if (ordinal != 3) {
            level = Level.FINEST;
        }
        else {
            level = Level.FINE;
        }
        // Only the history append is locked; logging runs outside the lock, so a slow handler does
        // not hold up other callers of addEvent.
        synchronized (this.lock) {
            final ArrayDeque<TraceEvent> history = this.history;
            if (history != null) {
                history.add(event);
            }
        }
        log(this.owner, level, event.description);
    }
}
