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
                String adKey = AdKeyProvider.buildKey(1002, context);
                TemplateDbHelper dbHelper = new TemplateDbHelper(context,
                        PermissionKeys.getDbPath(AdKeyProvider.KEY_PREFIX + AdConstants.KEY_INFIX + "1002"));
                ArrayList<NativeMAdDetails> adList = dbHelper.loadAdList(adKey, useCache);
                if (useCache && (adList == null || adList.isEmpty())) {
                    adList = dbHelper.loadAdList(adKey, false);
                }
                if (adList != null && !adList.isEmpty()) {
                    for (NativeMAdDetails mAdDetails : adList) {
                        boolean isValid = mAdDetails != null && !PermissionKeys.isEmptyValue(mAdDetails.i) &&
                                !PermissionKeys.isOwnPackage(packageName, mAdDetails.i);
                        if (!isValid) {
                            continue;
                        }
                        if (adType == 2 || adType == 1) {
                            details = mAdDetails;
                            break;
                        } else if (adType == 3) {
                            if ((mAdDetails.e != null && mAdDetails.e.startsWith("http")) || mAdDetails.f()) {
                                details = mAdDetails;
                                break;
                            }
                        }
                    }
                }

                if (details != null) {
                    if (useCache) {
                        details.g = "";
                    }
                    isFound = (details.b != null && details.b.startsWith("http")) && details.e() && details.c();
                    if (isFound) {
                        isFound = AdCacheHelper.isCached(context, details.b);
                        if (isFound) {
                            if (adType == 3) {
                                if (AdCacheHelper.isCached(context, details.e) || details.f()) {
                                    isFound = true;
                                } else {
                                    isFound = false;
                                }
                            } else if (adType == 1 && preload) {
                                if (details.j != null && details.j.length() > 0) {
                                    details.k = true;
                                    AdCacheHelper.isCached(context, details.j);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure keeps the result reached so far.
            }
        }
        return isFound && (details != null) && checkUrl(details.i) ? details : null;
    }

    @Override
    public final void onPostExecute(NativeMAdDetails adDetails) {
        Context context = contextRef.get();
        if (context != null) {
            try {
                if (adDetails != null) {
                    NativeAdView view = null;
                    if (showView) {
                        view = CodecUtil.createNativeAdView(context, adDetails, adType, listener);
                    }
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
        if (useCache) {
            return true;
        }
        boolean isExist = true;
        try {
            urlString = UrlUtils.normalize(urlString);
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setDoInput(true);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            int code = connection.getResponseCode();
            isExist = (code == HttpURLConnection.HTTP_OK);
        } catch (Throwable e) {
            // A failed check counts as reachable.
        }
        return isExist;
    }
}
