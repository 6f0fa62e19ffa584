/*
 * Used for both dialog buttons. Every click closes the dialog first, and only the delete button
 * goes on to remove the file and update the fragment's list.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.fragment.MyVideoFragment;

import java.io.File;

/**
 * Buttons of the My Video delete dialog: delete removes the file and its row, close only closes.
 */
public final class DeleteDialogClickListener implements View.OnClickListener {
    public final MyVideoFragment fragment;
    public final AlertDialog dialog;
    public final File file;
    public final int position;

    public DeleteDialogClickListener(MyVideoFragment fragment, AlertDialog dialog, File file, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // A failure to dismiss is swallowed, so the delete below still runs.
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
        // The row is removed only when FileUtils reports a successful delete and the adapter
        // exists. The position is the one captured when the dialog was built, so it must still
        // point at that file's row.
        if (view.getId() == R.id.btn_delete && FileUtils.deleteFile(file) && fragment.adapter != null) {
            fragment.adapter.removeItem(position);
            fragment.updateEmptyState();
        }
    }
}
