package unnamed;

/**
 * A track of the online music list (background_music.json): title and address; localPath is set when
 * the track is already downloaded.
 */
public final class MusicItem {
    public String title;
    public String source;
    public String localPath;
}
