/*
 * Manages ad container views and decides how often an interstitial may show. The Context
 * constructor keeps the context weakly, along with a main-thread Handler, the interstitial manager
 * and AdConfig; inflate instead builds a holder for an image_photo_item row. pauseAds, resumeAds
 * and destroyAds walk a map of keyed container ViewGroups and act on the first child of each.
 * shouldShowAd decides through two static fields that every instance shares. loadAd resolves a
 * context and asks the interstitial manager to load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.mad.widget.MediaView;
import androidx.appcompat.mad.widget.NativeAdView;
import androidx.appcompat.widget.AdIconView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.widget.HighlightTextView;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AdViewHolder {
    /**
     * Number of misses counted since the last random hit; static, so every holder shares it.
     */
    public static int adCounter;
    /**
     * Set after a true result so that the next shouldShowAd call returns false; static like
     * adCounter.
     */
    public static boolean skipNext;
    /**
     * 0 for holders built from a Context, 5 for those built by inflate.
     */
    public final int kind;
    public final Object random;
    public final Object contextRef;
    public final Object handler;
    public final Object adConfig;
    public final Object settings;

    /**
     * Stores its arguments as given; inflate passes the root, drag view, highlight view, icon and
     * count text into contextRef, handler, adConfig, settings and random, in that order.
     */
    public AdViewHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.contextRef = obj;
        this.handler = obj2;
        this.adConfig = obj3;
        this.settings = obj4;
        this.random = obj5;
    }

    public AdViewHolder(Context context) {
        this.kind = 0;
        this.random = new Random();
        Preconditions.checkNotNull(context, "context must not be null");
        // The weak reference lets the context be collected while this holder lives, so
        // getAdManager and loadAd must cope with get() returning null.
        this.contextRef = new WeakReference<>(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.adConfig = InterstitialAdManager.getInstance(context);
        this.settings = AdConfig.getInstance();
    }

    public static AdViewHolder inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // attachToRoot is false, so the RecyclerView, not the inflater, attaches the row.
        View root = layoutInflater.inflate(R.layout.image_photo_item, recyclerView, false);
        // i always holds the ID being looked up, so a failed lookup names that view; for example,
        // a missing tv_count puts the tv_count resource name in the exception.
        int i = R.id.drag;
        View dragView = ViewFinder.findChildViewById(R.id.drag, root);
        if (dragView != null) {
            i = R.id.high_light;
            View highlightView = ViewFinder.findChildViewById(R.id.high_light, root);
            if (highlightView != null) {
                i = R.id.iv_icon;
                AdIconView adIconView = (AdIconView) ViewFinder.findChildViewById(R.id.iv_icon, root);
                if (adIconView != null) {
                    i = R.id.tv_count;
                    HighlightTextView highlightTextView = (HighlightTextView) ViewFinder.findChildViewById(R.id.tv_count, root);
                    if (highlightTextView != null) {
                        return new AdViewHolder((ShapeBarLayout) root, dragView, highlightView, adIconView, highlightTextView, 5);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Destroys the ad in every non-null container, then empties the map. A throw anywhere stops
     * the walk and skips clear, and it is logged only when AdSettings.debugLog is set.
     */
    public static void destroyAds(ConcurrentHashMap concurrentHashMap) {
        if (concurrentHashMap != null) {
            try {
                Iterator it = ((AbstractMap) concurrentHashMap).keySet().iterator();
                while (it.hasNext()) {
                    ViewGroup viewGroup = (ViewGroup) concurrentHashMap.get((String) it.next());
                    if (viewGroup != null) {
                        ImageLoader.destroyAd(viewGroup);
                    }
                }
                concurrentHashMap.clear();
            } catch (Throwable th) {
                if (AdSettings.debugLog) {
                    StringBuilder message = StringBuilderFactory.newBuilder("Error while destroy ad: ");
                    message.append(th.getMessage());
                    ImageLoader.log(message.toString());
                }
            }
        }
    }

    /**
     * Resumes the first child of each container when it is an AdView or AdManagerAdView. A failure
     * on one container is swallowed, so the others still resume.
     */
    public final void resumeAds(ConcurrentHashMap concurrentHashMap, boolean managed) {
        if (concurrentHashMap != null) {
            try {
                Iterator it = ((AbstractMap) concurrentHashMap).keySet().iterator();
                while (it.hasNext()) {
                    ViewGroup viewGroup = (ViewGroup) concurrentHashMap.get((String) it.next());
                    if (viewGroup != null && viewGroup.getChildCount() > 0) {
                        try {
                            View childAt = viewGroup.getChildAt(0);
                            if (childAt instanceof AdView) {
                                ((AdView) childAt).resume();
                            } else if (childAt instanceof AdManagerAdView) {
                                ((AdManagerAdView) childAt).resume();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable th) {
                if (AdSettings.debugLog) {
                    StringBuilder message = StringBuilderFactory.newBuilder("Error while resume ad: ");
                    message.append(th.getMessage());
                    ImageLoader.log(message.toString());
                }
            }
        }
        if (!managed) {
            getAdManager().getClass();
        }
    }

    /**
     * Same walk as resumeAds, but it pauses banners and also stops a playing video in a
     * NativeAdView's MediaView.
     */
    public final void pauseAds(ConcurrentHashMap concurrentHashMap, boolean managed) {
        if (concurrentHashMap != null) {
            try {
                Iterator it = ((AbstractMap) concurrentHashMap).keySet().iterator();
                while (it.hasNext()) {
                    ViewGroup viewGroup = (ViewGroup) concurrentHashMap.get((String) it.next());
                    if (viewGroup != null) {
                        if (viewGroup.getChildCount() > 0) {
                            try {
                                View childAt = viewGroup.getChildAt(0);
                                if (childAt instanceof AdView) {
                                    ((AdView) childAt).pause();
                                } else if (childAt instanceof AdManagerAdView) {
                                    ((AdManagerAdView) childAt).pause();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // This is a separate try, so a failure while pausing a banner does not
                        // skip the video check.
                        if (viewGroup.getChildCount() > 0) {
                            try {
                                View childAt2 = viewGroup.getChildAt(0);
                                if (childAt2 instanceof NativeAdView) {
                                    MediaView mediaView = ((NativeAdView) childAt2).mediaView;
                                    if (mediaView != null) {
                                        VideoPlayer player = mediaView.player;
                                        // Only a player that reports isPlaying is told not to play
                                        // when ready.
                                        if (player != null && player.isPlaying()) {
                                            mediaView.player.setPlayWhenReady(false);
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                if (AdSettings.debugLog) {
                    StringBuilder message = StringBuilderFactory.newBuilder("Error while pause ad: ");
                    message.append(th.getMessage());
                    ImageLoader.log(message.toString());
                }
            }
        }
        if (!managed) {
            getAdManager().getClass();
        }
    }

    // True on a random hit or on every interval-th miss, but never twice in a row.
    public final boolean shouldShowAd(int range, int divisor) {
        boolean hit;
        // A pending skip uses up the call without drawing a random number or touching adCounter.
        if (skipNext) {
            skipNext = false;
            return false;
        }
        // Non-positive settings and arguments fall back to defaults: interval 5, range 200,
        // divisor 4.
        int interval = AdSettings.adInterval;
        if (interval <= 0) {
            interval = 5;
        }
        if (range <= 0) {
            range = 200;
        }
        if (divisor <= 0) {
            divisor = 4;
        }
        // With the defaults, nextInt(200) gives 0..199, of which 50 are multiples of 4, so a hit
        // has a one-in-four chance.
        if (((Random) this.random).nextInt(range) % divisor == 0) {
            hit = true;
        } else {
            hit = false;
        }
        skipNext = hit;
        if (!hit) {
            // Example with interval 5 and only misses: the fifth miss makes adCounter 5 and
            // returns true, and the next call is skipped. adCounter is not reset, so the next
            // forced true comes when it reaches 10.
            skipNext = ++adCounter % interval == 0;
        } else {
            // A random hit restarts the miss count.
            adCounter = 0;
        }
        return skipNext;
    }

    /**
     * Marks the interstitial manager enabled, loads its config, then starts the ad load with
     * loadCallback. The weakly held context wins, and the argument is used only when the reference
     * has been cleared.
     */
    public void loadAd(Context context, AdStateListener loadCallback) {
        AdManager adManager = getAdManager();
        InterstitialAdManager interstitialAdManager = (InterstitialAdManager) adManager;
        interstitialAdManager.enabled = true;
        Context context2 = (Context) ((WeakReference) this.contextRef).get();
        if (context2 == null && context != null) {
            context2 = context;
        }
        interstitialAdManager.config.load(((InterstitialAdManager) adManager).getContext(context2), null);
        // The weak reference is read again here, so loadAd gets whatever it holds at this moment.
        Context context3 = (Context) ((WeakReference) this.contextRef).get();
        if (context3 == null && context != null) {
            context3 = context;
        }
        ((InterstitialAdManager) adManager).loadAd(context3, loadCallback);
    }

    /**
     * Falls back to the interstitial singleton for the weakly held context, which may be null by
     * then.
     */
    public final AdManager getAdManager() {
        AdManager adManager = (AdManager) this.adConfig;
        if (adManager == null) {
            adManager = InterstitialAdManager.getInstance((Context) ((WeakReference) this.contextRef).get());
        }
        return adManager;
    }

    /**
     * When the field is null, a new main-looper Handler is made on every call and is not stored.
     */
    public final Handler getHandler() {
        Handler handler = (Handler) this.handler;
        if (handler != null) {
            return handler;
        }
        return new Handler(Looper.getMainLooper());
    }
}
