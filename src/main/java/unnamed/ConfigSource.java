package unnamed;

/**
 * A source of config values. Numeric getters take the default first and the key second.
 */
public interface ConfigSource {
    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    int getInt(int defaultValue, String key);

    long getLong(long defaultValue, String key);
}
