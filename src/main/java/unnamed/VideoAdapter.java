package unnamed;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/** Video grid of the media picker; Glide draws a frame of each video. */
public class VideoAdapter extends MediaAdapter {
    public VideoAdapter(Activity activity, RequestManager requestManager, RequestOptions requestOptions) {
        super(activity, requestManager, requestOptions);
    }
}
