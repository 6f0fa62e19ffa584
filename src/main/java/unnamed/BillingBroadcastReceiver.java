/*
 * Forwards billing broadcasts to a listener: each onReceive pulls a BillingResult and a purchase
 * list out of the intent through zzb helpers and hands both to the listener's onPurchasesUpdated.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final TemplateDbHelper manager;
    public final EventListener listener;
    public boolean connected;

    /**
     * Neither argument is checked for null; a null listener passes the cast and fails only when
     * the first broadcast calls onPurchasesUpdated.
     */
    public BillingBroadcastReceiver(final TemplateDbHelper manager, final EventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * The listener is cast to PurchasesUpdatedListener on every broadcast, so any other
     * EventListener type throws ClassCastException here.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final BillingResult billingResult = zzb.zzh(intent, "BillingBroadcastManager");
        final List purchases = zzb.zzl(intent.getExtras());
        ((com.android.billingclient.api.PurchasesUpdatedListener) this.listener).onPurchasesUpdated(billingResult, purchases);
    }
}
