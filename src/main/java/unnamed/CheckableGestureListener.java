/*
 * Touch listener for Checkable views that passes events to its GestureDetector only while the view
 * is checked; otherwise it returns false and leaves the touch unconsumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckableGestureListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((Checkable) view).isChecked() ? this.detector.onTouchEvent(motionEvent) : false;
    }
}
