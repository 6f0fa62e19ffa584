// Stand-in for androidx.core's font-loading thread factory as FontLoader names it: background-priority threads.
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class FontThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts-androidx");
    }
}
