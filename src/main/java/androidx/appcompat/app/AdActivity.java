/*
 * Manages ad loading, display and analytics for an activity around one AdViewHolder, which is
 * created lazily. The banner, native and secondary native request methods all follow the same
 * steps: check that the request is valid, record containers that lack a valid placement in
 * viewRegistry, and post a RequestTask on the target view. The interstitial show methods fetch the
 * holder's InterstitialAdManager, and some of them only show once enough time has passed since the
 * last impression. onCreate starts ad initialization, then calls the onSetupComplete hook, then
 * calls loadAd, in that order. The pause, resume and destroy callbacks pass the whole viewRegistry
 * to the holder.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.mad.widget.FrameAdLayout;

import com.google.ads.mediation.unity.UnityAdapter;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.android.ads.bridge.pangle.format.PangleInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvomex.editor.slideshow.activity.SuperActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AdCallback;
import unnamed.AdListener;
import unnamed.AdNetwork;
import unnamed.AdOptions;
import unnamed.AdPlacement;
import unnamed.AdSettings;
import unnamed.AdSlot;
import unnamed.AdSupport;
import unnamed.AdInitializer;
import unnamed.AdBridgeBase;
import unnamed.AdShowCallback;
import unnamed.AdViewHolder;
import unnamed.BannerAdRequest;
import unnamed.CollectionUtils;
import unnamed.ImageLoader;
import unnamed.InterstitialAdManager;
import unnamed.AdInitCompleteListener;
import unnamed.MainThreadTask;
import unnamed.NativeAdPlacement;
import unnamed.NativeAdRequest;
import unnamed.RequestTask;
import unnamed.SecondaryNativeAdRequest;
import unnamed.AnalyticsLogger;
import unnamed.UserConsent;

/**
 * Base activity that owns a lazily created AdViewHolder and a registry of ad container views; the
 * lifecycle callbacks below forward pause, resume and release to that registry.
 */
public class AdActivity extends AnalyticsActivity {
  public static final int DEFAULT_FLAG = 0;
  /**
   * Created on demand by loadAd and the three request methods; every show method checks it for
   * null first and, when it is missing, reports through the callback instead.
   */
  public AdViewHolder adDisplay;
  /**
   * Maps "<simple class name>:<hashCode>" keys from registerView to containers; the whole map is
   * handed to AdViewHolder on pause, resume and destroy.
   */
  public final ConcurrentHashMap viewRegistry = new ConcurrentHashMap<>();

