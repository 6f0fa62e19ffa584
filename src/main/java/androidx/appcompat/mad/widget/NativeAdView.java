/*
 * Binds a native ad's data to its views. setMediaView chooses between video and image inside a
 * MediaView, and setClickListeners makes a group of views open the ad's click URL and report the
 * click. When an ad has both an image and a video, the MediaView's randomChoice picks one; without
 * an image, a video ad always plays. The deprecated overload takes an already decoded bitmap,
 * while the other takes a flag and loads imageUrl through ImageLoader.
 */
package androidx.appcompat.mad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.mad.model.NativeMAdDetails;

import com.video.editor.photoslideshow.music.videoshow.R;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.LinkOpener;
import unnamed.NativeAdCallback;

public class NativeAdView extends BaseAdView {
    public MediaView mediaView;

    /**
     * Does nothing for a null or empty link, or for a scheme other than market, http or https; a
     * mailto: link, for example, is ignored.
     */
    public static void openLink(final Context context, final String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.startsWith("market://")) {
            LinkOpener.openMarketLink(context, link);
        } else if (link.startsWith("http://") || link.startsWith("https://")) {
            LinkOpener.openWebLink(context, link);
        }
    }

    /**
     * One shared listener is set on every non-null view in the list, and null entries are skipped.
     * details.clickUrl is read at click time, not when the listener is set, and callBack may be
     * null.
     */
    public final void setClickListeners(final List<View> views, final NativeMAdDetails details, final NativeAdCallback callBack) {
        final OnClickListener listener = new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                openLink(getContext(), details.clickUrl);
                if (callBack != null) {
                    callBack.onAdClicked();
                }
            }
        };
        for (final View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is MATCH_PARENT for both width and height, so the ad view fills its parent; the
        // shorter constructors reach this one too.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Makes the same video-or-image choice as the flag-based overload below, with icon != null in
     * place of the flag; the bitmap is shown directly instead of being loaded.
     */
    @Deprecated
    public void setMediaView(final MediaView mediaView, final Bitmap icon, final NativeMAdDetails adDetails) {
        this.mediaView = mediaView;
        this.mediaView.details = adDetails;
        this.mediaView.adImageView = mediaView.findViewById(R.id.mad_ad_image);
        this.mediaView.childPlayerView = mediaView.findViewById(R.id.mad_child_player_view);
        // Video is chosen when the ad has a video and either there is no image or randomChoice is
        // true. For example, image present, video present and randomChoice false shows the image.
        // Without a video, the image branch always runs.
        if (icon != null && adDetails.hasVideo() && this.mediaView.randomChoice
                || icon == null && adDetails.hasVideo()) {
            this.mediaView.playerView = mediaView.findViewById(R.id.mad_player_view);
            this.mediaView.volumeUpView = mediaView.findViewById(R.id.mad_volume_up);
            this.mediaView.volumeOffView = mediaView.findViewById(R.id.mad_volume_off);
            this.mediaView.volumeUpView.setOnClickListener(this.mediaView.muteClickListener);
            this.mediaView.volumeOffView.setOnClickListener(this.mediaView.unmuteClickListener);
            this.mediaView.adImageView.setVisibility(View.GONE);
            this.mediaView.childPlayerView.setVisibility(View.VISIBLE);
            this.mediaView.initPlayer();
        } else {
            this.mediaView.childPlayerView.setVisibility(View.GONE);
            this.mediaView.adImageView.setVisibility(View.VISIBLE);
        }
        // With no image, the image view is hidden even after the image branch, so an ad with
        // neither an image nor a video leaves both views gone.
        if (icon != null) {
            this.mediaView.adImageView.setImageBitmap(icon);
        } else {
            this.mediaView.adImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The views and details have to be assigned before initPlayer runs, because it reads
     * playerView and details.
     */
    public void setMediaView(final MediaView mediaView, final boolean iconLoadStatus, final NativeMAdDetails adDetails) {
        this.mediaView = mediaView;
        this.mediaView.details = adDetails;
        this.mediaView.adImageView = mediaView.findViewById(R.id.mad_ad_image);
        this.mediaView.childPlayerView = mediaView.findViewById(R.id.mad_child_player_view);
        if (iconLoadStatus && adDetails.hasVideo() && this.mediaView.randomChoice
                || !iconLoadStatus && adDetails.hasVideo()) {
            this.mediaView.playerView = mediaView.findViewById(R.id.mad_player_view);
            this.mediaView.volumeUpView = mediaView.findViewById(R.id.mad_volume_up);
            this.mediaView.volumeOffView = mediaView.findViewById(R.id.mad_volume_off);
            // The volume-up view mutes and the volume-off view unmutes; each hides itself when
            // tapped and shows the other.
            this.mediaView.volumeUpView.setOnClickListener(this.mediaView.muteClickListener);
            this.mediaView.volumeOffView.setOnClickListener(this.mediaView.unmuteClickListener);
            this.mediaView.adImageView.setVisibility(View.GONE);
            this.mediaView.childPlayerView.setVisibility(View.VISIBLE);
            this.mediaView.initPlayer();
        } else {
            this.mediaView.childPlayerView.setVisibility(View.GONE);
            this.mediaView.adImageView.setVisibility(View.VISIBLE);
        }
        // The flag only says whether to use an image; the image itself is fetched here from
        // imageUrl into the image view.
        if (iconLoadStatus) {
            ImageLoader.load(adDetails.imageUrl, this.mediaView.adImageView);
        } else {
            this.mediaView.adImageView.setVisibility(View.GONE);
        }
    }
}
