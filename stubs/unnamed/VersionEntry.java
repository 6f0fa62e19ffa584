// Stand-in for the Firebase library-version entry (not served here): the constructor PlatformInfoProvider calls.
package unnamed;

public final class VersionEntry {
    public final String libraryName;
    public final String version;

    public VersionEntry(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