  /**
   * True only after at least one interstitial impression (lastImpressionTime > 0) and once
   * AdSettings.delayMillis ms have passed since then; e.g. with delayMillis 30000, an impression
   * 45 s ago gives true and one 10 s ago gives false.
   */
  public final boolean isAdExpired() {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      InterstitialAdManager controller = (InterstitialAdManager) adDisplay.getAdManager();
      if (controller.lastImpressionTime > 0L && System.currentTimeMillis() - controller.lastImpressionTime >= AdSettings.delayMillis + 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Delegates the size check to AdViewHolder.shouldShowAd; returns false while no holder exists
   * yet.
   */
  public final boolean isWithinLimit(int width, int height) {
    AdViewHolder adDisplay = this.adDisplay;
    return adDisplay != null && adDisplay.shouldShowAd(width, height);
  }

  /**
   * Sends an error, then a dismissal with AdNetwork.NONE, so callers that wait for dismissal still
   * continue; exceptions thrown by the callback are swallowed.
   */
  public void reportError(AdCallback adCallback, String str) {
    if (adCallback != null) {
      try {
        AdNetwork adNetwork = AdNetwork.NONE;
        adCallback.onAdError("AdDisplay is null");
        adCallback.onAdDismissed(adNetwork);
      } catch (Throwable th) {
      }
    }
  }

  /**
   * Banner request with empty options: no placement and no listener, so invalid-request errors
   * reach no listener.
   */
  public final void requestAd(ViewGroup viewGroup) {
    AdOptions.Builder builder = new AdOptions.Builder();
    builder.placement = null;
    builder.adListener = null;
    requestAdWithOptions(viewGroup, new AdOptions(builder));
  }

  public final void requestAdWithOptions(ViewGroup viewGroup, AdOptions adOptions) {
    AdNetwork adNetwork = AdNetwork.NONE;
    // Checked before a holder is created, so an invalid request leaves adDisplay untouched.
    if (ImageLoader.isInvalidRequest(this)) {
      ImageLoader.reportAdError(adNetwork, false, viewGroup, "AdActivity => Invalid ad request.", adOptions.builder.adListener);
      return;
    }
    // Containers without a valid placement are recorded so that the lifecycle callbacks hand them
    // to the holder.
    if (!AdPlacement.isValid(adOptions.builder.placement)) {
      registerView(viewGroup);
    }
    // The same lazy creation appears in loadAd, loadNativeAd and loadSecondaryNativeAd.
    if (this.adDisplay == null) {
      this.adDisplay = new AdViewHolder(this);
    }
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay == null) {
      ImageLoader.reportAdError(adNetwork, false, viewGroup, "AdActivity => AdDisplay is null.", adOptions.builder.adListener);
      return;
    }
    // Prefers the context held by AdViewHolder; falls back to the container's context when that
    // reference has been cleared.
    Context context = (Context) ((WeakReference) adDisplay.contextRef).get();
    if (context == null && viewGroup != null) {
      context = viewGroup.getContext();
    }
    AdRequest bannerAdRequest = new BannerAdRequest(context, adDisplay.settings, viewGroup);
    bannerAdRequest.options = adOptions;
    // The load runs in a RequestTask posted to the request's view, so it starts later from that
    // view's message queue, not inside this call.
    bannerAdRequest.getView().post(new RequestTask(bannerAdRequest));
  }

  /**
   * When ads are disabled, only the shimmer placeholder is removed and nothing is requested. When
   * shouldSkipAd is true, the shimmer is also removed, but the template fill and the request still
   * go ahead. Otherwise a default shimmer timeout is set.
   */
  public final void loadNativeAd(FrameAdLayout frameAdLayout, AdPlacement adPlacement, AdListener adListener) {
    AdNetwork adNetwork = AdNetwork.NONE;
    AdOptions.Builder builder = new AdOptions.Builder();
    builder.placement = adPlacement;
    builder.adListener = adListener;
    AdOptions adOptions = new AdOptions(builder);
    if (AdSupport.isAdDisabled(this)) {
      frameAdLayout.postShimmerRemoval();
    } else {
      if (shouldSkipAd()) {
        frameAdLayout.postShimmerRemoval();
      } else {
        frameAdLayout.setDefaultShimmerTimeout();
      }
      // Type 2 makes showBannerAd place a style-3 banner in the template view, and only when
      // AdSettings.nativeEnabled is set.
      showBannerAd(2, frameAdLayout.getTemplateView(), adOptions);
      // The native request targets the monetize view, which is separate from the template view
      // filled above.
      ViewGroup monetizeView = frameAdLayout.getMonetizeView();
      if (ImageLoader.isInvalidRequest(this)) {
        ImageLoader.reportAdError(adNetwork, false, monetizeView, "AdActivity => Invalid ad request.", builder.adListener);
      } else {
        if (!AdPlacement.isValid(builder.placement)) {
          registerView(monetizeView);
        }
        if (this.adDisplay == null) {
          this.adDisplay = new AdViewHolder(this);
        }
        AdViewHolder adDisplay = this.adDisplay;
        if (adDisplay == null) {
          ImageLoader.reportAdError(adNetwork, false, monetizeView, "AdActivity => AdDisplay is null.", builder.adListener);
        } else {
          Context context = (Context) ((WeakReference) adDisplay.contextRef).get();
          if (context == null && monetizeView != null) {
            context = monetizeView.getContext();
          }
          AdRequest nativeAdRequest = new NativeAdRequest(context, adDisplay.settings, monetizeView);
          nativeAdRequest.options = adOptions;
          nativeAdRequest.getView().post(new RequestTask(nativeAdRequest));
        }
      }
    }
  }

  /**
   * Same flow as loadNativeAd, but with a NativeAdPlacement, no listener, a
   * SecondaryNativeAdRequest, and type 3, which showBannerAd turns into a style-2 banner.
   */
  public final void loadSecondaryNativeAd(FrameAdLayout frameAdLayout, NativeAdPlacement nativeAdPlacement) {
    AdNetwork adNetwork = AdNetwork.NONE;
    AdOptions.Builder builder = new AdOptions.Builder();
    builder.placement = nativeAdPlacement;
    builder.adListener = null;
    AdOptions adOptions = new AdOptions(builder);
    if (AdSupport.isAdDisabled(this)) {
      frameAdLayout.postShimmerRemoval();
    } else {
      if (shouldSkipAd()) {
        frameAdLayout.postShimmerRemoval();
      } else {
        frameAdLayout.setDefaultShimmerTimeout();
      }
      showBannerAd(3, frameAdLayout.getTemplateView(), adOptions);
      ViewGroup monetizeView = frameAdLayout.getMonetizeView();
      if (ImageLoader.isInvalidRequest(this)) {
        ImageLoader.reportAdError(adNetwork, false, monetizeView, "AdActivity => Invalid ad request.", builder.adListener);
      } else {
        if (!AdPlacement.isValid(builder.placement)) {
          registerView(monetizeView);
        }
        if (this.adDisplay == null) {
          this.adDisplay = new AdViewHolder(this);
        }
        AdViewHolder adDisplay = this.adDisplay;
        if (adDisplay == null) {
          ImageLoader.reportAdError(adNetwork, false, monetizeView, "AdActivity => AdDisplay is null.", builder.adListener);
        } else {
          Context context = (Context) ((WeakReference) adDisplay.contextRef).get();
          if (context == null && monetizeView != null) {
            context = monetizeView.getContext();
          }
          AdRequest secondaryNativeAdRequest = new SecondaryNativeAdRequest(context, adDisplay.settings, monetizeView);
          secondaryNativeAdRequest.options = adOptions;
          secondaryNativeAdRequest.getView().post(new RequestTask(secondaryNativeAdRequest));
        }
      }
    }
  }

  /**
   * True when ads are enabled and either no expiry is set (expiryTime <= 0) or the current time
   * has reached it; an expiryTime still in the future returns false. Gates logEvent and the
   * shown-event logging in InterstitialShownListener.
   */
  public final boolean isAdAllowed() {
    if (AdSettings.adsEnabled && (AdSettings.expiryTime <= 0L || System.currentTimeMillis() >= AdSettings.expiryTime)) {
      return true;
    }
    return false;
  }

  /**
   * canShow comes from isAdExpired; the cast requires this activity to be a SuperActivity at
   * runtime, otherwise a ClassCastException is thrown.
   */
  public final void showDefaultAd() {
    showAd(new AdShowCallback((SuperActivity) this), isAdExpired());
  }

  /**
   * Reuses an existing holder; called as the last step of onCreate.
   */
  public void loadAd() {
    if (this.adDisplay == null) {
      this.adDisplay = new AdViewHolder(this);
    }
    this.adDisplay.loadAd(this, null);
  }

  /**
   * True when any one gate is closed: ads switched off globally, ads disabled for this context, or
   * no user consent.
   */
  public final boolean shouldSkipAd() {
    return !AdSettings.adsEnabled || AdSupport.isAdDisabled(this) || !UserConsent.hasConsent(this);
  }

  /**
   * type 0 does nothing; 1 shows a native ad; 2 shows a banner with style 3; any other value shows
   * a banner with style 2.
   */
  public final void showBannerAd(int type, ViewGroup viewGroup, AdOptions adOptions) {
    if (AdSettings.nativeEnabled && type != 0) {
      AdSlot adSlot = adOptions.builder.placement;
      int index = type - 1;
      if (index != 0) {
        if (index != 1) {
          AdSettings.showBannerAd(this, viewGroup, adSlot, null, 2, true);
        } else {
          AdSettings.showBannerAd(this, viewGroup, adSlot, null, 3, true);
        }
      } else {
        AdSettings.showNativeAd(this, viewGroup, true, adSlot, null);
      }
    }
  }

  /**
   * Sends the event with an empty parameter bundle, only while isAdAllowed is true; exceptions
   * from analytics are swallowed.
   */
  public final void logEvent(String str) {
    if (isAdAllowed()) {
      Bundle bundle = new Bundle();
      try {
        FirebaseAnalytics.getInstance(this).logEvent(str, bundle);
      } catch (Throwable th) {
      }
    }
  }

  public final void runOnMain(Runnable runnable) {
    runOnUiThread(new MainThreadTask(1, this, runnable));
  }

  /**
   * The key is the simple class name, a colon and the container's hashCode, e.g.
   * "MainActivity:12345". Registering the same container again overwrites its entry rather than
   * adding a second one. If the name lookup throws, the prefix falls back to "clz_tag:". Null
   * containers are ignored.
   */
  public final void registerView(ViewGroup viewGroup) {
    String simpleName;
    if (viewGroup != null) {
      try {
        StringBuilder sb = new StringBuilder();
        try {
          simpleName = getClass().getSimpleName() + ":";
        } catch (Throwable th) {
          simpleName = "clz_tag:";
        }
        sb.append(simpleName);
        sb.append(viewGroup.hashCode());
        this.viewRegistry.put(sb.toString(), viewGroup);
      } catch (Throwable th) {
      }
    }
  }

  /**
   * Runs only while the current time is before AdSettings.expiryTime, the window in which
   * isAdAllowed is false when an expiry is set. Each step has its own catch, so the log call still
   * runs if the analytics call throws.
   */
  public final void logExit() {
    if (System.currentTimeMillis() < AdSettings.expiryTime) {
      try {
        FirebaseAnalytics.getInstance(this).a.zzD();
      } catch (Throwable th) {
      }
      try {
        AnalyticsLogger.log(this, "Exited");
      } catch (Throwable th) {
      }
    }
  }

  /**
   * Null views and an unchanged visibility result in no call; exceptions from setVisibility are
   * swallowed.
   */
  public final void setViewVisibility(int visibility, View view) {
    if (view != null && view.getVisibility() != visibility) {
      try {
        view.setVisibility(visibility);
      } catch (Throwable th) {
      }
    }
  }

  /**
   * Shows only when an earlier impression exists and delayMillis + extraDelay ms have passed since
   * it; e.g. delayMillis 30000 with extraDelay 5000 needs 35 s. Otherwise the listener immediately
   * gets a dismissal with NONE, so the caller still proceeds. The network list passed to the
   * manager holds only FAN.
   */
  public final void showAdWithDelay(InterstitialShownListener interstitialShownListener, int extraDelay) {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      List list = Collections.singletonList(AdNetwork.FAN);
      InterstitialAdManager controller = (InterstitialAdManager) adDisplay.getAdManager();
      if (controller.lastImpressionTime > 0L && System.currentTimeMillis() - controller.lastImpressionTime >= AdSettings.delayMillis + extraDelay) {
        controller.showAd(this, interstitialShownListener, true, list);
      } else {
        interstitialShownListener.onAdDismissed(AdNetwork.NONE);
      }
    } else {
      reportError(interstitialShownListener, "AdDisplay is null");
    }
  }

