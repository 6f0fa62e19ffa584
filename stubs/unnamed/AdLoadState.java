// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): a loader's listener state (the listener told when a load ends).
package unnamed;

public class AdLoadState {
    public AdLoadListener listener;
}
