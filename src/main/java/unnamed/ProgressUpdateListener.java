package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.SplashOpenAdActivity;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Kind 0 (splash): moves the progress bar with the animated value, and ends the animation as soon
 * as a splash ad is ready or both splash ads have failed, so the splash does not wait longer than
 * needed.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Activity activity;
    public final int kind;

    public ProgressUpdateListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress((Integer) animation.getAnimatedValue());
        }
        if (activity instanceof SplashOpenAdActivity) {
            SplashOpenAdActivity splash = (SplashOpenAdActivity) activity;
            boolean ready;
            try {
                ready = (!splash.adShowingFirst && splash.openAdManager.isLoaded()) || splash.hasOpenAd();
            } catch (Throwable th) {
                ready = false;
            }
            if (ready || (splash.adShowingFirst && splash.adShowingSecond)) {
                animation.removeUpdateListener(this);
                animation.end();
            }
        }
    }
}
