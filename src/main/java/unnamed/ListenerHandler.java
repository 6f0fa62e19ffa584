/*
 * Handler that runs on the looper of the given HandlerThread and turns each delivered message into
 * a call on a weakly held listener. The thread must already be started so that its looper exists
 * when this is constructed.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ListenerHandler extends Handler implements MessageHandler {
    public final HandlerThread handlerThread;
    /**
     * Null until assigned from outside; the weak reference lets the listener be garbage collected
     * while this handler lives on.
     */
    public WeakReference listenerRef;

    public ListenerHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        this.handlerThread = handlerThread;
    }

    public final void notifyListener(Message message) {
        MessageListener listener;
        WeakReference weakReference = this.listenerRef;
        // A missing reference, a collected listener or a null message drops the notification.
        if (weakReference == null || (listener = (MessageListener) weakReference.get()) == null || message == null) {
            return;
        }
        // The listener is only told that a message arrived; the message itself is not passed on.
        listener.onMessage();
    }

    @Override
    public final void handleMessage(Message message) {
        notifyListener(message);
    }
}
