/*
 * Picks one native interstitial ad off the main thread and shows it in a full-screen activity.
 * DetailsLoadTask reads the stored ad list and takes the first entry for another package that has
 * a usable image or video. It then caches the entry's files, checks its link and hands the result
 * to the loader's AdEventListener. show() needs isLoaded() to pass; it then points the static
 * relay at that listener and starts MAdActivity with the details. Runnables posted by the activity
 * reach the loader through the shared relay, so the loader that called show() last receives the
 * events.
 */
package androidx.appcompat.mad.ads;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.mad.model.NativeMAdDetails;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.PermissionKeys;
import unnamed.TemplateDbHelper;
import unnamed.AdSources;
import unnamed.AdFileCache;
import unnamed.AdListener;
import unnamed.AdKeys;
import unnamed.LinkUtils;

/**
 * Loads and shows a native interstitial ad
 */
@SuppressWarnings("unused")
public final class AdLoader2 {

	/**
	 * Ad load task
	 * */
	public static final class DetailsLoadTask extends AsyncTask<Void, Void, NativeMAdDetails> {

		/**
		 * A weak reference lets the context be collected while the task runs; if it is gone,
		 * doInBackground returns null and onPostExecute reports nothing.
		 */
		public final WeakReference<Context> contextRef;
		/**
		 * Typed as the base class, but the constructor only accepts AdEventListener, which is why
		 * onPostExecute can cast it back to reach the loader.
		 */
		public final AdEventBase listener;

		public DetailsLoadTask(final Context context, final AdEventListener eventListener) {
			this.contextRef = new WeakReference<>(context);
			this.listener = eventListener;
		}

		/**
		 * Returns an ad only if it passes three stages in order: selection from the list, file
		 * caching, and a link probe; failing any stage gives null.
		 */
		@Override
		public final NativeMAdDetails doInBackground(final Void... params) {
			NativeMAdDetails details = null;
			final Context context = contextRef.get();

			boolean isDetailsGood;
			if (null != context) {
				NativeMAdDetails detailsLocal = null;
				try {
					String packageName = context.getPackageName();
					String assetsFileName = AdSources.getFileName(1003, context);
					// The helper's key is derived from the same prefix and id 1003 that
					// getFileName is given.
					final TemplateDbHelper dbh = new TemplateDbHelper(context, PermissionKeys.deriveKey(AdSources.prefix + AdKeys.suffix + "1003"));
					ArrayList<NativeMAdDetails> allDetails = dbh.loadAdList(assetsFileName, false);
					// A null or empty list leaves detailsLocal null, which ends as a load failure.
					if (null != allDetails && allDetails.size() > 0) {
						for (NativeMAdDetails item : allDetails) {
							// Skips null entries, entries without a package name, and any ad for
							// this app's own package.
							boolean isValid = (null != item) && ((!PermissionKeys.isEmpty(item.packageName)) && (!PermissionKeys.isSame(packageName, item.packageName)));
							if (!isValid) {
								continue;
							}
							// The first valid entry with an http image URL or a video wins, and
							// later entries are not examined. Example: for [own package, no image
							// and no video, http image], the third entry is chosen.
							boolean isImageUrlGood = ((null != item.imageUrl) && item.imageUrl.startsWith("http"));
							if (isImageUrlGood || item.hasVideo()) {
								detailsLocal = item;
								break;
							}
						}
					}

				} catch (Throwable ignored) {
				}
				// An error while reading or scanning the list is swallowed and leaves detailsLocal
				// as it was.
				boolean isDetailsFileGood = false;
				if (null != detailsLocal) {
					try {
						isDetailsFileGood = (null != detailsLocal.iconUrl) && detailsLocal.iconUrl.startsWith("http");
						// This needs an http icon URL, a title and a body, then a successful icon
						// download. The image download is still attempted before video is
						// considered, because it comes first in the OR.
						isDetailsGood = isDetailsFileGood && detailsLocal.hasTitle() && (detailsLocal.hasBody())
								&& AdFileCache.download(context, detailsLocal.iconUrl)
								&& (AdFileCache.download(context, detailsLocal.imageUrl) || detailsLocal.hasVideo());
					} catch (Throwable throwable) {
						isDetailsGood = false;
					}
				} else {
					isDetailsGood = false;
				}
				if (isDetailsGood) {
					// only a non-200 answer rejects the ad, a failed request keeps it
					boolean isReachable = true;
					String adPackageName = detailsLocal.packageName;
					HttpURLConnection connection = null;
					try {
						// Probes the link built from the ad's package, allowing 5 seconds each to
						// connect and to read.
						connection = (HttpURLConnection) new URL(LinkUtils.fromPackage(adPackageName)).openConnection();
						connection.setDoInput(true);
						connection.setReadTimeout(5000);
						connection.setConnectTimeout(5000);
						// Any status other than 200, such as 404, makes the ad unusable.
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							isReachable = false;
						}
					} catch (Throwable ignored) {
					} finally {
						// The disconnect in finally runs whether the probe returned or threw.
						if (null != connection) {
							connection.disconnect();
						}
					}
					isDetailsGood = isReachable;
				}
				details = isDetailsGood ? detailsLocal : null;
			}

			return null != details ? details : null;
		}

