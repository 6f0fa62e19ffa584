package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.mad.widget.FrameAdLayout;

import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.PermissionUtils;
import unnamed.AdNetwork;
import unnamed.AdLoadConfig;
import unnamed.NativeAdLayouts;
import unnamed.AdRenderListener;
import unnamed.Randoms;
import unnamed.AdGate;
import unnamed.AdConfig;
import unnamed.ClickHandler;

/**
 * Every ad-loading path here goes through NativeAdRecyclerActivity, so ads loaded for the exit
 * dialog are cached in loadedAds and shown in turn by populateAd.
 */
public class ExitAdActivity extends NativeAdRecyclerActivity {
    public static final int ZERO_VALUE = 0;
    public boolean adLoading = false;

    /**
     * Loads an ad for the exit dialog and renders it into the given
     * {@link FrameAdLayout}.
     *
     * @param adContainer The ad layout that holds the ad view and shimmer effect.
     */
    public final void showExitAd(FrameAdLayout adContainer) {
        // Ad-free users get no request at all. The shimmer is still cleared so the dialog does not
        // keep its loading placeholder.
        if (AdGate.isAdFree(this)) {
            adContainer.postShimmerRemoval();
            return;
        }

        // The layouts are built once, before the branch. Both the load callback and the cached-ad
        // paths bind with the same set.
        final NativeAdLayouts extras = new NativeAdLayouts();
        extras.madNativeLayout = R.layout.ap_exit_ad_mad_native_large;
        extras.unifiedLayout = R.layout.ap_exit_ad_unified_large;
        extras.pangleLayout = R.layout.ap_exit_ad_pangle_native_large;
        extras.customLayout = true;

        // adLoading is cleared only on failure, so at most one uncached load is ever started.
        // Later calls reuse cached ads or fall back to a template.
        if (!adLoading) {
            adLoading = true;
            renderNoCachedAd(adContainer, new AdLoadConfig(), new AdRenderListener() {
                @Override
                public void onAdFailed(AdNetwork network, ViewGroup templateView, String template) {
                    adLoading = false;
                }

                @Override
                public void onAdLoaded(AdNetwork network, ViewGroup templateView, Object data) {
                    // The callback can arrive after the activity is finishing or destroyed.
                    // Binding views then would touch a dead window, so the result is dropped.
                    if (!PermissionUtils.isActivityValid(ExitAdActivity.this)) {
                        return;
                    }

                    if (data != null) {
                        try {
                            // The loaded object is cached so a later showExitAd call, with
                            // adLoading still true, can show it again through populateAd.
                            loadedAds.add(data);
                        } catch (Throwable ignored) {}
                    }
                    populateAd(templateView, extras);
                }
            });
        } else if (loadedAds.size() > 0) {
            ViewGroup monetizeView = adContainer.getMonetizeView();
            if (!populateAd(monetizeView, extras)) {
                renderAd(adContainer, extras);
            }
        } else {
            renderAd(adContainer, extras);
        }
    }

    /**
     * Shows the shimmer and renders an ad template into the exit dialog
     * layout.
     *
     * @param adLayout  The exit dialog's ad layout.
     * @param extras    The layouts used for each ad type.
     */
    public final void renderAd(FrameAdLayout adLayout, NativeAdLayouts extras) {
        // Don't show shimmer when ads are blocked.
        if (isAdBlocked()) {
            // No shimmer when ads are blocked. Otherwise it runs until the default timeout so an
            // empty slot does not animate forever.
            adLayout.postShimmerRemoval();
        }
        else {
            adLayout.setDefaultShimmerTimeout();
        }

        // Template view is where rendered ads are shown.
        ViewGroup templateView = adLayout.getTemplateView();

        if (AdConfig.templatesEnabled) {
            // nextIndex(2) is assumed to return 0 or 1, which picks between the two templates at
            // random. The default branch runs only if it returns something else.
            switch (Randoms.nextIndex(2)) {
                case 1:
                    AdConfig.renderTemplate(this, templateView, extras, null, 3, true);
                    break;
                case 0:
                    AdConfig.renderDefaultTemplate(this, templateView, true, extras, null);
                    break;
                default:
                    AdConfig.renderTemplate(this, templateView, extras, null, 2, true);
                    break;
            }
        }
    }

    /**
     * Creates a basic dialog and displays an ad inside it.
     */
    public final void showExitDialog() {
        // The view is inflated before the dialog exists. The click listener below needs both the
        // view's buttons and the dialog.
        View view = View.inflate(this, R.layout.ap_exit_ad_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppAdDialog)
                .setView(view).create();

        // One listener serves both buttons. It receives this activity and the dialog so it can
        // close or leave.
        ClickHandler listener = new ClickHandler(0, this, dialog);
        view.findViewById(R.id.ap_ad_exit).setOnClickListener(listener);
        view.findViewById(R.id.ap_ad_dismiss).setOnClickListener(listener);

        FrameAdLayout adLayout = view.findViewById(R.id.ap_ad_layout);
        // The ad load starts before show(), so the shimmer or template is already in place when
        // the dialog appears.
        showExitAd(adLayout);

        dialog.show();
    }
}
