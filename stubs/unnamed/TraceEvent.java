// Stand-in for gRPC's channel-trace event (gRPC not served here): the constructor, fields and severities ChannelTrace uses.
package unnamed;

public final class TraceEvent {
    public final String description;
    public final Severity severity;
    public final long timestampNanos;
    public final Object channelRef;

    public TraceEvent(String description, Severity severity, Long timestampNanos, Object channelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.channelRef = channelRef;
    }

    public enum Severity {
        CT_UNKNOWN, CT_INFO, CT_WARNING, CT_ERROR
    }
}
