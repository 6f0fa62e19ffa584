package androidx.appcompat.app;

/**
 * Link of the ad activity chain between the consent step (GdprActivity) and AdActivity.
 */
public class AnalyticsActivity extends GdprActivity {

    /**
     * Event hook; AdActivity sends the event to analytics.
     */
    public void onAnalyticsEvent(String str) {
    }
}
