/*
 * A five-star rating dialog. onCreate inflates the layout, binds the views and resets the state.
 * When the dialog is shown, the stars pop in one after another. A star tap sets the rating, which
 * drives the description, the button label, the status icon and how many stars are filled. The
 * rate button saves the rating to shared preferences, posts a callback and dismisses the dialog,
 * then opens the store listing for five stars or a feedback email for fewer. show() registers an
 * observer that dismisses the dialog when the host activity is destroyed. ratingInfo must be
 * assigned before onCreate for its icon style and exit-button options to apply.
 */
package com.android.smartratingdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

import unnamed.ActionRunnable;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.RatingCallbackRunnable;
import unnamed.RatingConfig;
import unnamed.StatusIcons;
import unnamed.ViewIds;

public final class SmartAppRatingDialog1 extends AlertDialog {

	public static final int ZERO = 0;

	public AccelerateInterpolator accelerateInterpolator;
	public OvershootInterpolator  overshootInterpolator;

	/**
	 * Host activity lifecycle, found by the constructor either directly or through a
	 * ContextThemeWrapper's base context. It stays null otherwise, and then nothing dismisses the
	 * dialog on destroy.
	 */
	public Lifecycle lifecycleRegistry;

	public Handler handler;

	public RatingConfig ratingInfo;
	/**
	 * Count of stars already started in the intro chain; animateStar reads it as the next index to
	 * animate.
	 */
	public int animatedStars;
	/**
	 * Chosen rating: 0 until a star is tapped, then 1 to 5.
	 */
	public int rating;

	public TextView descriptionText;
	public ImageView statusImage;

	public TextView rateButton;
	public View closeButton;
	public View exitButton;
	/**
	 * Index 0..4 maps to ratings 1..5; the click listener identifies a star by comparing views
	 * against these slots.
	 */
	public final ImageView[] stars = new ImageView[5];

	/**
	 * Indexed by rating - 1, so rating 3 shows the third description.
	 */
	public final int[] descriptionIds = {
			R.string.smd_rate_description_1,
			R.string.smd_rate_description_2,
			R.string.smd_rate_description_3,
			R.string.smd_rate_description_4,
			R.string.smd_rate_description_5
	};

