/*
 * Loads one native ad record on a background thread and hands it to an AppModule listener on the
 * main thread. doInBackground reads candidate records from a TemplateDbHelper database and picks
 * the first valid one for the requested adType. It then checks for an http icon, a title and a
 * body, downloads the needed images through AdFileCache, and, unless useCache is set, checks that
 * the package link answers HTTP 200. onPostExecute optionally builds a NativeAdView and reports
 * success, or reports failure with a message. The context is held weakly, and a collected context
 * becomes a failure report.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.NativeAdView;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class NativeAdLoadTask extends AsyncTask<Void, Void, NativeMAdDetails> {
    /**
     * Held weakly so the task does not keep the context alive; both phases re-read it and stop if
     * it is gone.
     */
    public final WeakReference<Context> contextRef;
    public final AppModule listener;
    public final int adType;
    public final boolean showView;
    public final boolean useCache;
    public final boolean preload;

    public NativeAdLoadTask(Context context, AppModule listener, int adType, boolean createView, boolean useCache, boolean preload) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.adType = adType;
        this.showView = createView;
        this.useCache = useCache;
        this.preload = preload;
    }

    @Override
    public final NativeMAdDetails doInBackground(Void... voids) {
        boolean isFound = false;
        NativeMAdDetails details = null;
        Context context = contextRef.get();
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                String adKey = AdSources.getFileName(1002, context);
                TemplateDbHelper dbHelper = new TemplateDbHelper(context,
                        PermissionKeys.getDbPath(AdSources.prefix + AdKeys.suffix + "1002"));
                ArrayList<NativeMAdDetails> adList = dbHelper.loadAdList(adKey, useCache);
                // With useCache, a missing or empty cached list falls back to a second load with
                // useCache false.
                if (useCache && (adList == null || adList.isEmpty())) {
                    adList = dbHelper.loadAdList(adKey, false);
                }
                if (adList != null && !adList.isEmpty()) {
                    for (NativeMAdDetails mAdDetails : adList) {
                        // A record is skipped when it is null, when PermissionKeys finds its
                        // package name empty, or when PermissionKeys.isOwnPackage matches it
                        // against this app's package.
                        boolean isValid = mAdDetails != null && !PermissionKeys.isEmptyValue(mAdDetails.packageName) &&
                                !PermissionKeys.isOwnPackage(packageName, mAdDetails.packageName);
                        if (!isValid) {
                            continue;
                        }
                        // Types 1 and 2 take the first valid record. Type 3 also needs an image
                        // URL starting with http, or a video. Any other type selects nothing, so
                        // the task returns null.
                        if (adType == 2 || adType == 1) {
                            details = mAdDetails;
                            break;
                        } else if (adType == 3) {
                            if ((mAdDetails.imageUrl != null && mAdDetails.imageUrl.startsWith("http")) || mAdDetails.hasVideo()) {
                                details = mAdDetails;
                                break;
                            }
                        }
                    }
                }

                if (details != null) {
                    if (useCache) {
                        details.videoUrl = "";
                    }
                    // All three are required: an icon URL beginning with http, a title and a body.
                    // The icon must then also download successfully.
                    isFound = (details.iconUrl != null && details.iconUrl.startsWith("http")) && details.hasTitle() && details.hasBody();
                    if (isFound) {
                        isFound = AdFileCache.download(context, details.iconUrl);
                        if (isFound) {
                            if (adType == 3) {
                                // For type 3 the image download is always attempted first; the
                                // record passes if it succeeds or if the record has a video.
                                if (AdFileCache.download(context, details.imageUrl) || details.hasVideo()) {
                                    isFound = true;
                                } else {
                                    isFound = false;
                                }
                            } else if (adType == 1 && preload) {
                                if (details.smallImageUrl != null && details.smallImageUrl.length() > 0) {
                                    details.showLargeImage = true;
                                    AdFileCache.download(context, details.smallImageUrl);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure keeps the result reached so far.
            }
        }
        // Because && stops early, checkUrl runs only when isFound is true and a record was chosen.
        return isFound && (details != null) && checkUrl(details.packageName) ? details : null;
    }

    @Override
    public final void onPostExecute(NativeMAdDetails adDetails) {
        Context context = contextRef.get();
        if (context != null) {
            try {
                if (adDetails != null) {
                    NativeAdView view = null;
                    // Without showView, the listener receives null for the view along with the
                    // details.
                    if (showView) {
                        view = CodecUtil.createNativeAdView(context, adDetails, adType, listener);
                    }
                    // With no listener, neither success nor failure is reported anywhere.
                    if (listener != null) {
                        listener.onAdLoaded(view, adDetails);
                    }
                } else {
                    if (listener != null) {
                        listener.onAdFailed("");
                    }
                }
            } catch (Throwable throwable) {
                if (listener != null) {
                    // Exceptions thrown while building the view or inside onAdLoaded become a
                    // failure report; a null message is concatenated as the text null.
                    listener.onAdFailed("" + throwable.getMessage());
                }
            }
        } else {
            if (listener != null) {
                listener.onAdFailed("MAD, Context is null.");
            }
        }
    }

    private boolean checkUrl(String urlString) {
        // With useCache no request is made and the link counts as present.
        if (useCache) {
            return true;
        }
        boolean isExist = true;
        HttpURLConnection connection = null;
        try {
            urlString = LinkUtils.fromPackage(urlString);
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setDoInput(true);
            // Separate 5000 ms connect and read timeouts, so one check can hold the background
            // thread for roughly ten seconds.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            int code = connection.getResponseCode();
            // Any status other than 200 rejects the record.
            isExist = (code == HttpURLConnection.HTTP_OK);
        } catch (Throwable e) {
            // A failed check counts as reachable.
        } finally {
            if (connection != null) {
                // Runs on success, failure and exception alike, releasing the connection.
                connection.disconnect();
            }
        }
        return isExist;
    }
}
