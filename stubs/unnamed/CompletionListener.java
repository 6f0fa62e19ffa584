// Stand-in for a Firebase task internal (not identified; not served here), under the renamed name the code uses: the completion callback ResultCompletionListener implements.
package unnamed;

import java.util.concurrent.CountDownLatch;

public interface CompletionListener {
    void onComplete(Exception ex);

    // The first commit's ResultCompletionListener calls a LoadedRunnable(int, TaskConnector, CountDownLatch) that the
    // app's own unnamed.LoadedRunnable (an ad-loaded runnable) does not have. As a member of this interface it is the
    // LoadedRunnable in scope inside its implementers. The worker step it stands for is not given anywhere: it only
    // holds what it is given and counts the latch down, so the waiter goes on at once.
    final class LoadedRunnable implements Runnable {
        public final int kind;
        public final TaskConnector connector;
        public final CountDownLatch latch;

        public LoadedRunnable(int kind, TaskConnector connector, CountDownLatch latch) {
            this.kind = kind;
            this.connector = connector;
            this.latch = latch;
        }

        @Override
        public void run() {
            latch.countDown();
        }
    }
}
