package unnamed;

/**
 * The product a purchase is for: its id, its kind ("inapp" or "subs") and its listed price.
 */
public final class PurchaseInfo {
    public final String productId;
    public final String paymentMethod;
    public final PriceInfo priceInfo;

    public PurchaseInfo(String productId, String paymentMethod, PriceInfo priceInfo) {
        this.productId = productId;
        this.paymentMethod = paymentMethod;
        this.priceInfo = priceInfo;
    }
}
