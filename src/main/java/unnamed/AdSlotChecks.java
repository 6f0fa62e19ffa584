package unnamed;

/**
 * Checks on an ad placement.
 */
public final class AdSlotChecks {
    private AdSlotChecks() {}

    /**
     * True when the slot only wants the loaded ad handed over, without a view inflated into its
     * container. No placement asks for that here.
     */
    public static boolean skipsInflation(AdSlot slot) {
        return false;
    }
}
