package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * A{@link View} touch listener
 */
public interface OnTouchViewListener {

    /**
     * A View touch down
     *
     * @param view  target view
     * @param event MotionEvent
     */
    void onTouchDown(View view, MotionEvent event);

    /**
     * A View touch up
     *
     * @param view  target view
     * @param event MotionEvent
     */
    void onTouchUp(View view, MotionEvent event);

    /**
     * A view touch cancel
     *
     * @param view  target view
     * @param event MotionEvent
     */
    void onTouchCancel(View view, MotionEvent event);
}
