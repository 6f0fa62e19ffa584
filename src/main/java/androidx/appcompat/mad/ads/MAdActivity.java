/*
 * Shows one native ad full screen and lets the user close it only after a countdown. onCreate
 * reads the ad and delay from the intent. It uses a simple icon-and-text layout when the ad image
 * is not cached, and otherwise one of two image layouts at random, the second of which may play
 * the ad video muted. Show, click and close leave the activity as runnables posted on the main
 * handler, which call AdLoader2's static relay. Back and the back button do nothing until
 * CountdownTask brings remainingSeconds to zero, and returning from an opened ad link closes the
 * ad.
 */
package androidx.appcompat.mad.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.NativeAdView;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Random;

import unnamed.PermissionKeys;
import unnamed.PermissionUtils;
import unnamed.ImageLoader;
import unnamed.AdImages;
import unnamed.MediaDataSourceFactory;
import unnamed.AdFileCache;
import unnamed.PlaybackTimeline;
import unnamed.MediaEntry;
import unnamed.TrackSelections;
import unnamed.VideoPlayer;
import unnamed.ListenerDefaults;
import unnamed.PlaybackMetadata;
import unnamed.PlayerEvents;

public class MAdActivity extends AppCompatActivity {

	/**
	 * Seconds left before closing is allowed. It starts at 3, is replaced by the intent's "delay"
	 * and is decremented once per second.
	 */
	public int remainingSeconds;
	/** Ad information */
	public NativeMAdDetails details;

	/** image view to show the ad image */
	public ImageView adImage;

	/** player view of the vide ad */
	public PlayerView playerView;

	/** Root view of player */
	public View childPlayerView;

	public View volumeOnView;

	public View volumeOffView;

	public View backButton;

	/** skip ad button */
	public TextView skipText;

	public final BackClickListener backListener = new BackClickListener();
	public final AdClickListener adClickListener = new AdClickListener();
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Each runnable is created once so that onDestroy can remove exactly these callbacks.
	 */
	public final CountdownTask countdownTask = new CountdownTask();
	public final ClearAdTask clearTask = new ClearAdTask();
	public final PauseAdTask pauseTask = new PauseAdTask();
	public final ShowAdTask showTask = new ShowAdTask();
	public final MuteClickListener muteListener = new MuteClickListener();
	public final UnmuteClickListener unmuteListener = new UnmuteClickListener();
	public VideoPlayer player;
	/**
	 * Set when the ad link is opened; the next onResume consumes it and tries to close.
	 */
	public boolean resumedFromAd;
	public final static int ZERO_DELAY = 0;

