package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A banner or native request into a container view.
 */
public abstract class AdRequest {
    public final Context context;
    public final Object config;
    public final ViewGroup view;
    public AdOptions options;

    public AdRequest(Context context, Object config, ViewGroup view) {
        this.context = context;
        this.config = config;
        this.view = view;
    }

    public final ViewGroup getView() {
        return view;
    }

    /**
     * Fills the view. Without a served ad source this reports the failure to the listener.
     */
    public void run() {
        AdListener listener = options != null ? options.builder.adListener : null;
        if (listener != null) {
            listener.onAdLoadFailed("No ad source");
        }
    }
}
