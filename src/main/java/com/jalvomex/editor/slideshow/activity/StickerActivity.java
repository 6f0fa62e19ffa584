/*
 * Hosts a sticker view under a toolbar, with a secondary native ad below. onCreate resolves the
 * content frame, the included ad layout and the toolbar, sets the toolbar title, icon and
 * navigation listener, and passes the int KEY_INDEX extra to a new IndicatorStickerView placed in
 * the frame. The system back button finishes with result -1, while the toolbar arrow is handled by
 * NavigateBackListener.
 */
package com.jalvomex.editor.slideshow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.tabview.IndicatorStickerView;

import unnamed.AdLayoutBinding;
import unnamed.NavigateBackListener;
import unnamed.ViewFinder;

public class StickerActivity extends SuperActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_bitmap_sticker, null, false);
        // Every view is looked up before setContentView, and a missing ID throws an exception
        // naming it.
        FrameLayout contentView = (FrameLayout) ViewFinder.findChildViewById(R.id.content_view, root);
        if (contentView == null) {
            throw missingView(root, R.id.content_view);
        }
        View includedAdLayout = ViewFinder.findChildViewById(R.id.includedAdLayout, root);
        if (includedAdLayout == null) {
            throw missingView(root, R.id.includedAdLayout);
        }
        // The included ad layout is wrapped in a binding whose parentAdView later receives the ad.
        AdLayoutBinding adLayout = AdLayoutBinding.bind(includedAdLayout);
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
        if (toolbar == null) {
            throw missingView(root, R.id.toolbar);
        }
        setContentView((LinearLayout) root);
        toolbar.setTitle(R.string.navigation_text_sticker);
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this, 10));
        // The index defaults to 0 both when there is no intent and when the extra is absent.
        int i = 0;
        if (getIntent() != null) {
            i = getIntent().getIntExtra("KEY_INDEX", 0);
        }
        contentView.addView(new IndicatorStickerView(this, i));
        loadSecondaryNativeAd(adLayout.parentAdView,
                null);
    }

    /**
     * The caller throws the returned exception, whose message names the missing resource through
     * the parent's resources.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // Result -1 is the platform's RESULT_OK value, so system back always reports success to
        // the caller.
        setResult(-1);
        finish();
    }
}
