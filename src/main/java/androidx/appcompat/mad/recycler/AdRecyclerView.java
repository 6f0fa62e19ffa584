package androidx.appcompat.mad.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.NativeAdView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AdsLoadCallback;
import unnamed.AdsLoadTask;
import unnamed.BaseAdAdapter;
import unnamed.DefaultAdItemAnimator;
import androidx.lifecycle.LifecycleOwner;
import unnamed.NoItemAnimator;
import unnamed.SlideInLtrItemAnimator;
import unnamed.SlideInRtlItemAnimator;

/**
 * MAd recycler view shows one ad at a time and, while its activity is resumed,
 * periodically replaces it with the next ad of {@link #adList}.
 * <p>
 * Sample java usage:
 * <pre class="prettyprint">
 * AdRecyclerView recycler = findViewById(R.id.recycler);
 *
 * // set icon layout ad content type
 * recycler.setContentType(AdRecyclerView.TYPE_ICON);
 *
 * // set text layout ad content type
 * recycler.setContentType(AdRecyclerView.TYPE_TEXT);
 *
 * // set both layout ad content type
 * recycler.setContentType(AdRecyclerView.TYPE_BOTH);
 *
 * // set ad recycler animation mode
 * recycler.setAnimationMode(AdRecyclerView.ANIM_FADE_IN);
 *
 * // ads load by this method
 * recycler.load();
 * </pre>
 */
@SuppressWarnings("ALL")
public class AdRecyclerView extends RecyclerView implements androidx.lifecycle.LifecycleEventObserver {

    /**
     * ad recycler animation mode. based on this mode card views will animated
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_DEFAULT = 1;
    public static final int ANIM_FADE_IN = 2;
    public static final int ANIM_SLIDE_IN_RTL = 3;
    public static final int ANIM_SLIDE_IN_LTR = 4;
    /**
     * ad recycler content type. based on this the item layout is chosen
     */
    public static final int TYPE_ICON = 48;
    public static final int TYPE_TEXT = 80;
    public static final int TYPE_BOTH = 112;
    private static final String PREF_NAME = "ap_ads_preferences";
    private static final String KEY_PREMIUM_ENABLE = "key_ad_premium";
    private static final long SHOW_DURATION = 1000 * 10;
    public AdAdapter adapter;
    public int contentType = TYPE_ICON;
    private boolean autoLoad;
    private int animationMode = ANIM_DEFAULT;
    public ArrayList<NativeMAdDetails> adList;
    public int iconLayoutId;
    public int textLayoutId;
    public int bothLayoutId;
    private boolean isObserver;
    private ItemClickListener adItemClickListener;

    // Repeating animator used as a timer to rotate the shown ad
    private ValueAnimator silenceAnimator;

    public AdRecyclerView(Context context) {
        this(context, null);
    }

    public AdRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public int getAnimationMode() {
        return animationMode;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    // Read the xml attributes and set up layout manager, item animator and adapter
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes that are not set keep the defaults: layout ids 0, icon content type, no auto
        // load and the default animation.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdRecyclerView, defStyleAttr, 0);
        iconLayoutId = ta.getResourceId(R.styleable.AdRecyclerView_ad_recycler_icon_content, 0);
        textLayoutId = ta.getResourceId(R.styleable.AdRecyclerView_ad_recycler_text_content, 0);
        bothLayoutId = ta.getResourceId(R.styleable.AdRecyclerView_ad_recycler_both_content, 0);
        contentType = ta.getInt(R.styleable.AdRecyclerView_ad_recycler_content_type, contentType);
        autoLoad = ta.getBoolean(R.styleable.AdRecyclerView_ad_recycler_auto_load, false);
        animationMode = ta.getInt(R.styleable.AdRecyclerView_ad_recycler_animation_type, ANIM_DEFAULT);
        ta.recycle();

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHasFixedSize(true);
        setLayoutManager(new AdLayoutManager(context));
        setAnimationMode(animationMode);
        adapter = new AdAdapter(context);
        setAdapter(adapter);
        // Registration happens before an optional auto load, so the rotation timer can react to
        // resume and pause.
        registerLifecycle(context);

        if (autoLoad) {
            load();
        }
    }

