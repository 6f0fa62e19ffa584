package unnamed;

/**
 * Layouts used to bind a native ad, one per network.
 */
public class NativeAdLayouts extends NativeAdPlacement {
    public int madNativeLayout;
    public int unifiedLayout;
    public int pangleLayout;
    public boolean customLayout;
}
