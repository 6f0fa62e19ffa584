/*
 * Handles the two source buttons of the audio picker's dialog. Both start an activity for a result
 * under the request code the activity expects, and the dialog is dismissed after any click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.mediapicker.activity.AudioPickerActivity;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Buttons of the audio picker's "open from" dialog: the file browser (request 1004) or the
 * system's audio picker (request 1003).
 */
public final class OptionClickListener implements View.OnClickListener {
    public final AudioPickerActivity activity;
    public final Dialog dialog;

    public OptionClickListener(AudioPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mp_open_file) {
            // The browser intent comes from the activity itself.
            activity.startActivityForResult(activity.createOptionPickerIntent(), 1004);
        } else if (id == R.id.mp_open_storage) {
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 1003);
            } catch (Throwable throwable) {
                try {
                    activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 1003);
                } catch (Throwable ignored) {
                }
            }
        }
        // Runs for every click, including ids other than the two sources.
        dialog.dismiss();
    }
}
