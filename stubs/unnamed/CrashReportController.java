// Stand-in for the Firebase Crashlytics controller (not served here): the fields DeferredLogTask reads.
package unnamed;

public class CrashReportController {
    public CrashExceptionHandler crashHandler;
    public SessionLogWriter logWriter;
}
