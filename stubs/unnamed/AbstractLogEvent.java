// Stand-in for the Google datatransport CCT log-event model (not served here): the base LogEvent extends.
package unnamed;

public abstract class AbstractLogEvent {
    public abstract Integer getEventCode();

    public abstract long getEventTimeMs();

    public abstract long getEventUptimeMs();

    public abstract ConnectionInfo getNetworkConnectionInfo();

    public abstract byte[] getSourceExtension();

    public abstract String getSourceExtensionJsonProto3();

    public abstract long getTimezoneOffsetSeconds();

    public abstract static class Builder {
    }
}
