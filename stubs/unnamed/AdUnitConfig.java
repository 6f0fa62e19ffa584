// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): a SCAR ad's Google ad unit id and ad string.
package unnamed;

public class AdUnitConfig {
    public final String adUnitId;
    public final String adString;

    public AdUnitConfig(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }
}
