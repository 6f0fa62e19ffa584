/*
 * Adds startForResult, which only forwards the activity and request code to start.
 */
package unnamed;

import android.app.Activity;

/** The sample's form of MediaPickerBuilder. */
public class PickerBuilder extends MediaPickerBuilder {
    public PickerBuilder(int mediaTypes) {
        super(mediaTypes);
    }

    public final void startForResult(Activity activity, int requestCode) {
        start(activity, requestCode);
    }
}
