package unnamed;

/**
 * Placement of a native ad.
 */
public class AdPlacement extends AdSlot {

    public static boolean isValid(AdSlot slot) {
        return slot != null;
    }
}
