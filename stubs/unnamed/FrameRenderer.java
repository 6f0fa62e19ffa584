// Stand-in for an ExoPlayer-style GL frame renderer (not served here): the flag FrameSignalListener sets.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameRenderer {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
