/*
 * Holds the state behind the upgrade screen's billing client. When notifyConnectionState gets 2,
 * it queries in-app and then subscription product details and rebuilds the price lists. It then
 * tells purchaseListener the prices are ready and queries owned purchases of both kinds, handing
 * each one to consumeListener. Results of a purchase flow arrive through purchasesUpdatedListener
 * and go to purchaseListener. Every callback checks isActive first, so setting it false silences
 * later results.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b;
import com.jalvomex.editor.slideshow.activity.BillingStateListener;
import com.jalvomex.editor.slideshow.activity.ConsumeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the billing client of the upgrade screen and what it reported: once connected it lists the
 * products with their prices and the purchases already owned. A purchase flow result reaches
 * purchaseListener; owned purchases found on connection reach consumeListener.
 */
public final class BillingHelper {
    /** Told when the prices are listed and when a purchase flow ends with purchases. */
    public interface PurchasesListener {
        void onPricesLoaded();

        void onPurchased(PurchaseResult result);
    }

    /**
     * Copied in the constructor, so later changes to the caller's lists do not change the queries.
     */
    public final List<String> inAppSkuList;
    public final List<String> subsSkuList;
    public final List<SkuDetails> skuDetailsList = new ArrayList<>();
    public final List<PurchaseResult> purchaseList = new ArrayList<>();
    public final List<PriceInfo> priceInfoList = new ArrayList<>();
    public String licenseKey;
    public PurchasesListener purchaseListener;
    public ConsumeListener consumeListener;
    public BillingStateListener billingStateListener;
    /**
     * Setting this false makes every later purchase, price and owned-purchase callback return
     * without effect.
     */
    public boolean isActive = true;
    public b billingClient;

    public final EventListener purchasesUpdatedListener = (result, purchases) -> {
        // Response code 0 is the billing library's OK; other codes or a null list are dropped.
        // Each purchase is also kept in purchaseList.
        if (!isActive || result.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            PurchaseResult purchaseResult = toResult(purchase);
            purchaseList.add(purchaseResult);
            if (purchaseListener != null) {
                purchaseListener.onPurchased(purchaseResult);
            }
        }
    };

    public final BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // Any setup result other than OK is reported as state 0, the same as a disconnection.
            notifyConnectionState(result.getResponseCode() == 0 ? 2 : 0);
        }

        @Override
        public void onBillingServiceDisconnected() {
            notifyConnectionState(0);
        }
    };

    public BillingHelper(List<String> inAppSkus, List<String> subsSkus) {
        this.inAppSkuList = new ArrayList<>(inAppSkus);
        this.subsSkuList = new ArrayList<>(subsSkus);
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public SkuDetails getSkuDetails(String sku) {
        for (SkuDetails details : skuDetailsList) {
            if (details.getSku().equals(sku)) {
                return details;
            }
        }
        return null;
    }

    public PriceInfo getPriceInfo(String sku) {
        for (PriceInfo price : priceInfoList) {
            if (price.productId.equals(sku)) {
                return price;
            }
        }
        return null;
    }

    /** Connection state 2 = connected: the products and owned purchases are (re)loaded. */
    public void notifyConnectionState(int state) {
        if (billingStateListener != null) {
            billingStateListener.onStateChanged(state);
        }
        final b client = billingClient;
        // The state listener hears every state, but the queries start only for state 2 with a
        // client and an active helper.
        if (state != 2 || client == null || !isActive) {
            return;
        }
        client.querySkuDetailsAsync("inapp", inAppSkuList, (inAppResult, inAppDetails) -> {
            // Cleared inside the first callback rather than before the call, so old prices stay
            // readable until new ones arrive, and a second connection replaces the lists instead
            // of doubling them.
            skuDetailsList.clear();
            priceInfoList.clear();
            addDetails(inAppResult, inAppDetails);
            // Nested so the subscription results are appended after the in-app ones and
            // onPricesLoaded fires once both are in.
            client.querySkuDetailsAsync("subs", subsSkuList, (subsResult, subsDetails) -> {
                addDetails(subsResult, subsDetails);
                if (isActive && purchaseListener != null) {
                    purchaseListener.onPricesLoaded();
                }
                // One listener serves both purchase queries; they run after the details are
                // loaded, so toResult can find each purchase's type and price.
                PurchasesResponseListener owned = (purchasesResult, purchases) -> {
                    if (!isActive || purchasesResult.getResponseCode() != 0 || purchases == null) {
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        PurchaseResult purchaseResult = toResult(purchase);
                        purchaseList.add(purchaseResult);
                        if (consumeListener != null) {
                            consumeListener.notifyConsumed(purchaseResult, false);
                        }
                    }
                };
                client.queryPurchasesAsync("inapp", owned);
                client.queryPurchasesAsync("subs", owned);
            });
        });
    }

    private void addDetails(BillingResult result, List<SkuDetails> details) {
        // A failed query or null list adds nothing, so the other kind's prices may still be listed
        // alone.
        if (result.getResponseCode() != 0 || details == null) {
            return;
        }
        for (SkuDetails item : details) {
            skuDetailsList.add(item);
            priceInfoList.add(new PriceInfo(item.getSku(), item.getPriceAmountMicros(), item.getPriceCurrencyCode(), item.getPrice()));
        }
    }

    private PurchaseResult toResult(Purchase purchase) {
        // Only the first product id of a purchase is used; a purchase with none gets a null id,
        // type and price.
        String productId = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
        // The lookups read the current lists, so a purchase seen before its product details are
        // loaded gets a null type and price.
        SkuDetails details = productId != null ? getSkuDetails(productId) : null;
        return new PurchaseResult(purchase.getPurchaseState(),
                new PurchaseInfo(productId, details != null ? details.getType() : null, productId != null ? getPriceInfo(productId) : null));
    }
}
