package unnamed;

/**
 * Remote config values. No remote config service is served here, so every key reads as its
 * default.
 */
public final class ConfigStore implements ConfigSource {
    public static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {}

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public int getInt(int defaultValue, String key) {
        return defaultValue;
    }

    @Override
    public long getLong(long defaultValue, String key) {
        return defaultValue;
    }
}
