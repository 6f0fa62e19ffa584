/*
 * Plain holder for an album's name, file path, folder path and media items.
 */
package unnamed;

import java.util.ArrayList;

public class AlbumItem {
    public String name;
    public String pathFile;
    public String pathFolder;
    public final ArrayList<MediaItem> photos = new ArrayList<>();

    public AlbumItem() {
    }

    /**
     * Copies the items into the album's own list, so later changes to the passed list do not reach
     * it; the copy happens only when ImageLoader.isNotEmpty accepts the list, and otherwise photos
     * stays empty.
     */
    public AlbumItem(String name, String pathFile, String pathFolder, ArrayList<MediaItem> photos) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
        this.photos.clear();
        if (ImageLoader.isNotEmpty(photos)) {
            this.photos.addAll(photos);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AlbumItem{isSelected=");
        sb.append(false);
        sb.append(", name='");
        sb.append(this.name).append('\'').append(", pathFile='");
        sb.append(this.pathFile).append('\'').append(", pathFolder='");
        sb.append(this.pathFolder).append('\'').append(", photos=");
        sb.append(this.photos);
        sb.append('}');
        return sb.toString();
    }
}
