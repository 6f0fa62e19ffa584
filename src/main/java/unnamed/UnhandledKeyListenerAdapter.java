package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyListenerAdapter implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat handler;

    public UnhandledKeyListenerAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat handler) {
        this.handler = handler;
    }

    /**
     * The view and event are passed on. The handler's return value tells the framework whether
     * the key was consumed.
     */
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.handler.onUnhandledKeyEvent(view, keyEvent);
    }
}
