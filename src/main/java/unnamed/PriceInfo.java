/*
 * Immutable record of one product's store price, holding the numeric amount with its currency code
 * beside the ready-to-show text; nothing here derives one from the other.
 */
package unnamed;

/**
 * Price of one product as the store lists it.
 */
public final class PriceInfo {
    public final String productId;
    public final long priceMicros;
    public final String currencyCode;
    public final String formattedPrice;

    public PriceInfo(String productId, long priceMicros, String currencyCode, String formattedPrice) {
        this.productId = productId;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.formattedPrice = formattedPrice;
    }
}
