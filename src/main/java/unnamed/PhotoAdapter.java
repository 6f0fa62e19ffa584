/*
 * Adds nothing to MediaAdapter; the constructor only passes the activity and the Glide manager and
 * options up.
 */
package unnamed;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/** Photo grid of the media picker. */
public class PhotoAdapter extends MediaAdapter {
    public PhotoAdapter(Activity activity, RequestManager requestManager, RequestOptions requestOptions) {
        super(activity, requestManager, requestOptions);
    }
}
