// Stand-in for the Unity Ads SDK (not served here): a SCAR query info, only passed along by the code.
package unnamed;

public class AdQueryInfo {
}
