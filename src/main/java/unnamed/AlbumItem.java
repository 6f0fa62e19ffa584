package unnamed;

import java.util.ArrayList;

public class AlbumItem {
    public String name;
    public String pathFile;
    public String pathFolder;
    /**
     * The constructor copies the given elements in, so later changes to the caller's list do not
     * change this album.
     */
    public final ArrayList<mv0> photos = new ArrayList<>();

    public AlbumItem() {
    }

    public AlbumItem(String name, String pathFile, String pathFolder, ArrayList<mv0> photos) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
        this.photos.clear();
        // An empty input leaves photos empty.
        if (CollectionUtils.isNotEmpty(photos)) {
            this.photos.addAll(photos);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // isSelected is always printed as false.
        sb.append("AlbumItem{isSelected=");
        sb.append(false);
        sb.append(", name='");
        FragmentUtils.appendThreeParts(sb, this.name, '\'', ", pathFile='");
        FragmentUtils.appendThreeParts(sb, this.pathFile, '\'', ", pathFolder='");
        FragmentUtils.appendThreeParts(sb, this.pathFolder, '\'', ", photos=");
        sb.append(this.photos);
        sb.append('}');
        return sb.toString();
    }
}
