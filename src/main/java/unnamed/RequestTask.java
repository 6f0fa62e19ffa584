/*
 * Adapts an AdRequest to Runnable.
 */
package unnamed;

/**
 * Runs a posted ad request.
 */
public final class RequestTask implements Runnable {
    public final AdRequest request;

    public RequestTask(AdRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Any throwable, errors included, is swallowed, so a failing request cannot end the thread
        // that runs it.
        try {
            request.run();
        } catch (Throwable ignored) {
        }
    }
}
