// Stand-in for the Unity Ads SDK (not served here): a SCAR placement's metadata (its Google ad unit id).
package unnamed;

public class AdMetadata {
    private final String adUnitId;

    public AdMetadata(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
