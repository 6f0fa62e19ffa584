package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.mediapicker.activity.MediaPickerActivity;

/**
 * Fills the Intent of the media picker. The extras are the ones MediaPickerActivity reads:
 * MEDIA_TYPES (1 photo, 2 video, 3 audio), COLUMN_COUNT, MAX_COUNT, SHOW_CAMERA,
 * SHOW_MULTI_SELECTED, FINISH_ACTIVITY, NUMBER_SELECTED, CLASS_NAME_1/2/3 and SELECTED_ITEMS.
 */
public class MediaPickerBuilder {
    public final Bundle extras = new Bundle();
    public Class<?> pickerActivity = MediaPickerActivity.class;

    public MediaPickerBuilder(int mediaTypes) {
        extras.putInt("MEDIA_TYPES", mediaTypes);
    }

    public final Intent createIntent(Activity activity) {
        return new Intent(activity, pickerActivity).putExtras(extras);
    }

    /** Opens the picker; its "output" paths come back to the caller under requestCode. */
    public final void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    /** Opens the picker, which hands its "output" paths to resultScreen instead of the caller. */
    public final void start(Activity activity, Class<?> resultScreen) {
        extras.putSerializable("CLASS_NAME_1", resultScreen);
        extras.putSerializable("CLASS_NAME_2", resultScreen);
        activity.startActivity(createIntent(activity));
    }
}
