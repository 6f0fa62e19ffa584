package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.mediapicker.activity.MediaPickerActivity;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Buttons of the picker's "open from" dialog. The skip box toggles; a source sets the activity's
 * pendingOption, which is kept for the next time only when skip is checked, then opens it.
 */
public final class OptionPickerListener implements View.OnClickListener {
    public final MediaPickerActivity activity;
    public final CheckedTextView skipView;
    public final Dialog dialog;

    public OptionPickerListener(MediaPickerActivity activity, CheckedTextView skipView, Dialog dialog) {
        this.activity = activity;
        this.skipView = skipView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mp_skip) {
            skipView.toggle();
        } else if (id == R.id.mp_open_file || id == R.id.mp_open_storage) {
            activity.pendingOption = id;
            activity.handleMoreOption();
            if (!skipView.isChecked()) {
                activity.pendingOption = 0;
            }
            dialog.dismiss();
        }
    }
}
