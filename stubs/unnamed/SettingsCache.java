// Stand-in for a library cache (not identified; not served here), under the renamed name the code uses.
package unnamed;

public class SettingsCache {
}
