/*
 * Loads and shows one interstitial ad at a time, drawing on AdMob, Pangle and an AdLoader2-based
 * MAD source, and walks the network list from AdConfig with adIndex. loadAd reuses an AdMob or
 * Pangle ad that is already loaded; otherwise it sets the loading flag and posts a LoadRunnable,
 * while loadNextAd takes the network at adIndex, advances the index and starts that network's
 * load. Every network callback goes through DefaultAdEvents. It counts consecutive failures
 * against the network count to decide between posting another LoadRunnable and reporting failure.
 * Load results go to callback and show results to showCallback, both posted on the main looper.
 * Per-network click and impression counts kept in TrackingStore decide whether loads and reloads
 * are allowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.mad.ads.AdLoader2;

import com.android.ads.bridge.pangle.format.PangleInterstitialAd;
import com.google.ads.mediation.unity.UnityAdapter;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdManager implements AdManager {
    /**
     * Written once inside getInstance's synchronized double check; volatile so other threads see a
     * fully built manager.
     */
    public static volatile InterstitialAdManager instance;
    /**
     * Listener for load results, replaced on every loadAd call even when that call is refused, so
     * the latest caller gets the outcome of a load chain already running.
     */
    public AdStateListener callback;
    /**
     * Set only by showAd when some ad is available. When it is null, preloadAd does nothing and no
     * show event is posted.
     */
    public AdCallback showCallback;
    public final InterstitialAdLoadCallback adLoadCallback;
    public final FullScreenContentCallback adShowCallback;
    /**
     * A non-null value means a loaded AdMob ad is ready to show. It is cleared on load failure and
     * on dismissal because the ad is single use.
     */
    public InterstitialAd admobInterstitial;
    public final AdLoadListener pangleLoadCallback;
    public final AdShowListener pangleShowCallback;
    /**
     * May be non-null while still loading, so every readiness check also calls isLoaded.
     */
    public PangleInterstitialAd pangleInterstitial;
    public final AdListener madCallback;
    /**
     * Created lazily by loadNextAd with madCallback as its listener, and kept across shows.
     */
    public AdLoader2 madInterstitial;
    
    /**
     * Holds the context as a WeakReference in its secondary field, read under the lock on its
     * primary field.
     */
    public final TemplateDbHelper contextHolder;
    public final TrackingStore store;
    public final Handler mainHandler;
    /**
     * Position in the configured network list for the next loadNextAd. An out-of-range value is
     * wrapped back to 0 there.
     */
    public int adIndex;
    /**
     * Set true at construction. Reloads after a dismissal and preloadAd run only while it is true.
     */
    public boolean enabled;
    /**
     * Set by loadAd before posting the first LoadRunnable and cleared by resetState. While it is
     * set, loadAd and preloadAd start no second chain.
     */
    public final AtomicBoolean loading;
    /**
     * Consecutive failures in the current load chain, compared with the network count in
     * onAdFailed.
     */
    public int failCount;
    public final LoadLimiter loadLimiter;
    public final DefaultAdEvents events;
    public final AdConfig config = AdConfig.getInstance();
    /**
     * Set at construction and again on each load, open and AdMob impression.
     */
    public long lastImpressionTime;

    /**
     * The anonymous callbacks read events only when a network calls them, so assigning events
     * after building them still works.
     */
    public InterstitialAdManager(final Context ctx) {
        // The shared TrackingStore is created lazily without a lock of its own; getInstance calls
        // this constructor inside its synchronized block.
        if (TrackingStore.instance == null) {
            TrackingStore.instance = new TrackingStore();
        }
        this.store = TrackingStore.instance;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loading = new AtomicBoolean();
        this.loadLimiter = new LoadLimiter();
        this.adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                InterstitialAdManager.this.admobInterstitial = ad;
                // Attaching adShowCallback routes this ad's open, click, impression and dismissal
                // events back into the manager.
                InterstitialAdManager.this.admobInterstitial.setFullScreenContentCallback(InterstitialAdManager.this.adShowCallback);
                InterstitialAdManager.this.events.onAdLoaded2(AdNetwork.ADM);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Cleared so that isAdReady and loadAd do not treat an ad from an earlier load as
                // ready.
                InterstitialAdManager.this.admobInterstitial = null;
                InterstitialAdManager.this.events.onAdFailed(AdNetwork.ADM, AdErrorMapper.getErrorMessage(error));
            }
        };
        this.adShowCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                InterstitialAdManager.this.events.onAdClicked2(AdNetwork.ADM);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                InterstitialAdManager.this.admobInterstitial = null;
                InterstitialAdManager.this.events.onAdClosed(AdNetwork.ADM);
                // After a dismissal only AdMob is reloaded, directly, rather than rotating through
                // the network list.
                if (InterstitialAdManager.this.enabled) {
                    // With an impression limit only that limit is checked, otherwise the click limit
                    if (AdConfigLoader.shouldUseAdm(AdNetwork.ADM)) {
                        if (!InterstitialAdManager.this.isImpressionLimitReached()) {
                            InterstitialAdManager.this.loadAdmobAd();
                        }
                    } else if (!InterstitialAdManager.this.isClickLimitReached(AdNetwork.ADM)) {
                        InterstitialAdManager.this.loadAdmobAd();
                    }
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A show failure is handled like a dismissal: the ad is dropped, a close is
                // reported and AdMob may reload.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdImpression() {
                if (AdSettings.debugLog) {
                    CollectionUtils.log("ADM, Interstitial impressions");
                }
                // An impression ends the current load chain: it clears loading and failCount.
                InterstitialAdManager.this.events.resetState();
                InterstitialAdManager.this.lastImpressionTime = System.currentTimeMillis();
                InterstitialAdManager.this.failCount = 0;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                InterstitialAdManager.this.events.onAdOpened(AdNetwork.ADM);
            }

        };
        this.pangleLoadCallback = new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                InterstitialAdManager.this.events.onAdLoaded2(AdNetwork.PANGLE);
            }

            @Override
            public void onAdFailedToLoad(String msg) {
                InterstitialAdManager.this.pangleInterstitial = null;
                InterstitialAdManager.this.events.onAdFailed(AdNetwork.PANGLE, msg);
            }

        };
        this.pangleShowCallback = new AdShowListener() {
            @Override
            public void onAdClicked() {
                InterstitialAdManager.this.events.onAdClicked2(AdNetwork.PANGLE);
            }

            @Override
            public void onAdShowed(AdNetwork network) {
                InterstitialAdManager.this.events.onAdOpened(AdNetwork.PANGLE);
            }

            @Override
            public void onAdDismissed(AdNetwork network) {
                // The shown Pangle ad is dropped. The reload checks only the click limit, not the
                // impression limit.
                InterstitialAdManager.this.pangleInterstitial = null;
                InterstitialAdManager.this.events.onAdClosed(AdNetwork.PANGLE);
                if (InterstitialAdManager.this.enabled && !InterstitialAdManager.this.isClickLimitReached(AdNetwork.PANGLE)) {
                    InterstitialAdManager.this.loadPangleAd();
                }
            }

            @Override
            public void onAdShowFailed(String msg) {
                // Unlike the AdMob path, a Pangle show failure leaves pangleInterstitial in place
                // and reports no close.
                InterstitialAdManager.this.events.onAdNotOpened(AdNetwork.PANGLE, msg);
            }

        };
        this.madCallback = new AdListener(1) {
            @Override
            public void onAdClicked() {
                InterstitialAdManager.this.events.onAdClicked2(AdNetwork.MAD);
            }

            @Override
            public void onAdShowFailed(String msg) {
                // Reports the failed show and then runs the close path, which restarts loading
                // from the first network.
                InterstitialAdManager.this.events.onAdNotOpened(AdNetwork.MAD, msg);
                onAdClosed();
            }

            @Override
            public void onAdShown() {
                InterstitialAdManager.this.events.onAdOpened(AdNetwork.MAD);
            }

            @Override
            public void onAdLoaded() {
                InterstitialAdManager.this.events.onAdLoaded2(AdNetwork.MAD);
            }

            @Override
            public void onAdClosed() {
                // enabled is read before the close is reported.
                boolean shouldLoad = InterstitialAdManager.this.enabled;
                InterstitialAdManager.this.events.onAdClosed(AdNetwork.MAD);
                // Resetting the index makes the posted load start again from the first configured
                // network.
                InterstitialAdManager.this.adIndex = 0;
                if (shouldLoad) {
                    mainHandler.post(new LoadRunnable(InterstitialAdManager.this, 0));
                }
            }

            @Override
            public void onAdLoadFailed(String msg) {
                InterstitialAdManager.this.events.onAdFailed(AdNetwork.MAD, msg);
            }

        };
        this.events = new DefaultAdEvents();
        // A null context throws here, after the callbacks and events have already been built.
        Preconditions.checkNotNull(ctx, "context must not be null");
        this.contextHolder = new TemplateDbHelper(ctx, 1);
        this.enabled = true;
        this.adIndex = 0;
        // Starts the timestamp at construction time, so it is never zero.
        this.lastImpressionTime = System.currentTimeMillis();
    }

    /**
     * Lazy singleton using double-checked locking. Only the first call's context is used,
     * converted to the application context so that no Activity is held; later arguments are
     * ignored.
     */
    public static AdManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager(ctx.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Builds the key for stats, the load limiter and preferences. AdMob is keyed by its unit ID;
     * Pangle and MAD use fixed names; any other network, or an empty AdMob ID, falls back to
     * "DEFAULT".
     */
    public static String getNetworkName(AdNetwork nw) {
        String value = "";
        if (nw == AdNetwork.ADM) {
            value = AdSettings.admobInterstitialId;
        } else if (nw == AdNetwork.PANGLE) {
            value = "PANGLE";
        } else if (nw == AdNetwork.MAD) {
            value = "MAD";
        }

        if (TextUtils.isEmpty(value)) {
            value = "DEFAULT";
        }

        return value;
    }

    /**
     * Uses the stored context, which is null once the weak reference has been cleared. Any
     * exception from the request goes to onAdFailed, which may move on to the next network.
     */
    public void loadAdmobAd() {
        AdNetwork nw = AdNetwork.ADM;

        try {
            this.logLoad(nw, true);
            InterstitialAd.load(this.getContext(null), AdSettings.admobInterstitialId, AdErrorMapper.buildAdRequest(), this.adLoadCallback);
        } catch (Throwable e) {
            this.events.onAdFailed(nw, e.getMessage());
        }

    }

    /**
     * Example with three configured networks and adIndex 3: the index wraps to 0, network 0 is
     * used and adIndex becomes 1. A null entry falls back to ADM. The index is advanced before the
     * load starts, so a failure that posts another LoadRunnable gets the next entry.
     */
    public void loadNextAd() {
        AdNetwork nw = AdNetwork.ADM;
        if (this.adIndex < 0 || this.adIndex >= this.config.getNetworkCount(true)) {
            this.adIndex = 0;
        }

        AdNetwork refCode = this.config.getNetworkAt(this.adIndex, true);
        nw = refCode != null ? refCode : nw;
        ++this.adIndex;
        switch (nw) {
            case ADM:
                // Checks run in order: daily clicks, then daily impressions (only when
                // shouldUseAdm allows them), then unit ID validity, then the reload limiter.
                if (this.isClickLimitReached(nw)) {
                    this.events.onAdFailed(nw, "Can't load ad. The number of clicks in the day exceeded (" + AdSettings.maxClicksPerDay + ")");
                } else if (AdConfigLoader.shouldUseAdm(nw) && this.isImpressionLimitReached()) {
                    this.events.onAdFailed(nw, "Can't load ad. The number of impressions in the day exceeded (" + AdSettings.maxImpressionsPerDay + ")");
                } else if (AdConfigLoader.isValidAdUnitId(AdSettings.admobInterstitialId)) {
                    try {
                        if (!this.loadLimiter.canLoad(nw, getNetworkName(nw))) {
                            this.events.onAdFailed(nw, "Ad was re-loaded too much. Try again it after 5s, 30s or bigger");
                        } else if (this.admobInterstitial == null) {
                            this.loadAdmobAd();
                        } else {
                            // An AdMob ad already held is reported as loaded without sending a new
                            // request.
                            this.logLoad(nw, false);
                            this.events.notifyLoaded(nw);
                        }
                    } catch (Throwable e) {
                        this.events.onAdFailed(nw, e.getMessage());
                    }
                } else {
                    this.events.onAdFailed(nw, "UnitID has not been configured or Invalid");
                }
                break;
            // This branch has no click, impression or unit ID check, only the reload limiter.
            case MAD:
                try {
                    if (this.madInterstitial == null) {
                        this.madInterstitial = new AdLoader2(this.getContext(null));
                        this.madInterstitial.listener = this.madCallback;
                    }

                    if (!this.loadLimiter.canLoad(nw, getNetworkName(nw))) {
                        this.events.onAdFailed(nw, "Ad was re-loaded too much. Try again it after 5s, 30s or bigger");
                    } else if (!this.madInterstitial.loading && !this.madInterstitial.isLoaded()) {
                        this.loadMadAd();
                    } else {
                        this.logLoad(nw, false);
                        this.events.notifyLoaded(nw);
                    }
                } catch (Throwable e) {
                    this.events.onAdFailed(nw, e.getMessage());
                }
                break;
            case PANGLE:
                if (this.isClickLimitReached(nw)) {
                    this.events.onAdFailed(nw, "Can't load ad. The number of clicks in the day exceeded (" + AdSettings.maxClicksPerDay + ")");
                } else if (AdConfigLoader.isValidAdUnitId(AdSettings.pangleInterstitialId)) {
                    try {
                        if (!this.loadLimiter.canLoad(nw, getNetworkName(nw))) {
                            this.events.onAdFailed(nw, "Ad was re-loaded too much. Try again it after 5s, 30s or bigger");
                        } else if (this.pangleInterstitial == null || !this.pangleInterstitial.isLoaded()) {
                            this.loadPangleAd();
                        } else {
                            this.logLoad(nw, false);
                            this.events.notifyLoaded(nw);
                        }
                    } catch (Throwable e) {
                        this.events.onAdFailed(nw, e.getMessage());
                    }
                } else {
                    this.events.onAdFailed(nw, "UnitID has not been configured or Invalid");
                }
                break;
            default:
                // NONE and any other network end here as a failure, which counts toward the
                // rotation like any other failure.
                this.events.onAdFailed(nw, nw.displayName + " is undefined");
        }

    }

    /**
     * Falls back to the stored context only when it is an Activity. Otherwise it returns the
     * argument, which may be null.
     */
    public Activity getActivity(Activity activity) {
        Activity acc = activity;
        if (activity == null) {
            Context ctx = this.getContext(null);
            if (ctx instanceof Activity) {
                acc = (Activity) ctx;
            }
        }

        return acc;
    }

    /**
     * A live stored context takes precedence and the argument is ignored. If none is held, a
     * non-null argument is stored and returned. With a null argument and no live reference the
     * result is null, and errors while dereferencing also leave it null.
     */
    public Context getContext(Context context) {
        TemplateDbHelper holder = this.contextHolder;
        WeakReference ref = (WeakReference) holder.secondary;
        Context result = null;
        if (ref != null) {
            synchronized (holder.primary) {
                try {
                    result = (Context) ((WeakReference) holder.secondary).get();
                } catch (Throwable e) {
                }
            }
        }
        if (result == null && context != null) {
            holder.setContext(context);
            result = context;
        }

        return result;
    }

    /**
     * Covers only AdMob and Pangle; showAd checks the MAD loader separately.
     */
    public final boolean isAdReady() {
        return this.admobInterstitial != null
                || (this.pangleInterstitial != null && this.pangleInterstitial.isLoaded());
    }

    /**
     * The comparison is strict: with maxClicksPerDay 3, a count of 3 is not over the limit and 4
     * is. A limit of 0 or below turns the check off. Counts come from TrackingStore under the
     * getNetworkName key and are increased by AdEvents.onAdClosed.
     */
    public boolean isClickLimitReached(AdNetwork nw) {
        AdStats adsCache = null;
        long clicks = 0L;
        if (AdSettings.maxClicksPerDay > 0) {
            adsCache = this.store.getStats(this.getContext(null), getNetworkName(nw));
            if (adsCache != null) {
                clicks = (long) adsCache.clicks.count;
            }
        }

        return AdSettings.maxClicksPerDay > 0 && clicks > (long) AdSettings.maxClicksPerDay;
    }

    /**
     * Always reads the ADM key, whichever network is asking, with the same strict comparison; a
     * limit of 0 or below turns it off.
     */
    public boolean isImpressionLimitReached() {
        AdNetwork nw = AdNetwork.ADM;
        AdStats adsCache = null;
        long impressions = 0L;
        if (AdSettings.maxImpressionsPerDay > 0) {
            adsCache = this.store.getStats(this.getContext(null), getNetworkName(nw));
            if (adsCache != null) {
                impressions = (long) adsCache.impressions.count;
            }
        }

        return AdSettings.maxImpressionsPerDay > 0 && impressions > (long) AdSettings.maxImpressionsPerDay;
    }

    public void loadAd(Context context, AdStateListener listener) {
        AdNetwork nw = AdNetwork.NONE;
        // The listener is stored before any check, so refusals below also reach it.
        this.callback = listener;
        // The load is refused up front while GadState reports an install. The caller
        // still gets a load failure.
        if (GadState.INSTANCE.installed) {
            if (AdSettings.debugLog) {
                CollectionUtils.logWarning("PegaX-GAD app installed on device, uninstall it to show ad and get $$");
            }
            this.events.notifyLoadFailed(nw, "PegaX-GAD app installed on device, uninstall it to show ad and get $$");
            return;
        }
        // Passing the caller's context lets getContext store it when no live context is held.
        if (CollectionUtils.isInvalidAdRequest(this.getContext(context))) {
            if (AdSettings.debugLog) {
                CollectionUtils.logWarning("Interstitial: Invalid ad request");
            }
            this.events.notifyLoadFailed(nw, "Interstitial: Invalid ad request");
            return;
        }
        // AdMob is preferred over Pangle; a loaded MAD ad is not considered here.
        AdNetwork ready;
        if (this.admobInterstitial != null) {
            ready = AdNetwork.ADM;
        } else if (this.pangleInterstitial != null && this.pangleInterstitial.isLoaded()) {
            ready = AdNetwork.PANGLE;
        } else {
            ready = null;
        }
        // A ready ad is reported at once, without a load or use of the load limiter.
        if (AdNetwork.isValid(ready)) {
            this.logLoad(ready, false);
            this.events.notifyLoaded(ready);
        } else if (!this.loading.get()) {
            this.loading.set(true);
            // Resetting failCount gives the new chain a full round of attempts across the network
            // list.
            this.failCount = 0;
            this.mainHandler.post(new LoadRunnable(this, 0));
        } else if (AdSettings.debugLog) {
            CollectionUtils.logWarning("Interstitial is loading.");
        }
    }

    /**
     * Logs only in debug mode, and any error while building the message is swallowed so logging
     * cannot break a load.
     */
    public void logLoad(AdNetwork nw, boolean loading) {
        if (AdSettings.debugLog) {
            try {
                String s = (loading ? "Interstitial is loading" : "Interstitial has been loaded") + " [net: " + nw.name() + ", current index: " + this.adIndex + "/" + this.config.getNetworkCount(true) + ", list: " + this.config.getNetworkList(true) + "]";
                CollectionUtils.log(s);
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Sets the loader's loading flag before starting the task, so loadNextAd treats the load as in
     * progress. If scheduling throws, the flag is cleared and the failure goes to the loader's
     * eventListener instead of straight to events.
     */
    public void loadMadAd() {
        AdNetwork nw = AdNetwork.MAD;
        if (this.madInterstitial != null) {
            try {
                this.logLoad(nw, true);
                AdLoader2 mad = this.madInterstitial;
                try {
                    mad.loading = true;
                    // DetailsLoadTask runs on AsyncTask's shared thread pool rather than the main
                    // thread.
                    new AdLoader2.DetailsLoadTask(mad.context, mad.eventListener)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } catch (Throwable e) {
                    mad.loading = false;
                    mad.eventListener.onAdLoadFailed(e.getMessage());
                }
            } catch (Throwable e) {
                this.events.onAdFailed(nw, e.getMessage());
            }
        } else {
            this.events.onAdFailed(nw, "Interstitial must be not null");
        }

    }

    /**
     * Needs a completed Pangle SDK init. Each call creates a new instance and drops any earlier
     * one; a null instance is reported as a load failure.
     */
    public void loadPangleAd() {
        AdNetwork nw = AdNetwork.PANGLE;
        if (PangleInterstitialAd.isInitSuccess()) {
            try {
                this.logLoad(nw, true);
                this.pangleInterstitial = PangleInterstitialAd.newInstance();
                if (this.pangleInterstitial != null) {
                    this.pangleInterstitial.loadAd(this.pangleLoadCallback);
                } else {
                    this.events.onAdFailed(nw, "PdleInterstitialAd.newInstance() return null");
                }
            } catch (Throwable e) {
                this.events.onAdFailed(nw, e.getMessage());
            }
        } else {
            this.events.onAdFailed(nw, "Please exec PAGSdk.init() before load ad");
        }

    }

    /**
     * Runs only after some show has set showCallback, nothing is ready and no chain is running. It
     * restarts at index 0 but, unlike loadAd, neither sets loading nor resets failCount.
     */
    public void preloadAd() {
        boolean loaded = this.isAdReady();
        if (!loaded && this.enabled && !this.loading.get() && this.showCallback != null) {
            this.adIndex = 0;
            this.mainHandler.post(new LoadRunnable(this, 1));
        }

    }

    /**
     * The ad is refused outright when resources are not ready or CollectionUtils blocks showing;
     * the callback passed in then gets an error and a dismissal for NONE, and showCallback is left
     * unchanged.
     */
    public void showAd(Activity activity, AdCallback callback, boolean isResourceReady, List<AdNetwork> supportedNetworks) {
        AdNetwork nw = AdNetwork.NONE;
        if (isResourceReady && !CollectionUtils.isShowBlocked(this.getContext(activity))) {
            boolean loaded = this.isAdReady();
            // A loaded MAD ad is enough to pass this gate even though isAdReady ignores it.
            if (!loaded && !(this.madInterstitial != null && this.madInterstitial.isLoaded())) {
                callback.onAdError("The Ad not loaded or Not allowed to display");
                callback.onAdDismissed(nw);
            } else {
                // From here on, every show event is posted to this callback.
                this.showCallback = callback;
                AdNetwork pangle = AdNetwork.PANGLE;
                // When set, AdMob and Pangle are skipped and only the MAD ad may be shown
                boolean isSupported = false;
                // isSupported becomes true if the list has FAN and the AdMob ad came through a
                // Facebook adapter, or has UNITY and the adapter is Unity's; otherwise it is true
                // exactly when the list contains PANGLE. Example: with [FAN] and a non-Facebook
                // adapter, both adapter checks fail, PANGLE is absent, and AdMob is shown.
                if (supportedNetworks != null && !supportedNetworks.isEmpty()) {
                    checkNetworks:
                    {
                        boolean hasFacebook;
                        try {
                            hasFacebook = supportedNetworks.contains(AdNetwork.FAN);
                        } catch (Throwable e) {
                            hasFacebook = false;
                        }

                        if (hasFacebook) {
                            boolean valid;
                            try {
                                ResponseInfo responseInfo = this.admobInterstitial != null ? this.admobInterstitial.getResponseInfo() : null;
                                String cn = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                                if (cn != null) {
                                    AdBridgeBase bridge = AdBridgeBase.AdBridge;
                                    valid = bridge != null && bridge.isFacebookAdapter(cn);
                                } else {
                                    valid = false;
                                }
                            } catch (Throwable e) {
                                valid = false;
                            }

                            if (valid) {
                                isSupported = true;
                                break checkNetworks;
                            }
                        }

                        boolean hasUnity;
                        try {
                            hasUnity = supportedNetworks.contains(AdNetwork.UNITY);
                        } catch (Throwable e) {
                            hasUnity = false;
                        }

                        if (hasUnity) {
                            boolean valid;
                            try {
                                ResponseInfo responseInfo = this.admobInterstitial != null ? this.admobInterstitial.getResponseInfo() : null;
                                String cn = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                                valid = cn != null && (cn.equals(UnityAdapter.class.getName()) || cn.equals(UnityMediationAdapter.class.getName()));
                            } catch (Throwable e) {
                                valid = false;
                            }

                            if (valid) {
                                isSupported = true;
                                break checkNetworks;
                            }
                        }

                        try {
                            isSupported = supportedNetworks.contains(pangle);
                        } catch (Throwable e) {
                            isSupported = false;
                        }
                    }
                }

                // Stays true only when no ad was shown, so that the preload starts another load.
                boolean shouldPreload = true;
                InterstitialAd admob = this.admobInterstitial;
                if (admob != null && !isSupported) {
                    try {
                        // A show error is reported as not opened and then closed, so showCallback
                        // gets both events.
                        admob.show(this.getActivity(activity));
                    } catch (Throwable e) {
                        this.events.onAdNotOpened(AdNetwork.ADM, e.getMessage());
                        this.events.onAdClosed(AdNetwork.ADM);
                    }
                    shouldPreload = false;
                } else if (this.pangleInterstitial != null && this.pangleInterstitial.isLoaded() && !isSupported) {
                    try {
                        this.pangleInterstitial.show(this.getActivity(activity), this.pangleShowCallback);
                    } catch (Throwable e) {
                        this.events.onAdNotOpened(pangle, e.getMessage());
                        this.events.onAdClosed(pangle);
                    }
                    shouldPreload = false;
                } else if (this.madInterstitial == null || !this.madInterstitial.isLoaded()) {
                    // Reached when isSupported skipped AdMob and Pangle and no MAD ad is loaded;
                    // it reports for NONE.
                    this.events.onAdNotOpened(nw, "The interstitial ad wasn't ready yet");
                    this.events.onAdClosed(nw);
                } else {
                    try {
                        this.madInterstitial.show();
                    } catch (Throwable e) {
                        this.events.onAdNotOpened(AdNetwork.MAD, e.getMessage());
                        this.events.onAdClosed(AdNetwork.MAD);
                    }
                    shouldPreload = false;
                }

                if (shouldPreload) {
                    this.preloadAd();
                }

            }
        } else {
            callback.onAdError("The Ad not loaded or Not allowed to display");
            callback.onAdDismissed(nw);
        }
    }

    /**
     * Handles show-side events. Each one clears the chain state through resetState and, when
     * showCallback is set, posts a ClickRunnable or FailRunnable with its own code onto the main
     * looper.
     */
    public class AdEvents {
        /**
         * When a click limit is set, the stored clicks count for the network key goes up by one.
         * It is then written to the store's cache and to private preferences. Example: key
         * "DEFAULT" with count 2 becomes 3, and DEFAULT_num_clicks is saved as 3. If getStats
         * returns null or the increment throws, the count restarts at 1.
         */
        public final void onAdClosed(AdNetwork network) {
            int clicks = 0;
            if (AdSettings.maxClicksPerDay > 0) {
                String name = InterstitialAdManager.getNetworkName(network);
                AdStats adsCache = InterstitialAdManager.this.store.getStats(InterstitialAdManager.this.getContext(null), name);

                try {
                    if (adsCache != null) {
                        clicks = ++adsCache.clicks.count;
                    } else {
                        clicks = 1;
                    }
                } catch (Throwable e) {
                    clicks = 1;
                }

                TrackingStore store = InterstitialAdManager.this.store;
                Context context = InterstitialAdManager.this.getContext(null);
                // Keeps the cached click count in step
                try {
                    AdStats stats = null;
                    if (store.statsCache.containsKey(name)) {
                        stats = store.statsCache.get(name);
                    }
                    boolean isNew;
                    if (stats == null) {
                        stats = new AdStats();
                        isNew = true;
                    } else {
                        isNew = false;
                    }
                    stats.clicks.count = clicks;
                    // Only a new AdStats object is added to the cache; an existing one is updated
                    // in place.
                    if (isNew) {
                        store.statsCache.put(name, stats);
                    }
                } catch (Throwable e) {
                }
                // Persists the click count together with the time of the last click
                try {
                    SharedPreferences prefs = context.getSharedPreferences("ap_ads_tracking", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        // apply() writes asynchronously. Math.max keeps the stored count from
                        // going below zero.
                        prefs.edit().putLong(name + "_time_clicks", System.currentTimeMillis())
                                .putInt(name + "_num_clicks", Math.max(clicks, 0)).apply();
                    }
                } catch (Throwable e) {
                }
            }

            if (AdSettings.debugLog) {
                CollectionUtils.log(network.name() + ", Interstitial closed, click: " + clicks);
            }

            // Clearing loading here lets a later loadAd or preloadAd start a new chain.
            this.resetState();
            if (InterstitialAdManager.this.showCallback != null) {
                InterstitialAdManager.this.mainHandler.post(new ClickRunnable((DefaultAdEvents) this, network, 1));
            }

        }

        public final void onAdClicked2(AdNetwork network) {
            if (AdSettings.debugLog) {
                CollectionUtils.log(network.name() + ", Interstitial clicked");
            }

            this.resetState();
            if (InterstitialAdManager.this.showCallback != null) {
                InterstitialAdManager.this.mainHandler.post(new ClickRunnable((DefaultAdEvents) this, network, 0));
            }

        }

        /**
         * Impressions are counted only when an impression limit is set and shouldUseAdm allows the
         * network. The new count is saved through TrackingStore; if the increment throws, 1 is
         * saved.
         */
        public final void onAdOpened(AdNetwork network) {
            int imps = 0;
            if (AdSettings.maxImpressionsPerDay > 0 && AdConfigLoader.shouldUseAdm(network)) {
                String name = InterstitialAdManager.getNetworkName(network);
                AdStats adsCache = InterstitialAdManager.this.store.getStats(InterstitialAdManager.this.getContext(null), name);
                imps = 1;
                if (adsCache != null) {
                    try {
                        imps = ++adsCache.impressions.count;
                    } catch (Throwable e) {
                    }
                }

                InterstitialAdManager.this.store.saveImpressions(InterstitialAdManager.this.getContext(null), imps, name);
            }

            if (AdSettings.debugLog) {
                CollectionUtils.log(network.name() + ", Interstitial opened, imps: " + imps);
            }

            this.resetState();
            InterstitialAdManager.this.lastImpressionTime = System.currentTimeMillis();
            InterstitialAdManager.this.failCount = 0;
            if (InterstitialAdManager.this.showCallback != null) {
                InterstitialAdManager.this.mainHandler.post(new ClickRunnable((DefaultAdEvents) this, network, 2));
            }

        }

        /**
         * Reports a failed show to showCallback; nothing is recorded in the click or impression
         * counts.
         */
        public final void onAdNotOpened(AdNetwork network, String msg) {
            if (AdSettings.debugLog) {
                CollectionUtils.log(network.name() + ", Interstitial is not opened");
            }

            this.resetState();
            if (InterstitialAdManager.this.showCallback != null) {
                InterstitialAdManager.this.mainHandler.post(new FailRunnable(1, this, network, msg));
            }

        }

        /**
         * Ends the current load chain. The retry path in onAdFailed does not call it, so loading
         * stays set while networks are retried.
         */
        public final void resetState() {
            InterstitialAdManager.this.failCount = 0;
            InterstitialAdManager.this.loading.set(false);
        }

    }

    /**
     * Handles load-side outcomes: retrying the next network, and reporting load success or failure
     * to callback.
     */
    public final class DefaultAdEvents extends AdEvents {
        public DefaultAdEvents() {
        }

        /**
         * The reload limiter records the failure only while a network connection is available, so
         * offline failures do not delay later loads.
         */
        public final void onAdFailed(AdNetwork network, String errorMsg) {
            if (AdSettings.debugLog) {
                CollectionUtils.logWarning(network.name() + ", Interstitial failed. msg: " + errorMsg);
            }

            if (NetworkUtil.isNetworkAvailable(InterstitialAdManager.this.getContext(null))) {
                InterstitialAdManager.this.loadLimiter.recordFailure(network, InterstitialAdManager.getNetworkName(network));
            }

            // Example with three networks: the first and second failures post another
            // LoadRunnable, and the third brings failCount to 3, resets state and reports failure.
            // With one network or none, the failure is reported at once, without touching
            // failCount.
            int maxTries = InterstitialAdManager.this.config.getNetworkCount(true);
            if (maxTries <= 1 || ++InterstitialAdManager.this.failCount >= maxTries) {
                InterstitialAdManager.this.adIndex = 0;
                InterstitialAdManager.this.failCount = 0;
                this.notifyLoadFailed(network, errorMsg);
            } else {
                InterstitialAdManager.this.mainHandler.post(new LoadRunnable(InterstitialAdManager.this, 2));
            }

        }

        /**
         * Clears the chain state and the limiter's failure record for this network's key, then
         * reports the load to callback.
         */
        public final void onAdLoaded2(AdNetwork network) {
            if (AdSettings.debugLog) {
                CollectionUtils.log(network.name() + ", Interstitial loaded");
            }

            this.resetState();
            InterstitialAdManager.this.lastImpressionTime = System.currentTimeMillis();
            InterstitialAdManager.this.failCount = 0;
            String name = InterstitialAdManager.getNetworkName(network);
            try {
                // failures is static on LoadLimiter, so this clears the record for every manager
                // using that key.
                LoadLimiter.failures.remove(name);
            } catch (Throwable e) {
            }
            this.notifyLoaded(network);
        }

        /**
         * Clears the chain and posts the result to callback on the main looper; without a callback
         * only the state is cleared.
         */
        public final void notifyLoaded(AdNetwork network) {
            this.resetState();
            if (InterstitialAdManager.this.callback != null) {
                InterstitialAdManager.this.mainHandler.post(new LoadedRunnable(0, this, network));
            }

        }

        /**
         * Clears the chain and posts the failure to callback; without a callback it is dropped.
         */
        public final void notifyLoadFailed(AdNetwork network, String msg) {
            this.resetState();
            if (InterstitialAdManager.this.callback != null) {
                InterstitialAdManager.this.mainHandler.post(new FailRunnable(0, this, network, msg));
            }

        }
    }
}
