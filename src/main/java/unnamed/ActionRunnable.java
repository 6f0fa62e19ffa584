/*
 * Defers one small UI, ad, animation or playback action as a Runnable, picked by the integer code
 * given with its target object. run() switches on that code and casts the target to the type that
 * branch expects, so a code paired with the wrong kind of target fails with ClassCastException
 * when run, not when built. Codes 0 to 21 have their own branches, and any other code falls into
 * the default branch, which reads the target as a pair of theme view and theme list. The branches
 * for codes 7 and 19 and the default branch catch every Throwable, so a failure there ends the run
 * silently.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.SplashAdActivity;
import androidx.appcompat.app.SplashOpenAdActivity;
import androidx.appcompat.widget.StatusBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.Logger;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.material.tabs.TabLayout;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.jalvomex.editor.slideshow.navigation.NavigationThemeView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionRunnable implements Runnable {
    /**
     * Receiver of the action; its real type depends on action and is only checked by the cast in
     * run().
     */
    public final Object target;
    /**
     * Branch selector fixed at construction; values outside 0 to 21 all reach the default branch.
     */
    public final int action;

    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Every branch returns straight away, so exactly one action runs for each call of run().
        switch (this.action) {
            case 0:
                ViewHolderOwner viewHolderOwner = (ViewHolderOwner) this.target;
                viewHolderOwner.outer.refresh();
                return;
            case 1:
                // A new AdLoader replaces splashAdDisplay before loading starts, and null is
                // passed where case 2 passes a show listener.
                SplashAdActivity splashAdActivity = (SplashAdActivity) this.target;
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
                // Toolbar.invalidateMenu comes with appcompat 1.4, whose resources Debian's aapt cannot read:
                // the public way to have the menu built again is the host activity's invalidateOptionsMenu.
                if (((Toolbar) this.target).getContext() instanceof android.app.Activity) ((android.app.Activity) ((Toolbar) this.target).getContext()).invalidateOptionsMenu();
                return;
            case 5:
                // Example: index 3 with targetIndex 1 goes to previousState, while targetIndex 3
                // or 5 goes to nextState, since equal indexes count as forward.
                CarouselState carousel = (CarouselState) this.target;
                MotionLayout motionLayout = (MotionLayout) carousel.motionLayout;
                // The duration is set on the layout and passed again with the transition, so both
                // use carousel.duration.
                motionLayout.setTransitionDuration(carousel.duration);
                // Below the current index the carousel moves to the previous state, otherwise to the next.
                motionLayout.transitionToState(carousel.targetIndex < carousel.index ? carousel.previousState : carousel.nextState, carousel.duration);
                return;
            case 6:
                LottieTaskState lottieTask = (LottieTaskState) this.target;
                LottieResult lottieResult = lottieTask.result;
                // No result yet means neither success nor failure listeners are told anything.
                if (lottieResult == null) {
                    return;
                }
                Object value = lottieResult.getValue();
                if (value != null) {
                    synchronized (lottieTask) {
                        // Listeners are called on a copy of the list, so a listener that adds or
                        // removes listeners during its callback does not disturb this loop; the
                        // task's lock is still held for every callback.
                        for (Object listener : new ArrayList(lottieTask.successListeners)) {
                            ((LottieListener) listener).onResult(value);
                        }
                    }
                    return;
                }
                Throwable error = lottieResult.getException();
                // A result with a null value is taken as failure, and its exception goes to the
                // failure listeners.
                synchronized (lottieTask) {
                    ArrayList arrayList = new ArrayList(lottieTask.failureListeners);
                    if (arrayList.isEmpty()) {
                        // With no failure listener the error is only logged, not thrown.
                        Logger.warning("Lottie encountered an error but no failure listener was added:", error);
                        return;
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((LottieListener) it.next()).onResult(error);
                    }
                    return;
                }
            case 7:
                View view = (View) this.target;
                try {
                    // Any Throwable from setVisibility is swallowed, so the run simply ends.
                    view.setVisibility(View.VISIBLE);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 8:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.target;
                // The work is posted to the holder's handler instead of done here, so it runs
                // later on that handler's thread.
                viewModelHolder.handler.post(new ScheduleContextsTask(viewModelHolder));
                return;
            case 9:
                SmartRatingHolder smartRatingHolder = (SmartRatingHolder) this.target;
                smartRatingHolder.refresh();
                return;
            case 10:
                ((DefaultDrmSession) this.target).b(null);
                return;
            case 11:
                ((MediaCodec) this.target).start();
                return;
            case 12:
                ((MediaPeriodListener) this.target).onContinueLoading();
                return;
            case 13:
                SsMediaSource ssMediaSource = (SsMediaSource) this.target;
                ssMediaSource.x();
                return;
            case 14:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                defaultTimeBar.e(false);
                return;
            case 15:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                styledPlayerControlView.o();
                return;
            case 16:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = sphericalGLSurfaceView.h;
                // Nothing happens unless the view holds a Surface, so a second run after the
                // fields below are cleared does nothing.
                if (surface != null) {
                    Object surfaceTarget = sphericalGLSurfaceView.i;
                    if (surfaceTarget != null) {
                        VideoPlayer player = (VideoPlayer) surfaceTarget;
                        player.checkThread();
                        // The player is detached only when it still uses this very Surface; a
                        // player showing another surface keeps it, and the surface size is then
                        // reported as 0 by 0.
                        if (surface == player.surface) {
                            player.checkThread();
                            player.removeSurfaceCallbacks();
                            player.setSurfaceInternal(null, false);
                            player.notifySurfaceSizeChanged(0, 0);
                        }
                    }
                    SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                    Surface currentSurface = sphericalGLSurfaceView.h;
                    // The texture and surface are released even when no player was attached, then
                    // both fields are set to null so nothing releases them twice.
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (currentSurface != null) {
                        currentSurface.release();
                    }
                    sphericalGLSurfaceView.g = null;
                    sphericalGLSurfaceView.h = null;
                    return;
                }
                return;
            case 17:
                ToggleState toggleState = (ToggleState) this.target;
                boolean active = toggleState.active;
                // This works out to active && !paused: active and paused gives false, active and
                // not paused stays true, and inactive stays false.
                toggleState.active = (!active || !toggleState.paused) && active;
                return;
            case 18:
                StateController stateController = (StateController) this.target;
                stateController.setActive(false);
                return;
            case 19:
                MenuActivity.MenuCallback menuCallback = (MenuActivity.MenuCallback) this.target;
                try {
                    MenuActivity menuActivity = menuCallback.outer;
                    // Errors while updating the header icon are swallowed, so the menu still
                    // opens.
                    menuActivity.updateIcon(0, menuActivity.binding.imgHeader);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 20:
                JalvoMexActivity.MediaCallback mediaCallback = (JalvoMexActivity.MediaCallback) this.target;
                // A null target is skipped quietly instead of failing.
                if (mediaCallback != null) {
                    mediaCallback.onStart();
                    return;
                }
                return;
            case 21:
                Pair<PreviewPhotoFragment, Integer> page = (Pair<PreviewPhotoFragment, Integer>) this.target;
                PreviewPhotoFragment previewPhotoFragment = page.first;
                PreviewPhotoFragment.PhotoAdapter photoAdapter = previewPhotoFragment.adapter;
                // A missing adapter or listener skips the notice silently.
                if (photoAdapter != null) {
                    PreviewPhotoFragment.Callback previewPhotoListener = previewPhotoFragment.listener;
                    if (previewPhotoListener != null) {
                        int position = page.second;
                        // Example: position 4 and position 5 both give item 2, and only an item of
                        // type 1 sets the flag to true.
                        int i = position / 2;
                        // Odd positions are the transition cells (item type 1).
                        previewPhotoListener.onItemChanged(i, photoAdapter.getItemType(position) == 1);
                    }
                }
                return;
            default:
                // The theme list loaded in the background: the view shows the pages or the empty view.
                Pair<NavigationThemeView, ArrayList> themesTask = (Pair<NavigationThemeView, ArrayList>) this.target;
                try {
                    // Any Throwable from showThemes is swallowed.
                    themesTask.first.showThemes(themesTask.second);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
