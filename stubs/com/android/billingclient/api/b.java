// Stand-in for the Play Billing client (not served here): a local billing service that answers unpaid.
// It connects at once, lists the queried products at prices it holds per id, reports no purchases,
// and a started purchase flow ends (in ProxyBillingActivity) with a user-cancelled result through the
// purchases-updated listener. Only a test may switch it to paid (setPaidForTests).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b {
    private static final String TAG = "BillingClient";
    private static final long DEFAULT_PRICE_MICROS = 1_990_000L;
    private static final String CURRENCY = "USD";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** Price per product id, in micros; an id not held yet gets the default when first queried. */
    static final Map<String, Long> priceMicros = Collections.synchronizedMap(new HashMap<>());
    /** Product type per id, as queried. */
    static final Map<String, String> productTypes = Collections.synchronizedMap(new HashMap<>());
    private static volatile boolean paid;
    private static b pendingClient;
    private static String pendingProductId;

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Client version. */
    public final String b = "stand-in";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /** Feature flags: h subscriptions; j extra buy-intent params; k, m, n, o, p, q, r further features. */
    public boolean h = true;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean r;

    private final Object listener;

    public b(boolean enablePendingPurchases, Context context, Object purchasesUpdatedListener) {
        Context app = context.getApplicationContext();
        this.e = app != null ? app : context;
        this.listener = purchasesUpdatedListener;
    }

    /**
     * For tests only: true makes the service answer paid (queried products are owned and a purchase
     * flow ends with a purchase). Main code never calls this.
     */
    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    /** Ends the connection. */
    public void a() {
        a = 3;
    }

    /** Whether the client is connected. */
    public boolean b() {
        return a == 2;
    }

    /** Connects; the listener hears of it on the main thread. */
    public void d(BillingClientStateListener stateListener) {
        a = 2;
        c.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    /** Hands a purchase flow result to the purchases-updated listener. */
    public void f(e result) {
        deliver(result, null);
    }

    /** Runs the call off the main thread; when it has not finished after the timeout, onTimeout runs on the handler. */
    public <T> Future<T> h(Callable<T> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<T> future = EXECUTOR.submit(call);
        if (onTimeout != null) {
            Handler target = handler != null ? handler : c;
            target.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** Lists the given products of one type ("inapp" or "subs"), each at the price held for its id. */
    public void querySkuDetailsAsync(String skuType, List<String> skuIds, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            for (String id : skuIds) {
                long micros;
                synchronized (priceMicros) {
                    Long held = priceMicros.get(id);
                    micros = held != null ? held : DEFAULT_PRICE_MICROS;
                    priceMicros.put(id, micros);
                }
                productTypes.put(id, skuType);
                JSONObject json = new JSONObject()
                        .put("productId", id)
                        .put("type", skuType)
                        .put("price", format.format(micros / 1e6))
                        .put("price_amount_micros", micros)
                        .put("price_currency_code", CURRENCY);
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        c.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details));
    }

    /** Lists owned purchases of one type: none, unless a test set paid. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (paid) {
            synchronized (productTypes) {
                for (Map.Entry<String, String> entry : productTypes.entrySet()) {
                    if (entry.getValue().equals(skuType)) {
                        owned.add(purchaseOf(entry.getKey()));
                    }
                }
            }
        }
        c.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0, ""), owned));
    }

    /** Answers a buy request: accepted (code 0); the flow then ends in ProxyBillingActivity. */
    public Bundle getBuyIntent(String productId, String skuType) {
        synchronized (b.class) {
            pendingClient = this;
            pendingProductId = productId;
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }

    /** Ends the started purchase flow: user-cancelled, or (paid, tests only) purchased. */
    static void finishPendingFlow() {
        b client;
        String productId;
        synchronized (b.class) {
            client = pendingClient;
            productId = pendingProductId;
            pendingClient = null;
            pendingProductId = null;
        }
        if (client == null) {
            return;
        }
        if (paid && productId != null) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchaseOf(productId));
            client.deliver(new e(0, ""), purchases);
        } else {
            client.deliver(new e(1, "User canceled."), null);
        }
    }

    private void deliver(e result, List<Purchase> purchases) {
        if (listener instanceof PurchasesUpdatedListener) {
            ((PurchasesUpdatedListener) listener).onPurchasesUpdated(new BillingResult(result.a, result.b), purchases);
        } else {
            Log.w(TAG, "No purchases-updated listener for result " + result.a);
        }
    }

    private static Purchase purchaseOf(String productId) {
        try {
            return new Purchase(new JSONObject()
                    .put("productId", productId)
                    .put("purchaseState", 1)
                    .put("purchaseToken", "test-token-" + productId)
                    .put("acknowledged", true)
                    .toString());
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
