package androidx.appcompat.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Click listeners with a press effect, and vertical slide in/out of panels. */
public final class ViewUtil {

    /** Option bits; 0 means none is set. */
    public static int flags;

    private static final long SLIDE_MS = 250L;

    private ViewUtil() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener, 1f);
    }

    /** Sets the listener; while pressed the view shrinks to pressScale (1 = no effect). */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnClickListener(View view, View.OnClickListener listener, final float pressScale) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
        if (pressScale == 1f) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(pressScale).scaleY(pressScale).setDuration(100L).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                        break;
                    default:
                }
                return false;
            }
        });
    }

    /** Makes the view visible and slides it up from below its own height. */
    public static void showViewY(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        float from = view.getHeight() > 0 ? view.getHeight() : view.getTranslationY();
        view.setTranslationY(from);
        view.animate().translationY(0f).setDuration(SLIDE_MS).setListener(null).start();
    }

    /** Slides the view down by its height, then hides it (GONE). */
    public static void hideViewY(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).setDuration(SLIDE_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                        view.setTranslationY(0f);
                    }
                }).start();
    }
}
