// Stand-in for the Firebase Crashlytics log writer (not served here): the store DeferredLogTask writes to.
package unnamed;

public class SessionLogWriter {
    public Store store;

    public interface Store {
        void writeToLog(long timestamp, String message);
    }
}
