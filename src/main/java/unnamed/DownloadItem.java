package unnamed;

/**
 * A row of a download list: its title and address; localPath is set once the file is on disk.
 */
public class DownloadItem {
    public String title;
    public String url;
    public String localPath;
}
