package unnamed;

import android.graphics.Rect;

/**
 * Per-thread holder for a reusable pair of rects.
 */
public final class RectCache {

    /**
     * Starts empty on each thread, so get returns null until a pair is set.
     */
    public static final ThreadLocal<ObjectPair<Rect, Rect>> rectCache = new ThreadLocal<>();
    
}
