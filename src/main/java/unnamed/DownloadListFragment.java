/*
 * Shows a list of downloadable items, downloads the chosen one into a folder the subclass picks,
 * and opens files already on disk. Subclasses supply the items and the folder; loadItems fetches
 * the items on a worker thread and hands them to the adapter built in onViewCreated. A click on an
 * item with no local path opens a confirmation dialog. startDownload checks the disk and the
 * network and then runs a DownloadTask, whose DownloadListener carries the fragment, item and row;
 * the task drives the progress dialog and, once the file exists, stores its path in the item and
 * refreshes the row. A click on an item whose file exists goes through openFile, which hands an
 * interstitial a callback that sets the path as the activity's result.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public abstract class DownloadListFragment extends BaseListFragment
        implements RecyclerAdapterBase.OnItemActionListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Created in onViewCreated and null until then, which is why click, pause and destroy handling
     * check it first.
     */
    public DownloadItemAdapter adapter;

    /**
     * Called on a background thread from loadItems, so implementations may block but must not
     * touch views.
     */
    public abstract ArrayList<DownloadItem> getItems();

    /**
     * startDownload resolves each file name inside this folder, both to detect an earlier download
     * and as the write target.
     */
    public abstract File getDownloadDirectory();

    /**
     * Downloads one URL into targetFile off the main thread, publishes whole percentages, and
     * reports the outcome through the DownloadListener held in target.
     */
    public static final class DownloadTask extends AsyncTask<String, Integer, Void> {

        public interface DownloadTarget {
        }

        /**
         * The write target; on failure, any partial file here is deleted in onPostExecute.
         */
        public File targetFile;
        /**
         * Set from the caught throwable when the download fails. onPostExecute uses it to tell
         * failure from success and clears it afterwards.
         */
        public String errorMessage;

        /**
         * Only ever assigned from the constructor's DownloadListener, and each callback casts it
         * back to that type.
         */
        public DownloadTarget target;

        public DownloadTask(File file, DownloadListener downloadTarget) {
            targetFile = file;
            target = downloadTarget;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before the download starts, so the dialog is showing before
            // the first progress update arrives.
            if (target != null) {
                DownloadListener listener = (DownloadListener) target;
                DownloadProgressDialog dialog = listener.progressDialog;
                if (dialog != null) {
                    dialog.show(listener.fragment.hostActivity.getSupportFragmentManager(),
                            "download_dialog_fragment");
                }
            }
        }

        @Override
        public final Void doInBackground(String... params) {
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Both the connect and each read give up after 15 seconds, which ends in the catch
                // block below.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoInput(true);
                connection.connect();

                // Any status other than 200 returns without setting errorMessage and before the
                // output file is opened. onPostExecute then shows no error toast and, since no
                // file was written here, leaves the item unchanged.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    return null;
                }

                in = new BufferedInputStream(connection.getInputStream());
                fos = new FileOutputStream(targetFile);
                // getContentLength gives -1 when the server sends no length. The totalSize check
                // below then suppresses every update until the final 100.
                float totalSize = connection.getContentLength();

                int read;
                float total = 0;
                int lastProgress = 0;
                int bufferSize = 16 * 1024;
                byte[] data = new byte[bufferSize];
                while ((read = in.read(data)) != -1) {
                    fos.write(data, 0, read);
                    total += read;
                    if (totalSize > 0) {
                        // Example: after 131072 bytes of a 2000000-byte file, 131072 / 2000000 *
                        // 100 = 6.55, which the cast turns into 6.
                        int progress = (int) (total / totalSize * 100);
                        // Only a change of whole percent is published, so the UI gets at most
                        // about a hundred updates.
                        if (lastProgress != progress) {
                            lastProgress = progress;
                            // A computed 100 is held back as 99 until the stream has been fully
                            // written and flushed.
                            publishProgress(lastProgress < 100 ? lastProgress : 99);
                        }
                    }
                }
                fos.flush();
                // Reached only after the whole body was read without an exception.
                publishProgress(100);
            } catch (Throwable e) {
                // A throwable whose message is null or empty falls back to its string form, so
                // errorMessage is never empty here.
                errorMessage = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                try { if (in != null) in.close(); } catch (Throwable ignore) {}
                try { if (fos != null) fos.close(); } catch (Throwable ignore) {}
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {
            // Runs on the main thread. Updates are skipped when PermissionUtils.isFinishing
            // reports the host activity as finishing.
            if (target != null && values != null && values.length > 0) {
                int progress = values[0];
                DownloadListener listener = (DownloadListener) target;
                if (!PermissionUtils.isFinishing(listener.fragment.hostActivity)) {
                    DownloadProgressDialog dialog = listener.progressDialog;
                    // Values of 0 are skipped, so the bar stays indeterminate until the first real
                    // percentage.
                    if (dialog != null && progress > 0) {
                        try {
                            // Any failure while updating these views is dropped, so it cannot end
                            // the task.
                            dialog.progressBar.setIndeterminate(false);
                            dialog.progressBar.setProgress(progress);
                            dialog.percentView.setText(progress + "%");
                            dialog.countView.setText(progress + "/100");
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        }

        @Override
        public final void onPostExecute(Void param) {
            if (target != null) {
                // On failure the partial file is deleted first, so the exists check further down
                // cannot mistake it for a finished download.
                if (!TextUtils.isEmpty(errorMessage)) {
                    try {
                        if (targetFile != null && targetFile.exists()) {
                            targetFile.delete();
                        }
                    } catch (Throwable ignore) {
                    }
                    DownloadListener t = (DownloadListener) target;
                    ToastUtils.show(
                            R.string.mp_toast_error_downloading,
                            t.fragment.hostActivity);
                    errorMessage = null;
                }
                DownloadListener listener = (DownloadListener) target;
                File file = targetFile;
                // While the activity is finishing, the dialog is not dismissed and the item is not
                // updated.
                if (!PermissionUtils.isFinishing(listener.fragment.hostActivity)) {
                    DownloadProgressDialog dialog = listener.progressDialog;
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    // Only a file that survives the failure cleanup counts as downloaded; its path
                    // is stored on the item and only that row is redrawn.
                    if (file != null && file.exists()) {
                        listener.item.localPath = file.getPath();
                        listener.fragment.adapter.refreshItem(listener.position);
                    }
                }
            }
        }
    }

    /**
     * Takes the target file name from the last path segment of item.url; for example, a URL ending
     * in /music/track1.mp3 gives track1.mp3 inside getDownloadDirectory(). An existing file is
     * then handled as a click; otherwise a DownloadTask is started.
     */
    public static void startDownload(final DownloadListFragment s, final DownloadItem item,
                               final int position) {
        String fileName = new File(item.url).getName();
        File file = new File(s.getDownloadDirectory(), fileName);
        // An existing file is not downloaded again or checked for completeness.
        if (file.exists()) {
            // already on disk: handle it like a click on the item
            s.onItemClick(position, null);
        } else {
            // Checked before the task is created, so no dialog appears when there is no
            // connection.
            if (!NetworkUtil.isConnected(s.hostActivity)) {
                ToastUtils.show(
                        R.string.mp_toast_no_internet_connection,
                        s.hostActivity);
                return;
            }
            AsyncTask<String, Integer, Void> t =
                    new DownloadTask(file, new DownloadListener(s, item, position));
            String[] urls = {item.url};
            try {
                // The shared thread pool lets several downloads run at once instead of queuing
                // behind other AsyncTasks on the default serial executor. A failed start is only
                // logged.
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void onSelectionChanged(int position) {
    }

    @Override
    public final void onItemClick(final int position, View view) {
        if (adapter == null) {
            return;
        }
        final DownloadItem item = adapter.getItem(position);
        if (item != null) {
            final String downLoc = item.localPath;
            // An empty local path means the item has not been downloaded; the dialog's positive
            // button passes the item and row to DownloadConfirmListener.
            if (PermissionKeys.isEmpty(downLoc)) {
                new AlertDialog.Builder(hostActivity)
                        .setTitle(item.title)
                        .setMessage(R.string.mp_dialog_message_verify_download)
                        .setNegativeButton(
                                R.string.mp_dialog_button_exit, null)
                        .setPositiveButton(
                                R.string.mp_dialog_button_download,
                                new DownloadConfirmListener(this, item, position))
                        .show();
            } else {
                boolean exists;
                // A path that cannot be checked counts as missing.
                try {
                    exists = new File(downLoc).exists();
                } catch (Throwable ignore) {
                    exists = false;
                }
                // If a stored path's file has since been removed, the click does nothing.
                if (exists) {
                    openFile(downLoc);
                }
            }
        }
    }

    public void openFile(String path) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            unnamed.AdCallback showCallback = new DownloadResultCallback(path, activity);
            // The flag passed is false when there is no adController, otherwise whatever
            // shouldShowAd returns. DownloadResultCallback sets the path as the activity result
            // when the ad is dismissed.
            showInterstitial(showCallback, adController != null && adController.shouldShowAd(100, 5));
        }
    }

    @Override
    public final void loadItems() {
        // Shows the spinner and hides the empty view before the load starts; each view change is
        // guarded against null views and failures.
        if (progressView != null) {
            try {
                progressView.setVisibility(View.VISIBLE);
            } catch (Throwable ignore) {
            }
        }
        if (emptyView != null) {
            try {
                emptyView.setVisibility(View.GONE);
            } catch (Throwable ignore) {
            }
        }

        // getItems may be slow, so it runs on a plain thread. The result is posted back to the
        // main thread because the views and the adapter are changed there.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<DownloadItem> items = getItems();
                // Skips the UI update when the host activity is finishing, so a late result does
                // not touch a closing screen.
                if (!PermissionUtils.isFinishing(hostActivity)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null) {
                                try {
                                    progressView.setVisibility(View.GONE);
                                } catch (Throwable ignore) {
                                }
                            }

                            // A null or empty result shows the empty view and leaves the adapter's
                            // earlier items in place.
                            if (items != null && !items.isEmpty()) {
                                if (emptyView != null) {
                                    try {
                                        emptyView.setVisibility(View.GONE);
                                    } catch (Throwable ignore) {
                                    }
                                }
                                if (adapter != null) {
                                    try {
                                        adapter.setItems(items, true);
                                    } catch (final Throwable ignore) {
                                    }
                                }
                            } else if (emptyView != null) {
                                try {
                                    emptyView.setVisibility(View.VISIBLE);
                                } catch (final Throwable ignore) {
                                }
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public final void onDestroy() {
        // Releases the adapter's player and cancels its updater before the fragment is torn down.
        if (adapter != null) {
            adapter.player.release();
            adapter.updater.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // A playingPosition above -1 means a row is playing; the player is paused and that row is
        // given state 2.
        if (adapter != null && adapter.playingPosition > -1) {
            adapter.player.pause();
            adapter.setItemState(adapter.playingPosition, 2);
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Falls back to the view's context when the fragment has none.
        Context context = getContext();
        if (context == null) {
            context = v.getContext();
        }
        // Built as an empty anonymous subclass; this fragment receives row callbacks through
        // itemActionListener.
        adapter = new DownloadItemAdapter(context) {
        };
        adapter.itemActionListener = this;

        RecyclerView list = v.findViewById(R.id.mp_recycler_listView);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells RecyclerView that item changes do not change the list's own size, which
        // avoids full relayouts.
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
    }
}
