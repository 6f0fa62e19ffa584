package unnamed;

import android.view.ViewGroup;

/**
 * Result of rendering an ad into a template view.
 */
public interface AdRenderListener {
    void onAdLoaded(AdNetwork network, ViewGroup templateView, Object ad);

    void onAdFailed(AdNetwork network, ViewGroup templateView, String error);
}
