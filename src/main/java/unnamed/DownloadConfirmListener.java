package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of the "download this file?" dialog: starts the download of the item.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final DownloadListFragment fragment;
    public final DownloadItem item;
    public final int position;

    public DownloadConfirmListener(DownloadListFragment fragment, DownloadItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadListFragment.startDownload(fragment, item, position);
    }
}
