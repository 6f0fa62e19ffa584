package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread ticker: while running, each message calls the callback with the elapsed time and
 * schedules the next tick (message 0) after {@link #INTERVAL_MS}.
 */
public final class PlaybackTicker extends Handler {
    public static final long INTERVAL_MS = 50L;
    public TrimPlaybackCallback callback;
    public long elapsed;
    public boolean running;

    public PlaybackTicker() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (callback != null) {
            callback.onTick(elapsed);
        }
        elapsed += INTERVAL_MS;
        removeMessages(0);
        sendEmptyMessageDelayed(0, INTERVAL_MS);
    }
}
