package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;

import java.io.File;

/**
 * OK of the "video saved" dialog (kind 0, ShowKeyboardRunnable): closes the dialog and opens the
 * share screen for the saved file; the export screen ends with the share screen's result.
 */
public final class DialogFileClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;
    public final File file;

    public DialogFileClickHandler(int kind, Object owner, Dialog dialog, File file) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        ExportVideoActivity activity = (ExportVideoActivity) owner;
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
        activity.resultLauncher.launch(new Intent(activity, ShareActivity.class).putExtra("path", file.getPath()));
    }
}