		/**
		 * Runs on the main thread. A null result is reported as "Internal error". Otherwise the ad
		 * is stored on the loader before onAdLoaded, so a listener that calls show() from that
		 * callback finds it loaded. An exception from the listener is reported as a load failure.
		 */
		@Override
		public final void onPostExecute(final NativeMAdDetails items) {
			final Context context = contextRef.get();
			if (null != context) {
				if (null != listener) {
					try {
						if (null == items) {
							listener.onAdLoadFailed("Internal error");
						} else {
							AdEventListener listener = (AdEventListener) this.listener;
							listener.loader.details = items;
							listener.onAdLoaded();
						}
					} catch (Throwable thr) {
						listener.onAdLoadFailed(thr.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Base class of the loader event listener
	 * */
	public static abstract class AdEventBase extends AdListener {
		public AdEventBase() {
			// Passes 1 to the AdListener constructor, as AdEventRelay does.
			super(1);
		}
	}

	/**
	 * Loader events listener
	 * */
	public static final class AdEventRelay extends AdListener {

		/**
		 * Set by show(); while it is null, each event is dropped.
		 */
		public AdEventListener listener;

		public AdEventRelay() {
			super(1);
		}

		@Override
		final public void onAdLoaded() {
			if (null != listener) {
				listener.onAdLoaded();
			}
		}

		@Override
		final public void onAdClicked() {
			if (null != listener) {
				listener.onAdClicked();
			}
		}

		@Override
		final public void onAdShown() {
			if (null != listener) {
				listener.onAdShown();
			}
		}

		@Override
		final public void onAdClosed() {
			if (null != listener) {
				listener.onAdClosed();
			}
		}

		@Override
		final public void onAdShowFailed(String errorMessage) {
			if (null != listener) {
				listener.onAdShowFailed(errorMessage);
			}
		}

		@Override
		final public void onAdLoadFailed(String errorMessage) {
			if (null != listener) {
				listener.onAdLoadFailed(errorMessage);
			}
		}
	}

	/**
	 * One relay is shared by the whole process. Each show() overwrites its listener, so an earlier
	 * loader stops receiving the activity's events.
	 */
	public static final AdEventRelay relay = new AdEventRelay();
	public final Context context;
	public final AdEventListener eventListener;
	/**
	 * Set by the load task and cleared when the ad closes; isLoaded() also checks that its files
	 * exist.
	 */
	public NativeMAdDetails details;
	public boolean loading;

	public AdListener listener;

	/**
	 * Throws on a null context and binds a fresh event listener to this loader.
	 */
	public AdLoader2(final Context context) {
		if (null == context) {
			throw new NullPointerException("ctx must not be null");
		}
		this.context = context;
		this.eventListener = new AdEventListener(this);
		@SuppressWarnings("unused") final Handler handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Needs the icon file cached, and the image file too unless the ad has video, as the load task
	 * accepts.
	 */
	public final boolean isLoaded() {
		boolean ok = false;
		try {
			// Any exception thrown during the check counts as not loaded.
			ok = null != details && AdFileCache.getFile(context, details.iconUrl).exists() && (AdFileCache.getFile(context, details.imageUrl).exists() || details.hasVideo());
		} catch (Throwable ignored) {
		}
		return ok;
	}

	/**
	 * When the ad is loaded, the relay is pointed at this loader's listener before the activity
	 * starts, so the posted show, click and close events arrive here. FLAG_ACTIVITY_NEW_TASK
	 * allows starting from a non-activity context. Both failure paths report a show failure
	 * followed by a close, and the close clears details.
	 */
	public final void show() {
		if (isLoaded()) {
			try {
				relay.listener = eventListener;
				Intent intent = new Intent(context, MAdActivity.class);
				intent.putExtra("data", details);
				// The activity blocks closing for this many seconds.
				intent.putExtra("delay", 3);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (final Throwable thr) {
				relay.onAdShowFailed(thr.getMessage());
				relay.onAdClosed();
			}
		} else {
			eventListener.onAdShowFailed("The Ad is not loaded");
			eventListener.onAdClosed();
		}
	}

	/**
	 * Updates the loader state and forwards the ad events to the loader's listener
	 * */
	public final static class AdEventListener extends AdEventBase {
		final AdLoader2 loader;

		AdEventListener(final AdLoader2 loader) {
			this.loader = loader;
		}

		/**
		 * Called when the ad is clicked
		 * */
		@Override
		final public void onAdClicked() {
			if (null != loader.listener) {
				loader.listener.onAdClicked();
			}
		}

		/**
		 * Called when the ad screen closes
		 * */
		@Override
		final public void onAdClosed() {
			loader.loading = false;
			// Clearing details makes isLoaded() false, so the same ad cannot be shown again
			// without a new load.
			loader.details = null;
			if (null != loader.listener) {
				loader.listener.onAdClosed();
			}
		}

		@Override
		final public void onAdShowFailed(final String errorMessageOnShow) {
			loader.loading = false;
			if (null != loader.listener) {
				loader.listener.onAdShowFailed(errorMessageOnShow);
			}
		}

		/**
		 * Called when the ad is shown
		 * */
		@Override
		final public void onAdShown() {
			loader.loading = false;
			if (null != loader.listener) {
				loader.listener.onAdShown();
			}
		}

		/**
		 * Called when the ad fails to load
		 * */
		@Override
		final public void onAdLoadFailed(final String errorMessageOnLoad) {
			loader.loading = false;
			if (null != loader.listener) {
				loader.listener.onAdLoadFailed(errorMessageOnLoad);
			}
		}

		/**
		 * Called when the ad is loaded
		 * */
		@Override
		final public void onAdLoaded() {
			loader.loading = false;
			if (null != loader.listener) {
				loader.listener.onAdLoaded();
			}
		}
	}
}
