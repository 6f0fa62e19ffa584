package unnamed;

import com.jalvomex.editor.slideshow.activity.SuperActivity;

/**
 * Default show callback of an app screen: it only needs the activity.
 */
public final class AdShowCallback extends AdCallback {
    public final SuperActivity activity;

    public AdShowCallback(SuperActivity activity) {
        this.activity = activity;
    }
}
