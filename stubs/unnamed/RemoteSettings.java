// Stand-in for Firebase Remote Config (not served here): no remote values, every key reads its default.
package unnamed;

public final class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();

    private RemoteSettings() {
    }

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
