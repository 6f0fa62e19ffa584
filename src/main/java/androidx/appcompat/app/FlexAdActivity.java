package androidx.appcompat.app;

import android.view.ViewGroup;

import androidx.appcompat.mad.widget.FrameAdLayout;

import unnamed.AdGate;
import unnamed.AdLoadConfig;
import unnamed.AdNetwork;
import unnamed.AdRenderListener;

/**
 * Link of the ad activity chain between AdActivity and NativeAdRecyclerActivity: native ads that
 * are rendered without the recycler cache.
 */
public class FlexAdActivity extends AdActivity {

    /**
     * True when no ad may be shown to this user now.
     */
    public final boolean isAdBlocked() {
        return shouldSkipAd() || AdGate.isAdFree(this);
    }

    /**
     * Loads a native ad that is not cached into the layout's template view. No native source is
     * served here, so the listener is told the load failed; the shimmer is cleared when ads are
     * blocked and otherwise runs until its timeout.
     */
    public final void renderNoCachedAd(FrameAdLayout adLayout, AdLoadConfig config, AdRenderListener listener) {
        if (isAdBlocked()) {
            adLayout.postShimmerRemoval();
        } else {
            adLayout.setDefaultShimmerTimeout();
        }
        ViewGroup templateView = adLayout.getTemplateView();
        if (listener != null) {
            listener.onAdFailed(AdNetwork.NONE, templateView, "No native ad source");
        }
    }
}
