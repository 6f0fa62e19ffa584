package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.b;

import java.util.concurrent.Callable;

/**
 * Asks the billing service for the buy intent of one product (no extra params).
 */
public final class BuyIntentCall implements Callable<Bundle> {
    public final b client;
    public final String productId;
    public final String skuType;
    public final int apiVersion;

    public BuyIntentCall(b client, String productId, String skuType, int apiVersion) {
        this.client = client;
        this.productId = productId;
        this.skuType = skuType;
        this.apiVersion = apiVersion;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, skuType);
    }
}
