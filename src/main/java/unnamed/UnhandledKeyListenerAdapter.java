package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListenerAdapter implements View.OnUnhandledKeyEventListener {
    public final ViewHelper.UnhandledKeyHandler handler;

    public UnhandledKeyListenerAdapter(ViewHelper.UnhandledKeyHandler handler) {
        this.handler = handler;
    }

    /**
     * The view and event are not passed on. The handler's return value tells the framework whether
     * the key was consumed.
     */
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.handler.handle();
    }
}
