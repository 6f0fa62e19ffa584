package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalvomex.editor.slideshow.activity.SplashActivity;

/**
 * When the splash progress ends, the splash shows its ad if one is ready and then leaves for the
 * main screen.
 */
public final class SplashAnimationListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PermissionUtils.isActivityValid(activity)) {
            activity.showTask.run();
        }
    }
}
