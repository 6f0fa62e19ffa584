/*
 * Immutable value key of five strings, compared and hashed field by field, where any field may be
 * null.
 */
package unnamed;

public final class ConfigKey {
    public final String appId;
    public final String sessionId;
    public final String deviceId;
    public final String userId;
    public final String token;

    public ConfigKey(String appId, String sessionId, String deviceId, String userId, String token) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than instanceof, so only another ConfigKey can be equal.
        if (obj == null || ConfigKey.class != obj.getClass()) {
            return false;
        }
        ConfigKey configKey = (ConfigKey) obj;
        // Objects.equals treats two nulls as equal, in line with hashCode using 0 for a null
        // field.
        return java.util.Objects.equals(this.appId, configKey.appId)
                && java.util.Objects.equals(this.sessionId, configKey.sessionId)
                && java.util.Objects.equals(this.deviceId, configKey.deviceId)
                && java.util.Objects.equals(this.userId, configKey.userId)
                && java.util.Objects.equals(this.token, configKey.token);
    }

    @Override
    public int hashCode() {
        String appIdValue = this.appId;
        // Starts from 527, which is 17 times 31, then for each field adds its hash (0 for null)
        // and multiplies by 31, the last field being added without a multiply; an all-null key
        // hashes to 527 times 31 to the fourth, 486695567.
        int afterAppId = ((527 + (appIdValue != null ? appIdValue.hashCode() : 0)) * 31);
        String sessionIdValue = this.sessionId;
        int afterSessionId = ((afterAppId + (sessionIdValue != null ? sessionIdValue.hashCode() : 0)) * 31);
        String deviceIdValue = this.deviceId;
        int afterDeviceId = ((afterSessionId + (deviceIdValue != null ? deviceIdValue.hashCode() : 0)) * 31);
        String userIdValue = this.userId;
        int afterUserId = (afterDeviceId + (userIdValue != null ? userIdValue.hashCode() : 0)) * 31;
        String tokenValue = this.token;
        return afterUserId + (tokenValue != null ? tokenValue.hashCode() : 0);
    }
}
