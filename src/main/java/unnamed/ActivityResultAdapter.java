package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppOpenAdActivity;

/**
 * Passes an activity result on to the screen's callback. Kind 0 first marks the return as the
 * app's own, so it does not show an app-open ad.
 */
public final class ActivityResultAdapter<O> implements ActivityResultCallback<O> {
    public final int kind;
    public final AppOpenAdActivity activity;
    public final ActivityResultCallback<O> callback;

    public ActivityResultAdapter(int kind, AppOpenAdActivity activity, ActivityResultCallback<O> callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(O result) {
        if (kind == 0) {
            AppOpenAdActivity.setFinishing(true);
        }
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
