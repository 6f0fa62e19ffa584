package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.SplashAdActivity;
import androidx.appcompat.app.SplashOpenAdActivity;
import androidx.appcompat.widget.StatusBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.material.tabs.TabLayout;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.MenuActivity$MenuCallback;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment$PageCallback;
import com.jalvomex.editor.slideshow.navigation.NavigationThemeView;
import com.jalvomex.editor.slideshow.navigation.NavigationThemeView$ThemesLoadedTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Runnable serves many call sites by switching on the action code. The target must have the
 * type that code expects or the cast throws ClassCastException. Every code above 21 falls to the
 * theme-loaded branch.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int action;

    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ViewHolderOwner viewHolderOwner = (ViewHolderOwner) this.target;
                viewHolderOwner.outer.refresh();
                return;
            case 1:
                SplashAdActivity splashAdActivity = (SplashAdActivity) this.target;
                int splashState = SplashAdActivity.ZERO_VALUE;
                AdLoader adLoader = new AdLoader(splashAdActivity);
                splashAdActivity.splashAdDisplay = adLoader;
                adLoader.load(splashAdActivity, null);
                return;
            case 2:
                SplashOpenAdActivity splashOpenAdActivity = (SplashOpenAdActivity) this.target;
                // The first ad is reloaded only when not already loaded, and adShowingFirst is cleared before
                // that load starts.
                if (!splashOpenAdActivity.openAdManager.isLoaded()) {
                    splashOpenAdActivity.adShowingFirst = false;
                    splashOpenAdActivity.openAdManager.load(splashOpenAdActivity, splashOpenAdActivity.firstShowListener);
                }
                // Each run builds a fresh AdLoader and replaces splashAdDisplay, so the previous loader is no
                // longer referenced here.
                splashOpenAdActivity.adShowingSecond = false;
                AdLoader openAdLoader = new AdLoader(splashOpenAdActivity);
                splashOpenAdActivity.splashAdDisplay = openAdLoader;
                openAdLoader.load(splashOpenAdActivity, splashOpenAdActivity.secondShowListener);
                return;
            case 3:
                StatusBarLayout.a((StatusBarLayout) this.target);
                return;
            case 4:
                ((Toolbar) this.target).invalidateMenu();
                return;
            case 5:
                Carousel carousel = (Carousel) this.target;
                // Duration is set before the transition so the jump below uses it.
                carousel.p.setTransitionDuration(carousel.C);
                // While B is below o the carousel moves to state u, otherwise to state v.
                if (carousel.B < carousel.o) {
                    MotionLayout motionLayout = carousel.p;
                    int targetState = carousel.u;
                    int duration = carousel.C;
                    // A detached layout cannot animate yet, so the target state is stored in x0,
                    // which is created on first need.
                    if (!motionLayout.isAttachedToWindow()) {
                        if (motionLayout.x0 == null) {
                            motionLayout.x0 = motionLayout.new g();
                        }
                        motionLayout.x0.d = targetState;
                    } else {
                        motionLayout.y(targetState, duration);
                    }
                    return;
                } else {
                    MotionLayout nextMotionLayout = carousel.p;
                    int nextState = carousel.v;
                    int nextDuration = carousel.C;
                    if (!nextMotionLayout.isAttachedToWindow()) {
                        if (nextMotionLayout.x0 == null) {
                            nextMotionLayout.x0 = nextMotionLayout.new g();
                        }
                        nextMotionLayout.x0.d = nextState;
                    } else {
                        nextMotionLayout.y(nextState, nextDuration);
                    }
                    return;
                }
            case 6:
                ur0 lottieTask = (ur0) this.target;
                tr0 lottieResult = lottieTask.d;
                // Nothing to deliver until a result exists.
                if (lottieResult == null) {
                    return;
                }
                Object value = lottieResult.a;
                if (value != null) {
                    // Listeners are copied first, so one that changes the list during its callback
                    // cannot break the loop. Callbacks still run while holding the task's lock.
                    synchronized (lottieTask) {
                        for (Object listener : new ArrayList(lottieTask.a)) {
                            ((pr0) listener).onResult(value);
                        }
                    }
                    return;
                }
                Throwable error = lottieResult.b;
                synchronized (lottieTask) {
                    ArrayList arrayList = new ArrayList(lottieTask.b);
                    // An error with no failure listener is logged rather than silently lost.
                    if (arrayList.isEmpty()) {
                        lq0.c("Lottie encountered an error but no failure listener was added:", error);
                        return;
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((pr0) it.next()).onResult(error);
                    }
                    return;
                }
            case 7:
                View view = (View) this.target;
                int ratingState = SmartAppRatingDialog1.s;
                try {
                    // Any exception from showing the view is swallowed.
                    view.setVisibility(0);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 8:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.target;
                // Work is re-posted to the holder's handler, so it runs later on that handler's
                // thread.
                viewModelHolder.handler.post(new ItemClickListener(viewModelHolder, 6));
                return;
            case 9:
                SmartRatingHolder smartRatingHolder = (SmartRatingHolder) this.target;
                int settingsValue = ((SmartRatingHolder.Settings) null).value;
                smartRatingHolder.refresh();
                return;
            case 10:
                ((DefaultDrmSession) this.target).b(null);
                return;
            case 11:
                ((MediaCodec) this.target).start();
                return;
            case 12:
                ((MediaPeriodListener) (MediaPeriodHost.Callback) this.target).onContinueLoading();
                return;
            case 13:
                SsMediaSource ssMediaSource = (SsMediaSource) this.target;
                int sourceState = SsMediaSource.z;
                ssMediaSource.x();
                return;
            case 14:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int timeBarState = DefaultTimeBar.P;
                defaultTimeBar.e(false);
                return;
            case 15:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                int controlState = StyledPlayerControlView.D0;
                styledPlayerControlView.o();
                return;
            case 16:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                // Only acts while a surface exists. If the player is still using this surface, it
                // is detached and its size reset to 0x0 before release, so the player never keeps
                // a released surface.
                Surface surface = sphericalGLSurfaceView.h;
                if (surface != null) {
                    MediaPlayerControl.SurfaceTarget surfaceTarget = sphericalGLSurfaceView.i;
                    if (surfaceTarget != null) {
                        VideoPlayer player = (VideoPlayer) surfaceTarget;
                        player.checkThread();
                        if (surface == player.surface) {
                            player.checkThread();
                            player.removeSurfaceCallbacks();
                            player.setSurfaceInternal(null, false);
                            player.notifySurfaceSizeChanged(0, 0);
                        }
                    }
                    SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                    Surface currentSurface = sphericalGLSurfaceView.h;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (currentSurface != null) {
                        currentSurface.release();
                    }
                    // Clearing both fields makes a repeat run a no-op.
                    sphericalGLSurfaceView.g = null;
                    sphericalGLSurfaceView.h = null;
                    return;
                }
                return;
            case 17:
                ToggleState toggleState = (ToggleState) this.target;
                boolean active = toggleState.active;
                // Works out to active && !paused. For example, active and paused becomes false,
                // and inactive stays false.
                toggleState.active = (!active || !toggleState.paused) && active;
                return;
            case 18:
                StateController stateController = (StateController) this.target;
                Object lock = StateController.LOCK;
                stateController.setActive(false);
                return;
            case 19:
                MenuActivity$MenuCallback menuCallback = (MenuActivity$MenuCallback) this.target;
                try {
                    MenuActivity menuActivity = menuCallback.outer;
                    menuActivity.updateIcon(0, (ImageView) menuActivity.binding.iconView);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 20:
                JalvoMexActivity.MediaCallback mediaCallback = (JalvoMexActivity.MediaCallback) this.target;
                // A null callback is tolerated.
                if (mediaCallback != null) {
                    mediaCallback.onStart();
                    return;
                }
                return;
            case 21:
                PreviewPhotoFragment$PageCallback pageCallback = (PreviewPhotoFragment$PageCallback) this.target;
                PreviewPhotoFragment previewPhotoFragment = pageCallback.outer;
                PreviewPhotoFragment.PhotoAdapter photoAdapter = previewPhotoFragment.adapter;
                if (photoAdapter != null) {
                    PreviewPhotoFragment.PreviewPhotoListener previewPhotoListener = previewPhotoFragment.listener;
                    if (previewPhotoListener != null) {
                        int position = pageCallback.position;
                        // Two pager positions map to one item, e.g. position 5 reports item 2.
                        int i = position / 2;
                        int typePhoto = ((PreviewPhotoFragment.PhotoAdapter) null).TYPE_PHOTO;
                        previewPhotoListener.onItemChanged(i, photoAdapter.highlightColor(position) == 1);
                    }
                }
                return;
            default:
                NavigationThemeView$ThemesLoadedTask themesTask = (NavigationThemeView$ThemesLoadedTask) this.target;
                try {
                    // With themes: hide the overlay and progress, install the pager adapter and
                    // link the tabs. With none: show the overlay and empty view. Every failure is
                    // swallowed.
                    if (CollectionUtils.isNotEmpty(themesTask.themes)) {
                        ((FrameLayout) themesTask.outer.binding.overlayContainer).setVisibility(8);
                        ((ProgressBar) themesTask.outer.binding.progressBar).setVisibility(8);
                        themesTask.outer.themeCount = themesTask.themes.size();
                        NavigationThemeView navigationThemeView = themesTask.outer;
                        ((ViewPager) navigationThemeView.binding.viewPager).setAdapter(navigationThemeView.new ThemePagerAdapter(themesTask.themes));
                        ThemeViewBinding binding = themesTask.outer.binding;
                        ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
                        return;
                    }
                    ((FrameLayout) themesTask.outer.binding.overlayContainer).setVisibility(0);
                    ((ProgressBar) themesTask.outer.binding.progressBar).setVisibility(8);
                    themesTask.outer.binding.emptyView.setVisibility(0);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
