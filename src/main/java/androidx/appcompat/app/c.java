package androidx.appcompat.app;

/**
 * Link of the ad activity chain between the consent step (GdprActivity) and AdActivity.
 */
public class c extends GdprActivity {

    /**
     * Event hook; AdActivity sends the event to analytics.
     */
    public void w(String str) {
    }
}