    /**
     * Reads the premium flag from private preferences. Returns false on a missing context, a
     * missing key or any error.
     */
    private boolean isPremiumEnable() {
        try {
            Context context = getContext();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                if (preferences != null) {
                    return preferences.getBoolean(KEY_PREMIUM_ENABLE, false);
                }
            }
        } catch (Throwable ignored) {

        }
        return false;
    }

    public final NativeMAdDetails getNextAdItem() {
        int count = 0;
        if (adList != null) {
            count = adList.size();
        }
        if (count > 0) {
            // Picks the ad at currentPosition modulo the list size, then advances the counter.
            // With 3 ads, counters 0, 1, 2, 3 give indexes 0, 1, 2, 0. Returns null when the list
            // is null or empty.
            int position = currentPosition++ % count;
            NativeMAdDetails ad = adList.get(position);
            // The counter restarts at 0 after it passes 127, so it never grows without limit. With
            // 3 ads, counter 127 gives index 1 and the next call gives index 0.
            if (currentPosition > 127) currentPosition = 0;
            return ad;
        }
        return null;
    }

    private void load0() {
        final Context context = getContext();
        final AdsLoadCallback iAdsLoader = new AdsLoadCallback() {
            @Override
            public void onAdsLoaded(ArrayList<NativeMAdDetails> ads) {
                // The loaded list feeds the rotation, which shows its first ad right away.
                adList = ads;
                cancelAnimator();
                startAnimator();
            }
        };
        Objects.requireNonNull(context, "Context must not be null");
        try {
            new AdsLoadTask(context, iAdsLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Throwable e) {
            // Load failures are dropped. The view keeps whatever ads it already has.
            e.getMessage();
        }
    }

    /**
     * Ad rotation runs on every repeat of silenceAnimator. Any failure is swallowed so the timer
     * keeps running.
     */
    private final AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationRepeat(Animator animation) {
            try {
                NativeMAdDetails next = getNextAdItem();
                if (next != null) {
                    if (adapter != null) {
                        // The first item is removed before the new one is added, so the adapter
                        // holds a single ad at any time.
                        adapter.removeItem(0);
                        AdAdapter ads = adapter;
                        if (ads.items.add(next)) {
                            int position = ads.items.size() - 1;
                            // notify the insertion of the new item
                            ads.notifyItemRangeInserted(position, 1);
                        }
                    }
                }
            } catch (Throwable ignored) {

            }
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            // Start is handled like a repeat, so an ad is shown when the animator starts as well
            // as on each later cycle.
            this.onAnimationRepeat(animation);
        }
    };
    /**
     * Counter used by getNextAdItem. It stays within 0..128.
     */
    private int currentPosition = 0;

    /**
     * start the repeating animator that shows the next ad every {@link #SHOW_DURATION}
     */
    public final void startAnimator() {
        // The animator is created once and reused on every resume.
        if (silenceAnimator == null) {
            // The animated values are never read. Only the repeat callbacks matter, so each ad
            // stays for SHOW_DURATION (10 s), after a first delay of 10 s.
            silenceAnimator = ValueAnimator.ofInt(0, 10000);
            silenceAnimator.setDuration(SHOW_DURATION);
            silenceAnimator.setStartDelay(SHOW_DURATION);
            silenceAnimator.setRepeatCount(ValueAnimator.INFINITE);
            silenceAnimator.addListener(listenerAdapter);
        }
        // The timer does not start while there are no ads to rotate.
        if (adList != null && !adList.isEmpty()) {
            try {
                silenceAnimator.start();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * cancel the ad rotation animator
     */
    private void cancelAnimator() {
        if (silenceAnimator != null) {
            try {
                silenceAnimator.cancel();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an observed lifecycle, the timer follows attachment to the window.
        if (!isObserver && silenceAnimator != null && !silenceAnimator.isStarted()) {
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isObserver) {
            cancelAnimator();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Set ad animation mode
     * <p>can be one of {@link #ANIM_NONE}, {@link #ANIM_DEFAULT}, {@link #ANIM_FADE_IN},
     * {@link #ANIM_SLIDE_IN_RTL} or {@link #ANIM_SLIDE_IN_LTR}</p>
     *
     * @param animationMode the ad animation mode
     */
    public void setAnimationMode(int animationMode) {
        // The switch below runs even when the mode is unchanged, so init can pass the current
        // value and still install an item animator. An unknown mode falls back to
        // DefaultAdItemAnimator.
        if (this.animationMode != animationMode) {
            this.animationMode = animationMode;
        }
        switch (this.animationMode) {
            case ANIM_NONE:
                this.setItemAnimator(new NoItemAnimator());
                break;
            case ANIM_FADE_IN:
                this.setItemAnimator(new DefaultItemAnimator());
                break;
            case ANIM_SLIDE_IN_RTL:
                this.setItemAnimator(new SlideInRtlItemAnimator());
                break;
            case ANIM_SLIDE_IN_LTR:
                this.setItemAnimator(new SlideInLtrItemAnimator());
                break;
            default:
                this.setItemAnimator(new DefaultAdItemAnimator());
                break;
        }
    }

    /**
     * Set ad recycler content type, this type define that this view should show which kind
     * ad layout in item content
     * <p>can be one of {@link #TYPE_ICON}, {@link #TYPE_TEXT} or {@link #TYPE_BOTH}</p>
     *
     * @param contentType the ad content type
     */
    public void setContentType(int contentType) {
        // Only stores the type. Items that are already bound are not rebound.
        if (this.contentType != contentType) {
            this.contentType = contentType;
        }
    }

    /**
     * Set icon layout id.
     *
     * @param iconLayoutId the icon layout id
     */
    public void setCustomIconLayoutId(int iconLayoutId) {
        this.iconLayoutId = iconLayoutId;
    }

    /**
     * Set text layout id.
     *
     * @param textLayoutId the text layout id
     */
    public void setCustomTextLayoutId(int textLayoutId) {
        this.textLayoutId = textLayoutId;
    }

    /**
     * Set text and icon layout id.
     *
     * @param bothLayoutId the text and icon layout id
     */
    public void setCustomBothLayoutId(int bothLayoutId) {
        this.bothLayoutId = bothLayoutId;
    }

    /**
     * You can set listener for ad item click to handling action clicked
     *
     * @param listener the {@link ItemClickListener}
     */
    public void setAdItemClickListener(ItemClickListener listener) {
        this.adItemClickListener = listener;
    }

    /**
     * Loads ads, same as {@link #load(boolean)} with true
     */
    public void load() {
        load(true);
    }

    /**
     * Loads ads unless premium is enabled, in which case this view is hidden
     *
     * @param isFirstTime loading only happens when this is true
     */
    public void load(boolean isFirstTime) {
        if (isFirstTime) {
            // Posted so the premium check and the visibility change run later from the view's
            // message queue, not inside the caller or the constructor.
            post(new Runnable() {
                @Override
                public final void run() {
                    if (isPremiumEnable()) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                        load0();
                    }
                }
            });
        }
    }

    // Called when an ad item is clicked, before the item click listener
    public void onAdItemClicked(View view) {}

    public void registerLifecycle(Context context) {
        // Guards against registering the same view twice.
        if (isObserver) return;
        androidx.lifecycle.Lifecycle registry = null;
        // Only a FragmentActivity context, or a ContextThemeWrapper directly around one, is
        // observed. Other contexts leave the timer unmanaged.
        if (context instanceof FragmentActivity) {
            registry = ((FragmentActivity) context).getLifecycle();
        } else if (context instanceof ContextThemeWrapper) {
            Context base = ((ContextThemeWrapper) context).getBaseContext();
            if (base instanceof FragmentActivity) {
                registry = ((FragmentActivity) base).getLifecycle();
            }
        }
        if (registry != null) {
            try {
                // The flag is set before the call, so it stays true even if registration throws.
                isObserver = true;
                registry.addObserver(this);
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        try {
            // The timer runs only while the activity is resumed.
            if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                startAnimator();
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                cancelAnimator();
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                // Unregisters on destroy and drops the click listener so the activity is not held.
                // Clearing isObserver allows a later registration.
                source.getLifecycle().removeObserver(this);
                adItemClickListener = null;
                isObserver = false;
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Represents a callback which can be called when an ad item clicked
     */
    public interface ItemClickListener {
        /**
         * Called when ad item clicked
         */
        void onAdClicked();
    }


    /**
     * Adapter for display ad card
     */
    public final class AdAdapter extends BaseAdAdapter {

        public AdAdapter(Context context) {
            super(context);
        }

        // shows at most one item at a time
        @Override
        public final int getItemCount() {
            // Reports at most one item, whatever the base adapter holds.
            return super.getItemCount() > 0 ? 1 : 0;
        }

        @Override
        public final NativeMAdDetails getItem(int i) {
            ArrayList<NativeMAdDetails> list = items;
            int itemCount = list != null ? list.size() : 0;
            // Out-of-range or negative positions return null instead of throwing.
            if (itemCount > 0 && i > -1 && i < itemCount) {
                return list.get(i);
            }
            return null;
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder holder, View view, int adapterPosition) {
            // Clicks on a position with no item do nothing. Otherwise the link opens first, then
            // onAdItemClicked runs, then the listener.
            NativeMAdDetails item = getItem(adapterPosition);
            if (item != null) {
                NativeAdView.openLink(context, item.link);
                onAdItemClicked(view);
                ItemClickListener listener = adItemClickListener;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }

    }

    /**
     * Linear layout manager that never scrolls vertically and ignores layout errors
     */
    public static final class AdLayoutManager extends LinearLayoutManager {

        public AdLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Layout errors are swallowed, so a failed layout pass leaves the list as it was
                // instead of crashing.
                super.onLayoutChildren(recycler, state);
            } catch (Throwable ignored) {

            }
        }

        @Override
        public final boolean canScrollVertically() {
            // Vertical scrolling is disabled, so the single item cannot be scrolled away.
            return false;
        }

    }

}
