package unnamed;

/**
 * A GIF transition: id, thumbnail address and the address of its frame pack (a zip); downloaded is set
 * once the unpacked folder is found. Ids 127 (random) and -128 (none) are the picker's own entries.
 */
public final class TabItem {
    public final int id;
    public final String imageUrl;
    public final String filePath;
    public boolean downloaded;

    public TabItem(int id, String imageUrl, String filePath) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.filePath = filePath;
    }
}
