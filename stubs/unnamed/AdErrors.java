// Stand-in for the Unity Ads SDK (not served here): builds the SCAR adapter error messages.
package unnamed;

public final class AdErrors {
    private AdErrors() {}

    public static String adNotLoaded(AdMetadata metadata) {
        return "Ad not loaded: " + (metadata == null ? null : metadata.getAdUnitId());
    }

    public static String missingQueryInfo(AdUnitConfig config) {
        return "Missing query info for ad unit: " + (config == null ? null : config.adUnitId);
    }
}