  /**
   * canShow is passed through unchanged, and the network list is null on this path.
   */
  public final void showAd(AdCallback adCallback, boolean canShow) {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      ((InterstitialAdManager) adDisplay.getAdManager()).showAd(this, adCallback, canShow, null);
    } else {
      reportError(adCallback, "AdDisplay is null");
    }
  }

  /**
   * canShow is true when the delay has elapsed or when the holder's check against
   * AdSettings.limitWidth by limitHeight passes.
   */
  public final void showAdOrFallback(AdCallback adCallback) {
    showAd(adCallback, isAdExpired() || isWithinLimit(AdSettings.limitWidth, AdSettings.limitHeight));
  }

  /**
   * Each show branch below first checks whether its own network is in singletonList, which here
   * holds only MAD.
   */
  public final void showInterstitial(AdCallback adCallback) {
    AdNetwork adNetwork = AdNetwork.MAD;
    List singletonList = Collections.singletonList(adNetwork);
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      InterstitialAdManager controller = (InterstitialAdManager) adDisplay.getAdManager();
      AdNetwork adNetwork2 = AdNetwork.NONE;
      String cacheKey = InterstitialAdManager.getNetworkName(adNetwork);
      // Fails fast, with an error and then a dismissal, when the MAD network name is blank or when
      // the manager is not ready and no loaded MAD interstitial exists.
      if (ImageLoader.isBlank(cacheKey) || (!controller.isAdReady() && (controller.madInterstitial == null || !controller.madInterstitial.isLoaded()))) {
        if (adCallback != null) {
          adCallback.onAdError("The Ad is not loaded");
          adCallback.onAdDismissed(adNetwork2);
        }
      } else {
        boolean shouldReset = false;
        // Stored before any show attempt so the manager's event handlers can reach this caller.
        controller.showCallback = adCallback;
        AdNetwork adNetwork3 = AdNetwork.PANGLE;
        AdNetwork adNetwork4 = AdNetwork.ADM;
        if (controller.admobInterstitial != null && CollectionUtils.contains(singletonList, adNetwork4)) {
          // Unity and Facebook mediated interstitials are not shown through this path
          boolean isMediatedAdapter;
          try {
            InterstitialAd interstitial = controller.admobInterstitial;
            ResponseInfo responseInfo = interstitial != null ? interstitial.getResponseInfo() : null;
            String adapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
            // A missing response or adapter class name counts as not mediated, so the AdMob
            // interstitial is shown directly.
            if (adapterClassName != null) {
              if (adapterClassName.equals(UnityAdapter.class.getName())
                  || adapterClassName.equals(UnityMediationAdapter.class.getName())) {
                isMediatedAdapter = true;
              } else {
                AdBridgeBase adBridge = AdBridgeBase.AdBridge;
                isMediatedAdapter = adBridge != null && adBridge.isFacebookAdapter(adapterClassName);
              }
            } else {
              isMediatedAdapter = false;
            }
          } catch (Throwable th) {
            isMediatedAdapter = false;
          }
          // A failed show is reported as not-opened followed by closed, so listeners get the same
          // closing event as after a normal show.
          if (!isMediatedAdapter) {
            try {
              controller.admobInterstitial.show(this);
            } catch (Throwable th) {
              controller.events.onAdNotOpened(adNetwork4, th.getMessage());
              controller.events.onAdClosed(adNetwork4);
            }
            return;
          }
        }
        // Pangle is tried only when the AdMob branch did not return, i.e. when there is no AdMob
        // ad, ADM is not in the list, or its adapter is Unity or Facebook.
        PangleInterstitialAd fullScreenAd = controller.pangleInterstitial;
        if (fullScreenAd != null && fullScreenAd.isLoaded() && CollectionUtils.contains(singletonList, adNetwork3)) {
          try {
            controller.pangleInterstitial.show(this, controller.pangleShowCallback);
          } catch (Throwable th) {
            controller.events.onAdNotOpened(adNetwork3, th.getMessage());
            controller.events.onAdClosed(adNetwork3);
          }
          return;
        }
        if (controller.madInterstitial != null && controller.madInterstitial.isLoaded() && CollectionUtils.contains(singletonList, adNetwork)) {
          try {
            controller.madInterstitial.show();
          } catch (Throwable th) {
            controller.events.onAdNotOpened(adNetwork, th.getMessage());
            controller.events.onAdClosed(adNetwork);
          }
        } else {
          // Nothing can be shown: report NONE as not-opened and closed, then preload so that a
          // later call has an ad.
          controller.events.onAdNotOpened(adNetwork2, "The interstitial ad wasn't ready yet");
          controller.events.onAdClosed(adNetwork2);
          shouldReset = true;
        }
        if (shouldReset) {
          controller.preloadAd();
        }
      }
    } else if (adCallback != null) {
      reportError(adCallback, "AdDisplay is null");
    }
  }

  /**
   * Order matters: SDK initialization first, then a single start of AdInitializer, then the
   * subclass hook onSetupComplete, and loadAd last.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    AdApplication.initAds(this);
    AdInitializer adInitializer = AdInitializer.getInstance();
    // started stops the completion listener from being attached again on later onCreate calls;
    // failed records that there was no client or that attaching the listener threw.
    if (!adInitializer.started) {
      if (adInitializer.client != null) {
        adInitializer.started = true;
        try {
          adInitializer.client.getInitializationTask().addOnCompleteListener(new AdInitCompleteListener(adInitializer));
        } catch (Throwable th) {
          adInitializer.failed = true;
        }
      } else {
        adInitializer.failed = true;
      }
    }
    onSetupComplete();
    loadAd();
  }

  @Override
  public void onDestroy() {
    // Registered containers are passed to destroyAds only when a holder exists; this runs before
    // super.onDestroy.
    if (this.adDisplay != null) {
      AdViewHolder.destroyAds(this.viewRegistry);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      // Ad containers are paused before the activity's own onPause runs.
      adDisplay.pauseAds(this.viewRegistry, false);
    }
    super.onPause();
  }

  @Override
  public final void onRestoreInstanceState(Bundle bundle) {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      adDisplay.getAdManager().getClass();
    }
    super.onRestoreInstanceState(bundle);
  }

  @Override
  public void onResume() {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      // Ad containers are resumed before the activity's own onResume runs.
      adDisplay.resumeAds(this.viewRegistry, false);
    }
    super.onResume();
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    AdViewHolder adDisplay = this.adDisplay;
    if (adDisplay != null) {
      adDisplay.getAdManager().getClass();
    }
    super.onSaveInstanceState(bundle);
  }

  @Override
  public final void onAnalyticsEvent(String str) {
    logEvent(str);
  }

  /**
   * Empty hook for subclasses, called after ad initialization and before loadAd.
   */
  public void onSetupComplete() {
  }

  /**
   * Logs "interstitials_showed" with ad_name set to the network label while isAdAllowed is true;
   * when the network is null, it logs the same event with an empty bundle.
   */
  public abstract class InterstitialShownListener extends AdCallback {
    @Override
    public final void onAdShown(AdNetwork adNetwork) {
      AdActivity adActivity = AdActivity.this;
      if (adActivity.isAdAllowed()) {
        if (adNetwork != null) {
          String str = adNetwork.label;
          try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_name", str);
            FirebaseAnalytics.getInstance(adActivity).logEvent("interstitials_showed", bundle);
            return;
          } catch (Throwable th) {
            return;
          }
        }
        try {
          FirebaseAnalytics.getInstance(adActivity).logEvent("interstitials_showed", new Bundle());
        } catch (Throwable th) {
        }
      }
    }
  }
}
