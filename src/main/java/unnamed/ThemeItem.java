package unnamed;

/**
 * A theme: its thumbnail address and the address of its pack (a zip); downloaded is set once the
 * unpacked folder is found.
 */
public final class ThemeItem {
    public final String thumbnailUrl;
    public final String path;
    public boolean downloaded;

    public ThemeItem(String thumbnailUrl, String path) {
        this.thumbnailUrl = thumbnailUrl;
        this.path = path;
    }
}
