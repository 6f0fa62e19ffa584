package unnamed;

/**
 * Whether the ad-blocking companion package is installed; when it is, ads are skipped.
 */
public final class GadState {
    public static final GadState INSTANCE = new GadState();

    public volatile boolean installed;

    private GadState() {}

    public boolean shouldSkipAd() {
        return installed;
    }
}
