/*
 * Binds the included ad layout by finding its one required child, parent_ad_view, and exposing it
 * under four aliases. bind is the only way to create a binding, and it fails fast with a
 * NullPointerException naming the missing resource, so every binding holds a non-null view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.mad.widget.FrameAdLayout;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * The included ad layout (layout_included_ad): one FrameAdLayout (parent_ad_view), which the
 * screens read under the names frameAdLayout, parentAdView, adContainer and adView.
 */
public final class AdLayoutBinding {
    public final View root;
    public final FrameAdLayout frameAdLayout;
    public final FrameAdLayout parentAdView;
    public final FrameAdLayout adContainer;
    public final FrameAdLayout adView;

    /**
     * All four fields point to the same view, so a change made through one alias is seen through
     * the others.
     */
    private AdLayoutBinding(View root, FrameAdLayout adLayout) {
        this.root = root;
        this.frameAdLayout = adLayout;
        this.parentAdView = adLayout;
        this.adContainer = adLayout;
        this.adView = adLayout;
    }

    public static AdLayoutBinding bind(View view) {
        FrameAdLayout adLayout = ViewFinder.findChildViewById(R.id.parent_ad_view, view);
        if (adLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.parent_ad_view)));
        }
        return new AdLayoutBinding(view, adLayout);
    }
}