	/**
	 * Runs only once show() has added it. On destroy it drops the star references, unregisters
	 * itself and dismisses the dialog. The lock is taken on this observer instance, not on the
	 * dialog.
	 */
	public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
		@Override
		public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
			// Only the host's destroy matters; the other events change nothing.
			if (event != Lifecycle.Event.ON_DESTROY) {
				return;
			}
			synchronized (this) {
				for (int i = 0, n = stars.length; i < n; i++) {
					stars[i] = null;
				}
				if (lifecycleRegistry != null) {
					try {
						lifecycleRegistry.removeObserver(lifecycleObserver);
					} catch(Throwable ignored) {}
					lifecycleRegistry = null;
				}
				try {
					dismiss();
				} catch(Throwable ignored) {}
			}
		}
	};

	/**
	 * Star 0 is started here, so the counter is set to 1 and the chain continues from stars[1].
	 */
	public final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
		@Override
		public void onShow(DialogInterface dialog) {
			animatedStars = 1;
			animateStar(stars[ZERO]);
		}
	};

	/**
	 * The local rating stays -1 for every non-star view, so only star taps reach the update block
	 * at the end.
	 */
	public final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final int rating;
			if (view == stars[0]) {
				rating = 1;
			} else if (view == stars[1]) {
				rating = 2;
			} else if (view == stars[2]) {
				rating = 3;
			} else if (view == stars[3]) {
				rating = 4;
			} else if (view == stars[4]) {
				rating = 5;
			} else if (view == closeButton) {
				try {
					dismiss();
				} catch(Throwable ignored) {}
				rating = -1;
			} else if (view == rateButton) {
				// Rate pressed before any star was chosen: the fifth star pulses to 1.2x as a
				// hint, and animationListener lights it for the duration.
				if (SmartAppRatingDialog1.this.rating == 0) {
					final View starView = stars[4];
					if (starView != null) {
						final Animation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F,
								starView.getWidth() / 2.0F, starView.getHeight() / 2.0F);
						animation.setDuration(250L);
						animation.setInterpolator(overshootInterpolator);
						animation.setAnimationListener(animationListener);
						starView.startAnimation(animation);
					}
					rating = -1;
				} else {
					final Context context = getContext();
					// Stored under both a per-version key and a latest key. With version 12 and
					// rating 3, this writes app_rating_v12=3 and app_rating=3. Without a config
					// the version is 0, giving app_rating_v0.
					final long version = ratingInfo != null ? ratingInfo.version : 0L;
					final int currentRating = SmartAppRatingDialog1.this.rating;
					try {
						if (context != null) {
							context.getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE).edit()
									.putInt("app_rating_v" + version, currentRating)
									.putInt("app_rating", currentRating)
									.apply();
						}
					} catch(Throwable ignored) {}

					if (handler == null) {
						handler = new Handler(Looper.getMainLooper());
					}
					// Posted to the main looper with code 1. The exit button posts code 2.
					handler.post(new RatingCallbackRunnable(SmartAppRatingDialog1.this, 1));
					try {
						dismiss();
					} catch(Throwable ignored) {}

					if (ratingInfo != null) {
						// Activities are started from the config's context. FLAG_ACTIVITY_NEW_TASK
						// is needed when that context is not an Activity.
						final Context appContext = ratingInfo.context;
						// Exactly five stars leads to the store. Ratings 1 to 4 lead to feedback.
						if (SmartAppRatingDialog1.this.rating >= 5) {
							// Open the store app first, then fall back to the web page
							try {
								// If no app handles the market scheme, startActivity throws, and
								// the catch falls through to the web listing.
								final Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + appContext.getPackageName()));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								appContext.startActivity(intent);
							} catch(Throwable ignored) {
								try {
									final Intent intent = new Intent(Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id="
													+ appContext.getPackageName()));
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									appContext.startActivity(intent);
								} catch(Throwable ignoredWeb) {}
							}
						} else {
							// Send feedback via Gmail, then any mail app, then a mailto link
							final String subject = ratingInfo.feedbackSubject;
							final String email = ratingInfo.feedbackEmail;
							try {
								// Each failed attempt drops to the next one: the Gmail compose
								// screen, then any ACTION_SEND mail handler, then ACTION_SENDTO
								// with a mailto URI.
								final Intent intent = new Intent();
								intent.setClassName("com.google.android.gm",
										"com.google.android.gm.ComposeActivityGmail");
								intent.setData(Uri.parse(email));
								intent.putExtra(Intent.EXTRA_SUBJECT, subject);
								appContext.startActivity(intent);
							} catch(Throwable ignored) {
								try {
									final Intent intent = new Intent(Intent.ACTION_SEND);
									intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
									intent.setDataAndType(Uri.parse(email), "message/rfc822");
									intent.putExtra(Intent.EXTRA_SUBJECT, subject);
									appContext.startActivity(intent);
								} catch(Throwable ignoredSend) {
									final Intent intent = new Intent(Intent.ACTION_SENDTO);
									intent.setData(Uri.parse("mailto:" + email + "?subject=" + subject));
									try {
										appContext.startActivity(intent);
									} catch(Throwable ignoredSendTo) {}
								}
							}
						}
					}

					rating = -1;
				}
			} else if (view == exitButton) {
				try {
					dismiss();
				} catch(Throwable ignored) {}
				if (handler == null) {
					handler = new Handler(Looper.getMainLooper());
				}
				handler.post(new RatingCallbackRunnable(SmartAppRatingDialog1.this, 2));
				rating = -1;
			} else {
				rating = -1;
			}

			if (rating > 0) {
				// Tapping the star already chosen changes nothing.
				if (SmartAppRatingDialog1.this.rating != rating) {
					SmartAppRatingDialog1.this.rating = rating;
					try {
						descriptionText.setText(descriptionIds[SmartAppRatingDialog1.this.rating - 1]);
						// Rating 5 labels the button for the store; ratings 1 to 4 label it for
						// feedback, matching the branch the rate button takes.
						rateButton.setText(SmartAppRatingDialog1.this.rating >= 5 ?
								R.string.smd_rate_on_google_play : R.string.smd_feedback);

						int iconType = ZERO;
						if (ratingInfo != null) {
							iconType = ratingInfo.iconStyle;
						}

						// For a rating of 1 to 5 the index is already 0 to 4. The clamp only falls
						// back to the first icon if it is ever outside that range.
						int index = SmartAppRatingDialog1.this.rating - 1;
						if (index < 0 || index > 4) {
							index = ZERO;
						}

						// iconStyle 1 selects iconsV2, 2 selects iconsV3, and anything else
						// selects normalIcons.
						statusImage.setImageResource(
								(iconType == 1 ? StatusIcons.iconsV2 :
										(iconType == 2 ? StatusIcons.iconsV3 : StatusIcons.normalIcons)
								)[index]);

						// Reset to invisible and zero size so the new icon grows in over 250 ms.
						// The cancel stops a prior animation from a quick earlier tap.
						statusImage.setAlpha(0.0F);
						statusImage.setScaleX(0.0F);
						statusImage.setScaleY(0.0F);

						final ViewPropertyAnimator animator = statusImage.animate();
						animator.cancel();
						animator.alpha(1.0F).
								scaleX(1.0F).
								scaleY(1.0F).
								setDuration(250L).
								setInterpolator(accelerateInterpolator);
						animator.start();
					} catch(Throwable ignored) {}

					// Fills stars up to the chosen one: rating 3 gives index 2, so stars 0 to 2
					// get level 1 and stars 3 and 4 get level 0.
					for (int i = 0, n = stars.length, index = SmartAppRatingDialog1.this.rating - 1; i < n; i++) {
						try {
							stars[i].setImageLevel(i <= index ? 1 : 0);
						} catch(Throwable ignored) {}
					}
				}
			}
		}
	};

	/**
	 * Lights the fifth star while the hint pulse runs and restores level 0 when the pulse ends.
	 */
	public final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			final ImageView imageView = stars[4];
			if (imageView != null) {
				imageView.setImageLevel(1);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			final ImageView imageView = stars[4];
			if (imageView != null) {
				imageView.setImageLevel(0);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	};

	/**
	 * Only a FragmentActivity, given directly or one ContextThemeWrapper level down, supplies the
	 * lifecycle used for dismissal on destroy.
	 */
	public SmartAppRatingDialog1(Context context, int themeResId) {
		super(context, themeResId);
		accelerateInterpolator = new AccelerateInterpolator();
		overshootInterpolator = new OvershootInterpolator();
		if (context instanceof FragmentActivity) {
			final FragmentActivity activity = (FragmentActivity) context;
			lifecycleRegistry = activity.getLifecycle();
		} else if (context instanceof ContextThemeWrapper) {
			final ContextThemeWrapper themeWrapper = (ContextThemeWrapper) context;
			context = themeWrapper.getBaseContext();
			if (context instanceof FragmentActivity) {
				final FragmentActivity activity = (FragmentActivity) context;
				lifecycleRegistry = activity.getLifecycle();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before content is set, so it runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		if (window != null) {
			// Transparent window background so only the layout's own shape is drawn.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		setContentView(R.layout.smd_dialog_app_rating);

		statusImage = (ImageView) findViewById(ViewIds.smd_img_status);
		descriptionText = (TextView) findViewById(ViewIds.smd_desc);
		rateButton = (TextView) findViewById(ViewIds.smd_btn_rate);
		closeButton = findViewById(ViewIds.smd_btn_close);
		exitButton = findViewById(ViewIds.smd_btn_exit);
		stars[0] = (ImageView) findViewById(ViewIds.smd_star_1);
		stars[1] = (ImageView) findViewById(ViewIds.smd_star_2);
		stars[2] = (ImageView) findViewById(ViewIds.smd_star_3);
		stars[3] = (ImageView) findViewById(ViewIds.smd_star_4);
		stars[4] = (ImageView) findViewById(ViewIds.smd_star_5);

		stars[0].setOnClickListener(clickListener);
		stars[1].setOnClickListener(clickListener);
		stars[2].setOnClickListener(clickListener);
		stars[3].setOnClickListener(clickListener);
		stars[4].setOnClickListener(clickListener);

		rateButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);

		// ZERO equals View.VISIBLE, so the exit button shows only when the config asks for it.
		exitButton.setVisibility(ratingInfo != null && ratingInfo.showExitButton ?
				ZERO : View.GONE);

		//PLUS STARS
		final Locale locale = Locale.getDefault();
		// In right-to-left locales, the plus-star and arrow views are mirrored horizontally.
		if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
			try {
				View plusStar = findViewById(ViewIds.smd_plus_star);
				View arrow = findViewById(ViewIds.smd_arrow);
				plusStar.setScaleX(-1.0F);
				arrow.setScaleX(-1.0F);
			} catch(Throwable ignored) {}
		}

		// Reset on every create, so a recreated dialog starts with no rating and a fresh intro
		// chain.
		rating = ZERO;
		animatedStars = ZERO;

		//SET TEXTS
		rateButton.setText(R.string.smd_rate);
		descriptionText.setText(R.string.smd_rate_description_0);

		//SET IMAGES VIEWS
		int iconType = ZERO;
		if (ratingInfo != null) {
			iconType = ratingInfo.iconStyle;
		}
		statusImage.setImageResource(iconType == 2 ? R.drawable.smd_normal_star_v3 :
				(iconType == 1 ? R.drawable.smd_normal_star_v2 : R.drawable.smd_normal_star));
		// Rating is 0 here, so the index is -1 and every star starts at level 0.
		for (int i = 0, n = stars.length, index = rating - 1; i < n; i++) {
			try {
				stars[i].setImageLevel(i <= index ? 1 : 0);
			} catch(Throwable ignored) {}
		}

		setOnShowListener(showListener);
	}

	@Override
	public final void show() {
		// The observer is added on each show, before the window appears.
		if (lifecycleRegistry != null) {
			try {
				lifecycleRegistry.addObserver(lifecycleObserver);
			} catch(Throwable ignored) {}
		}
		super.show();
	}

	/**
	 * Scales a star from 0 to 1 over 350 ms. When it reaches 70 percent, the next star is taken
	 * from stars[animatedStars++]. Trace: show starts star 0 with the counter at 1, stars 1 to 4
	 * follow, and star 4's trigger finds the counter at 5, which ends the chain.
	 */
	public final void animateStar(final View star) {
		if (star != null) {
			try {
				star.setScaleX(0.0F);
				star.setScaleY(0.0F);
				final ViewPropertyAnimator animator = star.animate().
						scaleX(1.0F).
						scaleY(1.0F).
						setDuration(350L).
						setInterpolator(overshootInterpolator).
						withStartAction(new ActionRunnable(star, 7));
				animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					// Per-star flag, so each star triggers the next one only once even though
					// update callbacks repeat past 0.7.
					public boolean started;

					@Override
					public void onAnimationUpdate(final ValueAnimator animation) {
						final float fraction = animation.getAnimatedFraction();
						final boolean started = this.started;
						// Start the next star once this one is 70% done
						if (!started && fraction >= 0.7F) {
							this.started = true;
							final View star;
							if (animatedStars < 5) {
								star = stars[animatedStars++];
							} else {
								star = null;
							}
							if (star != null) {
								// Posted to the view's queue, so the next animation starts outside
								// this update callback.
								star.post(new Runnable() {
									@Override
									public void run() {
										animateStar(star);
									}
								});
							}
						}
					}
				});
				animator.start();
			} catch(Throwable ignored) {}
		}
	}
}