	public MAdActivity() {
		this.remainingSeconds = 3;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = getIntent();
		// Without an intent or "data", a close event is posted and the activity finishes; the
		// return keeps the rest of onCreate from touching null details.
		details = null != intent ? intent.getParcelableExtra("data") : null;
		remainingSeconds = (null != intent) ? intent.getIntExtra("delay", 3) : 3;
		if (null == details) {
			handler.post(clearTask);
			finish();
			return;
		}
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		if (null != window) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// An uncached image selects the simple layout, which has no image view.
		boolean isSimpleLayout = !AdFileCache.isCached(this, details.imageUrl);
		if (isSimpleLayout) {
			setContentView(R.layout.mad_layout_simple_interstitial);

			skipText = findViewById(R.id.mad_skip_ad);
			backButton = findViewById(R.id.mad_back);
			final ImageView adIcon = findViewById(R.id.mad_ad_icon);
			final TextView adTitle = findViewById(R.id.mad_ad_title);
			final TextView adBody = findViewById(R.id.mad_ad_body);

			backButton.setOnClickListener(backListener);
			adIcon.setOnClickListener(adClickListener);
			adTitle.setOnClickListener(adClickListener);
			findViewById(R.id.mad_get_app).setOnClickListener(adClickListener);
			findViewById(R.id.mad_ad_cta).setOnClickListener(adClickListener);

			AdImages.load(details.iconUrl, adIcon);
			adTitle.setText(details.hasTitle() ? PermissionKeys.toText(details.title) : "");
			adBody.setText(details.hasBody() ? PermissionKeys.toText(details.body) : "");

			skipText.setText(String.valueOf(remainingSeconds));
			skipText.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			// The first tick comes after one second. With a delay of 3, the ticks show 2, then 1,
			// then at zero swap the skip text for the back button.
			handler.postDelayed(countdownTask, 1000L);
			// The shown event is posted, so it runs after onCreate has returned.
			handler.post(showTask);
		} else {
			Random rand = new Random();
			// This random choice picks the layout, and only the second layout can play video.
			boolean isV2 = rand.nextBoolean();

			setContentView(isV2 ? R.layout.mad_layout_interstitial2 : R.layout.mad_layout_interstitial);
			skipText = findViewById(R.id.mad_skip_ad);
			backButton = findViewById(R.id.mad_back);
			adImage = findViewById(R.id.mad_ad_image);
			final ImageView adIcon = findViewById(R.id.mad_ad_icon);
			final TextView adTitle = findViewById(R.id.mad_ad_title);
			final TextView adTitle2 = findViewById(R.id.mad_ad_title2);
			final TextView adBody = findViewById(R.id.mad_ad_body);
			final TextView adSponsored = findViewById(R.id.mad_ad_sponsored);

			backButton.setOnClickListener(backListener);
			adImage.setOnClickListener(adClickListener);
			adIcon.setOnClickListener(adClickListener);
			adTitle.setOnClickListener(adClickListener);
			findViewById(R.id.mad_get_app).setOnClickListener(adClickListener);
			findViewById(R.id.mad_ad_cta).setOnClickListener(adClickListener);
			CharSequence adHeader = details.hasTitle() ? PermissionKeys.toText(details.title) : "";
			// The second title and the sponsor label are treated as optional views.
			if (null != adTitle2) {
				adTitle2.setText(adHeader);
				adTitle2.setOnClickListener(adClickListener);
			}
			if (null != adSponsored) {
				adSponsored.setText((null != details.sponsor && details.sponsor.length() > 0) ? details.sponsor : "");
				adSponsored.setVisibility((null != details.sponsor && details.sponsor.length() > 0) ? View.VISIBLE : View.GONE);
			}
			adTitle.setText(adHeader);
			adBody.setText(details.hasBody() ? PermissionKeys.toText(details.body) : "");

			AdImages.load(details.iconUrl, adIcon);
			AdImages.load(details.imageUrl, adImage);

			skipText.setText(String.valueOf(remainingSeconds));
			skipText.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			handler.postDelayed(countdownTask, 1000L);
			handler.post(showTask);

			childPlayerView = findViewById(R.id.mad_child_player_view);
			// The video plays only with the second layout, an ad that has video, and a second coin
			// flip. For a video ad with a cached image that is 1/2 × 1/2 = 1/4 of the time;
			// otherwise the image shows.
			if (!isV2 || !details.hasVideo() || !rand.nextBoolean()) {
				/* hide player */
				if (null != adImage) {
					adImage.setVisibility(View.VISIBLE);
				}
				if (null != childPlayerView) {
					childPlayerView.setVisibility(View.GONE);
				}
			} else {
				playerView = findViewById(R.id.mad_player_view);
				volumeOnView = findViewById(R.id.mad_volume_up);
				volumeOffView = findViewById(R.id.mad_volume_off);
				if (null != volumeOnView) {
					volumeOnView.setOnClickListener(muteListener);
				}
				if (null != volumeOffView) {
					volumeOffView.setOnClickListener(unmuteListener);
				}
				if (null != adImage) {
					adImage.setVisibility(View.GONE);
				}
				if (null != childPlayerView) {
					childPlayerView.setVisibility(View.VISIBLE);
				}
				try {
					// The player is built once. The builder's built flag is checked and then set
					// so the builder cannot make a second player.
					if (null == player) {
						VideoPlayer.Builder playerBuilder = new VideoPlayer.Builder(this);
						ImageLoader.checkState(!playerBuilder.built);
						playerBuilder.built = true;
						player = new VideoPlayer(playerBuilder);
						PlayerListener listener = new PlayerListener();
						player.listeners.add(listener);
					}
					playerView.setKeepContentOnPlayerReset(true);
					playerView.setPlayer(player);
					VideoPlayer player = this.player;
					DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(new MediaDataSourceFactory(this));
					MediaEntry.Builder mediaBuilder = new MediaEntry.Builder();
					// A null videoUrl gives a null URI.
					mediaBuilder.uri = null == details.videoUrl ? null : Uri.parse(details.videoUrl);
					player.setMediaSource(mediaSourceFactory.createMediaSource(mediaBuilder.build()));
					// Playback starts muted and on its own; the volume-up view is the mute
					// control.
					this.player.setVolume(0f);
					this.player.prepare();
					this.player.setPlayWhenReady(true);
				} catch (Throwable thr) {
					// If player setup fails and hasPermission returns false, the static image is
					// shown instead; otherwise the views stay as they are.
					try {
						boolean needDebug = !PermissionUtils.hasPermission(this);
						if (needDebug) {
							if (null != adImage) {
								adImage.setVisibility(View.VISIBLE);
							}
							if (null != childPlayerView) {
								childPlayerView.setVisibility(View.GONE);
							}
						}
					} catch (Throwable ignored) {
					}
				}
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Ignored while the countdown runs; afterwards a close event is posted before the activity
		// finishes.
		if (remainingSeconds <= 0) {
			handler.post(clearTask);
			super.onBackPressed();
		}
	}

	@Override
	public final void onDestroy() {
		if (null != player) {
			try {
				// Release errors are ignored, and the field is cleared so the released player is
				// not used again.
				player.release();
			} catch (Throwable ignored) {
			}
			this.player = null;
		}
		try {
			// Removing pending tasks stops a countdown tick or event from running after destroy.
			handler.removeCallbacks(countdownTask);
			handler.removeCallbacks(clearTask);
			handler.removeCallbacks(pauseTask);
			handler.removeCallbacks(showTask);
		} catch (Throwable ignored) {
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		try {
			if (null != player) {
				// Only pauses playback; onResume does not restart it.
				if (player.isPlaying()) {
					player.setPlayWhenReady(false);
				}
			}
		} catch (Throwable ignored) {
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Closes only if the countdown has finished. If a link is opened with 2 seconds left, the
		// return just clears the flag and the ad stays.
		if (resumedFromAd) {
			resumedFromAd = false;
			onBackPressed();
		}
	}

	private final class AdClickListener implements View.OnClickListener {

		@Override
		final public void onClick(View view) {
			try {
				// If openLink throws, the flag is not set and no click event is posted.
				NativeAdView.openLink(MAdActivity.this, details.link);
				resumedFromAd = true;
				handler.post(pauseTask);
			} catch (Throwable ignored) {
			}
		}
	}

	private final class BackClickListener implements View.OnClickListener {

		@Override
		final public void onClick(View view) {
			// Same countdown guard as onBackPressed, which it then calls.
			if (remainingSeconds <= 0) {
				onBackPressed();
			}
		}
	}

	private final class MuteClickListener implements View.OnClickListener {

		@Override
		final public void onClick(View view) {
			VideoPlayer player = MAdActivity.this.player;
			if (null != player) {
				try {
					// Mutes the video, hides this mute control and shows the unmute control.
					player.setVolume(0f);
					view.setVisibility(View.GONE);
					volumeOffView.setVisibility(View.VISIBLE);
				} catch (Throwable ignored) {
				}
			}
		}
	}

	public final class PlayerListener implements PlayerEvents.Listener {
		@Override
		public final void onSeekStarted() {
		}

		@Override
		public final void onSeekProcessed() {
		}

		@Override
		public final void onPlaybackStateChanged(int playbackState) {
			// 4: playback has ended, rewind to the start and stay paused
			if (4 == playbackState) {
				try {
					player.setPlayWhenReady(false);
					VideoPlayer player = MAdActivity.this.player;
					player.seekTo(player.getCurrentWindowIndex(), 0L);
				} catch (Throwable ignored) {
				}
			}
		}

		@Override
		public final void onPlaybackSuppressionReasonChanged(int reason) {
		}

		@Override
		public final void onIsLoadingChanged(boolean b) {
		}

		@Override
		public final void onIsPlayingChanged(boolean b) {
		}

		@Override
		public final void onPlayerError(ExoPlaybackException error) {
			// On a playback error, the activity falls back to the static image when hasPermission
			// returns false.
			try {
				boolean needDebug = !PermissionUtils.hasPermission(MAdActivity.this);
				if (needDebug) {
					if (null != adImage) {
						adImage.setVisibility(View.VISIBLE);
					}
					if (null != childPlayerView) {
						childPlayerView.setVisibility(View.GONE);
					}
				}
			} catch (Throwable ignored) {
			}
		}

		@Override
		public final void onLoadingFinished() {
		}

		@Override
		public final void onAvailableCommandsChanged(PlayerEvents.Commands availableCommands) {
		}

		@Override
		public final void onShuffleModeEnabledChanged(boolean b) {
		}

		@Override
		public final void onStaticMetadataChanged(List metadataList) {
		}

		@Override
		public final void onRenderedFirstFrame() {
		}

		@Override
		public final void onPlayWhenReadyChanged(int playWhenReadyChangeReason, boolean playWhenReady) {
		}

		@Override
		public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
		}

		@Override
		public final void onPositionDiscontinuity(int reason) {
		}

		@Override
		public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
		}

		@Override
		public final void onMediaItemTransition(MediaEntry mediaItem, int reason) {
		}

		@Override
		public final void onMetadataChanged(PlaybackMetadata mediaMetadata) {
		}

		@Override
		public final void onTimelineChanged(PlaybackTimeline timeline, int reason) {
			// Delegates to the shared default handler for this callback.
			ListenerDefaults.onTimelineChanged(this, timeline, reason);
		}

		@Override
		public final void onRepeatModeChanged(int repeatMode) {
		}
	}

	private final class UnmuteClickListener implements View.OnClickListener {
		@Override
		final public void onClick(View view) {
			VideoPlayer player = MAdActivity.this.player;
			if (null != player) {
				try {
					// Restores full volume, hides this control and shows the mute control.
					player.setVolume(1f);
					view.setVisibility(View.GONE);
					volumeOnView.setVisibility(View.VISIBLE);
				} catch (Throwable ignored) {
				}
			}
		}
	}

	private final class CountdownTask implements Runnable {
		@Override
		final public void run() {
			try {
				// Decrements first, then reschedules only while time remains. An exception stops
				// the countdown, and with it the back button never appears.
				remainingSeconds--;
				if (remainingSeconds > 0) {
					skipText.setText(String.valueOf(remainingSeconds));
					handler.postDelayed(this, 1000L);
				} else {
					skipText.setVisibility(View.GONE);
					backButton.setVisibility(View.VISIBLE);
				}
			} catch (Throwable ignored) {
			}
		}
	}
}
