package unnamed;

/**
 * Target of one download: the list and row it belongs to, and the progress dialog shown meanwhile.
 */
public final class DownloadListener implements DownloadListFragment.DownloadTask.DownloadTarget {
    public final DownloadListFragment fragment;
    public final DownloadItem item;
    public final int position;
    public final DownloadProgressDialog progressDialog;

    public DownloadListener(DownloadListFragment fragment, DownloadItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.progressDialog = new DownloadProgressDialog();
        this.progressDialog.title = item != null ? item.title : null;
    }
}
