package unnamed;

/**
 * Placement of a secondary native ad.
 */
public class NativeAdPlacement extends AdSlot {
}
