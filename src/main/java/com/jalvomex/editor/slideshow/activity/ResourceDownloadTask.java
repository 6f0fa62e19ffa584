/*
 * Downloads a packed resource from a URL into outputDir, unpacks it beside itself and reports the
 * unpacked folder to a MediaCallback. Each callback event is posted to the UI thread in order:
 * start (code 20), percent progress (code 2), 99 before extraction, 100, then a TaskRunnable with
 * code 16 carrying the error message and the result. When FileUtils.isValid already accepts the
 * file on disk, the network step is skipped and only extraction runs.
 */
package com.jalvomex.editor.slideshow.activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CallbackRunnable;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.ProgressRunnable;
import unnamed.TaskRunnable;

/**
 * Download file và giải nén
 */
public final class ResourceDownloadTask implements Runnable {

    public final JalvoMexActivity activity;
    public final JalvoMexActivity.MediaCallback listener;
    public final String url;
    public final File outputDir;

    public ResourceDownloadTask(JalvoMexActivity owner, JalvoMexActivity.MediaCallback callback, String urlStr, File dir) {
        this.activity = owner;
        this.listener = callback;
        this.url = urlStr;
        this.outputDir = dir;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CallbackRunnable(listener, 20));
        String error = null;
        File result = null;
        try {
            // The URL string is wrapped in a File only to take its last path segment, which names
            // both the saved pack and the folder expected after extraction (outputDir/base).
            File urlFile = new File(url);
            String name = FileUtils.normalizeName(urlFile.getName());
            String base = FileUtils.getBaseName(name);
            File extractDir = new File(outputDir, base);
            File outputFile = new File(outputDir, name);
            if (!FileUtils.isValid(outputFile)) {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoInput(true);
                    conn.connect();
                    // For any status other than 200, nothing is written here and no error is set,
                    // so the outcome depends on the validity check below.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = new BufferedInputStream(conn.getInputStream());
                        os = new FileOutputStream(outputFile);
                        byte[] buf = new byte[16384];
                        int count;
                        float currentSize = 0;
                        int currentPercent = 0;
                        // getContentLength returns -1 when the length is unknown; then totalSize
                        // is not positive and no progress is posted during the copy.
                        float totalSize = conn.getContentLength();
                        while ((count = is.read(buf)) != -1) {
                            os.write(buf, 0, count);
                            currentSize += count;
                            if (totalSize > 0) {
                                // For example, after 5,000,000 of 20,000,000 bytes percent is 25;
                                // a post is sent only when the integer changes. A value of 100 is
                                // shown as 99 so that 100 is sent only after extraction.
                                int percent = (int) (currentSize / totalSize * 100);
                                if (currentPercent != percent) {
                                    int shownPercent = percent >= 100 ? 99 : percent;
                                    activity.runOnUiThread(new ProgressRunnable(shownPercent, 2, listener));
                                    currentPercent = percent;
                                }
                            }
                        }
                        os.flush();
                    }
                } catch (Throwable t) {
                    error = t.getMessage();
                    // A partial pack would pass the check above on every later try.
                    FileUtils.deleteFile(outputFile);
                } finally {
                    // The finally block closes both streams and disconnects whether the copy
                    // finished or threw.
                    ImageLoader.closeOutputQuietly(os);
                    ImageLoader.closeInputQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            if (FileUtils.isValid(outputFile)) {
                File parent = outputFile.getParentFile();
                if (parent != null) {
                    activity.runOnUiThread(new ProgressRunnable(99, 2, listener));
                    // Extraction goes into the pack's parent folder, and success is judged by
                    // whether the base-named folder appears there with content.
                    ImageLoader.extract(outputFile, parent);
                    String[] children = extractDir.list();
                    // Only a non-empty folder counts as success; the pack is then deleted. An
                    // empty or missing folder leaves result null and keeps the pack on disk.
                    if (children != null && children.length > 0) {
                        result = extractDir;
                        FileUtils.deleteFile(outputFile);
                    }
                }
            }
            // 100 is posted even when extraction produced nothing, so the dialog reaches its end
            // before the final result arrives.
            activity.runOnUiThread(new ProgressRunnable(100, 2, listener));
        } catch (Throwable t) {
            // Any failure, including during extraction, clears result, so the callback gets the
            // message, which may itself be null.
            error = t.getMessage();
            result = null;
        }
        // Always posted last, carrying either a folder with a null error or a null result.
        activity.runOnUiThread(new TaskRunnable(listener, error, result, 16));
    }
}
