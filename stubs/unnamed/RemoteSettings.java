// Stand-in for Firebase Remote Config (not served here): no remote values, every key reads the value set
// through setDefaults (as FirebaseRemoteConfig.setDefaultsAsync), else the caller's default.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();
    private final Map<String, Object> values = new HashMap<>();

    private RemoteSettings() {
    }

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        values.clear();
        values.putAll(defaults);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }
}
