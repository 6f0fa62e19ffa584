package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;

import java.util.concurrent.Callable;

/**
 * Asks the billing service for the buy intent of one product, with the flow params and the
 * extra-params bundle (used when the client supports extra params).
 */
public final class ExtraParamsBuyIntentCall implements Callable<Bundle> {
    public final b client;
    public final int apiVersion;
    public final String productId;
    public final String skuType;
    public final d params;
    public final Bundle extraParams;

    public ExtraParamsBuyIntentCall(b client, int apiVersion, String productId, String skuType, d params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, skuType);
    }
}
