/*
 * Wraps one video file in a content URI, builds a send intent for it and opens the system chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

/**
 * Shares a saved file with other apps through the app's FileProvider.
 */
public final class ShareUtils {
    /**
     * Must match the authority the FileProvider is declared with, or getUriForFile throws and the
     * share ends in the error toast.
     */
    private static final String AUTHORITY = "com.video.editor.photoslideshow.music.videoshow.provider";

    private ShareUtils() {
    }

    public static void shareVideo(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_share_via)));
        } catch (Throwable t) {
            ToastUtils.show(R.string.toast_error, context);
        }
    }
}
