package unnamed;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * The billing client's purchases-updated listener, under the name the billing pieces use.
 */
public interface EventListener extends PurchasesUpdatedListener {
}
