// Stand-in for the Firebase library-version component helper (not served here): the Extractor type PlatformInfoProvider casts to.
package unnamed;

public final class VersionComponentFactory {
    private VersionComponentFactory() {}

    public interface Extractor {
    }
}
