// Stand-in for Play Billing internals (not served here): logging and response-bundle helpers the caller names.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class zzb {
    private zzb() {
    }

    /** Warning log. */
    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning log with cause. */
    public static void zzo(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** The response code of a response bundle (6, an error, when there is none). */
    public static int zzb(Bundle response, String tag) {
        if (response == null) {
            zzn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = response.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return ((Long) code).intValue();
        }
        zzn(tag, "Unexpected type for bundle response code.");
        return 6;
    }

    /** The debug message of a response bundle, or "". */
    public static String zzj(Bundle response, String tag) {
        if (response == null) {
            return "";
        }
        Object message = response.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /** The extra-params bundle of a purchase flow: the client version and the flow's account ids, when set. */
    public static Bundle zzf(d params, boolean withAccount, boolean withAlternative, boolean alternativeBilling, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.b != null) {
            bundle.putString("accountId", params.b);
        }
        if (params.d != null) {
            bundle.putString("profileId", params.d);
        }
        return bundle;
    }

    /** The billing result carried by a purchases-updated broadcast. */
    public static BillingResult zzh(Intent intent, String tag) {
        if (intent == null) {
            zzn(tag, "Got null intent!");
            return new BillingResult(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new BillingResult(zzb(extras, tag), zzj(extras, tag));
    }

    /** The purchases carried by a bundle ("INAPP_PURCHASE_DATA_LIST"), or null. */
    public static List<Purchase> zzl(Bundle extras) {
        if (extras == null) {
            return null;
        }
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String json : data) {
            try {
                purchases.add(new Purchase(json));
            } catch (JSONException ex) {
                zzn("BillingHelper", "Got an exception trying to decode the purchase: " + ex);
            }
        }
        return purchases;
    }
}
