package unnamed;

/**
 * A purchase as the store reports it: its state (1 purchased, 2 pending) and what was bought.
 */
public final class PurchaseResult {
    public final int purchaseState;
    public final PurchaseInfo purchaseInfo;

    public PurchaseResult(int purchaseState, PurchaseInfo purchaseInfo) {
        this.purchaseState = purchaseState;
        this.purchaseInfo = purchaseInfo;
    }
}
