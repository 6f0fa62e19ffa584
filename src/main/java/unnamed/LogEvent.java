/*
 * Immutable value for one logged event: wall-clock and uptime timestamps, an optional event code,
 * an extension payload in bytes and in JSON form, a timezone offset and optional network
 * connection info. equals accepts any AbstractLogEvent and compares it field by field through its
 * getters. hashCode combines the same fields, so equal events hash alike, and toString prints them
 * all.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends AbstractLogEvent {
    public final long eventTimeMs;
    /**
     * May be null; equals, hashCode and toString all treat null as a distinct value.
     */
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * The array is stored as passed and returned by getSourceExtension, so changes made by the
     * caller to it show up in this event.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final ConnectionInfo networkConnectionInfo;

    public LogEvent(long j, Integer num, long j2, byte[] bArr, String str, long j3, ConnectionInfo info) {
        this.eventTimeMs = j;
        this.eventCode = num;
        this.eventUptimeMs = j2;
        this.sourceExtension = bArr;
        this.sourceExtensionJsonProto3 = str;
        this.timezoneOffsetSeconds = j3;
        this.networkConnectionInfo = info;
    }

    public static final class LogEventBuilder extends AbstractLogEvent.Builder {

        /**
         * The builder uses boxed Long fields, so a value that was never set can stay null.
         */
        public Long eventTimeMs;

        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;

        public ConnectionInfo networkConnectionInfo;
    }

    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    public final ConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    @Override
    public final byte[] getSourceExtension() {
        return this.sourceExtension;
    }

    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractLogEvent)) {
            return false;
        }
        AbstractLogEvent other = (AbstractLogEvent) obj;
        // Cheap primitive checks come before the array and object comparisons, so most unequal
        // events are rejected early.
        if (this.eventTimeMs != other.getEventTimeMs()) {
            return false;
        }
        Integer num = this.eventCode;
        if (num == null ? other.getEventCode() != null : !num.equals(other.getEventCode())) {
            return false;
        }
        if (this.eventUptimeMs != other.getEventUptimeMs()) {
            return false;
        }
        // For another LogEvent the field is read directly, otherwise through the getter;
        // Arrays.equals treats two null arrays as equal and compares the rest element by element.
        if (!Arrays.equals(this.sourceExtension, other instanceof LogEvent ? ((LogEvent) other).sourceExtension : other.getSourceExtension())) {
            return false;
        }
        String str = this.sourceExtensionJsonProto3;
        if (str == null ? other.getSourceExtensionJsonProto3() != null : !str.equals(other.getSourceExtensionJsonProto3())) {
            return false;
        }
        if (this.timezoneOffsetSeconds != other.getTimezoneOffsetSeconds()) {
            return false;
        }
        ConnectionInfo info = this.networkConnectionInfo;
        return info == null ? other.getNetworkConnectionInfo() == null : info.equals(other.getNetworkConnectionInfo());
    }

    @Override
    public final int hashCode() {
        long j = this.eventTimeMs;
        // Each long is folded into an int by XORing its high and low halves, as Long.hashCode
        // does. Then each field is XORed in and the result multiplied by 1000003 before the next
        // field, so field order affects the result.
        int i = (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
        Integer num = this.eventCode;
        // A null eventCode, JSON string or connection info contributes 0, matching equals, where
        // null equals only null.
        int hashCode = (i ^ (num == null ? 0 : num.hashCode())) * 1000003;
        long j2 = this.eventUptimeMs;
        // Arrays.hashCode uses the array contents, consistent with the Arrays.equals check in
        // equals.
        int hashCode2 = (((hashCode ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String str = this.sourceExtensionJsonProto3;
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        long j3 = this.timezoneOffsetSeconds;
        int i2 = (hashCode3 ^ ((int) (j3 ^ (j3 >>> 32)))) * 1000003;
        ConnectionInfo info = this.networkConnectionInfo;
        return i2 ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder h = StringBuilderFactory.newBuilder("LogEvent{eventTimeMs=");
        h.append(this.eventTimeMs);
        h.append(", eventCode=");
        h.append(this.eventCode);
        h.append(", eventUptimeMs=");
        h.append(this.eventUptimeMs);
        h.append(", sourceExtension=");
        h.append(Arrays.toString(this.sourceExtension));
        h.append(", sourceExtensionJsonProto3=");
        h.append(this.sourceExtensionJsonProto3);
        h.append(", timezoneOffsetSeconds=");
        h.append(this.timezoneOffsetSeconds);
        h.append(", networkConnectionInfo=");
        h.append(this.networkConnectionInfo);
        h.append("}");
        return h.toString();
    }
}
