/*
 * Shows a premium-upgrade screen with one lifetime product and two subscription products, loads
 * their prices through a BillingHelper, and starts a purchase for whichever option the user
 * selected. onCreate builds the view binding and the helper and wires its listeners, and onResume
 * creates or reconnects the helper's billing client. The helper's callbacks lead into updatePrices
 * and handlePurchaseResult. handlePurchaseResult stores a premium flag in shared preferences, then
 * may log a purchase event and show an upgraded or pending-purchase dialog. The buy branch of
 * onClick validates the selected SKU, builds a buy-intent request, waits up to five seconds for
 * the reply and starts ProxyBillingActivity with the returned pending intent.
 */
package com.jalvomex.editor.slideshow.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.ViewUtil;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.h;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.ActivityInAppBillingBinding;
import unnamed.AppSettings;
import unnamed.BillingHelper;
import unnamed.BuyIntentCall;
import unnamed.EventListener;
import unnamed.ExtraParamsBuyIntentCall;
import unnamed.AppConfig;
import unnamed.NavigateBackListener;
import unnamed.PendingPurchaseClickListener;
import unnamed.PermissionKeys;
import unnamed.PermissionUtils;
import unnamed.PriceInfo;
import unnamed.PurchaseInfo;
import unnamed.PurchaseResult;
import unnamed.StringBuilderFactory;
import unnamed.ToastUtils;
import unnamed.ViewFinder;

public class InAppBillingActivity
  extends SuperActivity
  implements View.OnClickListener
{
  /**
   * Product IDs that count as a lifetime purchase; handlePurchaseResult checks membership here
   * before granting premium, and onCreate passes this list to BillingHelper as its first argument.
   */
  public static final List<String> lifetimeSkus = Collections.singletonList("iap_lifetime");
  /**
   * Subscription IDs; together with lifetimeSkus these three IDs are the only ones
   * handlePurchaseResult accepts as premium. Arrays.asList returns a fixed-size list, so add or
   * remove calls on it would throw.
   */
  public static final List<String> subscriptionSkus = Arrays.asList(new String[] { "iap_sub_year", "iap_sub_month" });
  /**
   * Assigned in onCreate and null before that; onClick, onResume, onDestroy and updatePrices all
   * null-check it before use.
   */
  public BillingHelper billingHelper;
  public ActivityInAppBillingBinding binding;
  /**
   * Set only by purchaseListener.onPricesLoaded; updatePrices fills no labels while it is false.
   */
  public boolean pricesLoaded;
  /**
   * Defaults to the lifetime product, which matches updatePrices marking btnLifeTime as selected.
   * onClick replaces it when one of the three option buttons is tapped and reads it when btnSub is
   * tapped.
   */
  public String selectedSku = "iap_lifetime";
  
  /**
   * Assigned to the helper in onCreate and detached in onDestroy. The prices callback sets
   * pricesLoaded before calling updatePrices, because updatePrices leaves the labels unchanged
   * while that flag is false.
   */
  public final BillingHelper.PurchasesListener purchaseListener = new BillingHelper.PurchasesListener()
  {
    public void onPricesLoaded()
    {
      pricesLoaded = true;
      updatePrices();
    }

    // Results from this path are treated as new purchases (newPurchase true, retryFlag false), so
    // a premium result here logs the analytics event and shows the upgraded dialog.
    public void onPurchased(PurchaseResult result)
    {
      InAppBillingActivity.handlePurchaseResult(InAppBillingActivity.this, result, false, true);
    }
  };
  
  /**
   * Empty anonymous subclass assigned to the helper in onCreate; it adds no behaviour of its own.
   */
  public final BillingStateListener billingStateListener = new BillingStateListener() {};
  
  public final ConsumeListener consumeListener = new ConsumeListener()
  {
    // Consume results pass newPurchase as false, so a premium result only updates the stored flag,
    // with no analytics event and no upgraded dialog. A pending state still shows the pending
    // dialog, and retryFlag is forwarded to it.
    protected void onConsumeFinished(PurchaseResult result, boolean retryFlag)
    {
      InAppBillingActivity.handlePurchaseResult(InAppBillingActivity.this, result, retryFlag, false);
    }
  };
  
  /**
   * Static handler shared by the purchase and consume listeners. It derives the state (0 when
   * result is null), builds an analytics bundle, decides premium, writes that to preferences and
   * then picks a dialog. Any result that is not premium, including null, writes false, which
   * overwrites an earlier true value.
   */
  public static void handlePurchaseResult(InAppBillingActivity activity, PurchaseResult result, boolean retryFlag, boolean newPurchase)
  {
    int state;
    if (result != null) {
      state = result.purchaseState;
    } else {
      state = 0;
    }
    Bundle bundle;
    // bundle stays an empty Bundle when purchaseInfo or priceInfo is missing and is null only when
    // result is null, so logEvent may receive an empty bundle.
    if (result != null)
    {
      bundle = new Bundle();
      PurchaseInfo info = result.purchaseInfo;
      if (info != null)
      {
        PriceInfo price = info.priceInfo;
        if (price != null)
        {
          bundle.putString("method", info.paymentMethod);
          bundle.putString("item_id", result.purchaseInfo.productId);
          // priceMicros holds the price in millionths of the currency unit; for example 4990000 /
          // 1E06 gives 4.99. Dividing by a double literal keeps the fraction.
          bundle.putDouble("value", price.priceMicros / 1E06);
          bundle.putString("currency", price.currencyCode);
        }
      }
    }
    else
    {
      bundle = null;
    }
    PurchaseInfo purchaseInfo;
    if (result != null) {
      purchaseInfo = result.purchaseInfo;
    } else {
      purchaseInfo = null;
    }
    String productId;
    if (purchaseInfo != null) {
      productId = purchaseInfo.productId;
    } else {
      productId = null;
    }
    boolean premium;
    // Example: state 1 with "iap_sub_year" gives true; state 1 with an empty ID or one outside
    // both lists gives false; state 2 gives false whatever the ID.
    if ((state == 1) && (productId != null) && (productId.length() > 0) && ((subscriptionSkus.contains(productId)) || (lifetimeSkus.contains(productId)))) {
      premium = true;
    } else {
      premium = false;
    }
    // The lookup and the write are each wrapped, so a preferences failure is only printed and the
    // analytics and dialog steps below still run. Mode 0 is MODE_PRIVATE.
    try
    {
      SharedPreferences preferences;
      try
      {
        preferences = activity.getSharedPreferences("ap_ads_preferences", 0);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        preferences = null;
      }
      SharedPreferences.Editor editor;
      if (preferences != null) {
        editor = preferences.edit();
      } else {
        editor = null;
      }
      if (editor != null) {
        // apply() persists asynchronously, but the new value is visible to readers in this process
        // at once.
        editor.putBoolean("key_ad_premium", premium).apply();
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    // Only a premium result that arrived as a new purchase reaches this branch. Analytics logging
    // is skipped when disabled, and its failures are ignored.
    if ((premium) && (newPurchase))
    {
      if (activity.isAnalyticsEnabled()) {
        try
        {
          FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
        }
        catch (Throwable ignored) {}
      }
      // The dialog is built only when PermissionUtils.isAlive accepts the activity. Any failure
      // while inflating or showing it is swallowed, so the stored flag stands even when no dialog
      // appears.
      if (PermissionUtils.isAlive(activity)) {
        try
        {
          View view = activity.getLayoutInflater().inflate(R.layout.dialog_upgraded_premium_view, null, false);
          Button okButton = (Button)ViewFinder.findChildViewById(R.id.btnOk, view);
          if (okButton == null)
          {
            String resourceName = view.getResources().getResourceName(R.id.btnOk);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
          // The inflated root is cast to ShapeBarLayout and becomes the whole dialog content.
          ShapeBarLayout layout = (ShapeBarLayout)view;
          AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(layout).create();
          // Feature 1 is Window.FEATURE_NO_TITLE and ColorDrawable(0) is transparent, so only the
          // custom layout is drawn. The feature is requested before show(), as the framework
          // requires.
          dialog.requestWindowFeature(1);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          // The dialog is not cancelable, so this button is the only way out of it.
          okButton.setOnClickListener(new NavigateBackListener(dialog, 5));
          dialog.show();
        }
        catch (Throwable ignored) {}
      }
    }
    else if (state == 2)
    {
      // State 2 shows a non-cancelable dialog. The exit button has a null listener and only
      // dismisses it, while OK hands retryFlag and productId to PendingPurchaseClickListener.
      new AlertDialog.Builder(activity).setTitle(R.string.iap_title_pending_purchase).setMessage(R.string.iap_message_pending_purchase).setCancelable(false).setNegativeButton(R.string.dialog_button_exit, null).setPositiveButton(R.string.dialog_button_ok, new PendingPurchaseClickListener(activity, retryFlag, productId)).create().show();
    }
  }
  
  /**
   * Single handler for the cancel, three option and buy buttons. Option buttons only record the
   * SKU and set selectionChanged. The buy branch turns any response code other than 0 or 7 into an
   * error toast; in Play Billing's scheme 0 means OK and 7 means item already owned.
   */
  @Override
  public void onClick(View view)
  {
    boolean selectionChanged = false;
    int id = view.getId();
    if (id == R.id.btnCancel)
    {
      // Cancel leaves selectionChanged false, so the option buttons keep their selected state.
      closeScreen();
    }
    else if (id == R.id.btnMonth)
    {
      this.selectedSku = "iap_sub_month";
      selectionChanged = true;
    }
    else if (id == R.id.btnLifeTime)
    {
      this.selectedSku = "iap_lifetime";
      selectionChanged = true;
    }
    else if (id == R.id.btnYear)
    {
      this.selectedSku = "iap_sub_year";
      selectionChanged = true;
    }
    else if (id == R.id.btnSub)
    {
      String sku = this.selectedSku;
      // A blank SKU or a missing helper shows the billing error toast without touching the billing
      // client.
      if (!PermissionKeys.isBlank(sku))
      {
        BillingHelper helper = this.billingHelper;
        if (helper != null)
        {
          if (TextUtils.isEmpty(sku)) {
            throw new NullPointerException("sku must be not null");
          }
          com.android.billingclient.api.b client = helper.billingClient;
          int responseCode;
          // Each early case leaves a nonzero code that leads to the toast: 2 when there is no
          // client, -1 when client.b() returns false, and 4 when the helper has no SkuDetails for
          // the SKU.
          if (client == null)
          {
            responseCode = 2;
          }
          else if (!client.b())
          {
            responseCode = -1;
          }
          else
          {
            SkuDetails skuDetails = helper.getSkuDetails(sku);
            if (skuDetails == null)
            {
              responseCode = 4;
            }
            else
            {
              // Launches the purchase flow for the selected SKU
              ArrayList<SkuDetails> detailsList = new ArrayList<>();
              // The list holds exactly one entry, the selected product's details.
              detailsList.add(skuDetails);
              com.android.billingclient.api.b launchClient = helper.billingClient;
              if (detailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
              }
              if (detailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
              }
              // With more than one entry, every item must share the first item's type and package
              // name unless either side is a "play_pass_subs" item. The loops start at index 0, so
              // the first item is also compared with itself.
              if (detailsList.size() > 1)
              {
                SkuDetails first = detailsList.get(0);
                String firstType = first.getType();
                int count = detailsList.size();
                for (int index = 0; index < count; index++)
                {
                  SkuDetails other = detailsList.get(index);
                  if ((!firstType.equals("play_pass_subs")) && (!other.getType().equals("play_pass_subs")) && (!firstType.equals(other.getType()))) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                  }
                }
                String firstPackage = first.b.optString("packageName");
                int packageCount = detailsList.size();
                for (int index = 0; index < packageCount; index++)
                {
                  SkuDetails other = detailsList.get(index);
                  if ((!firstType.equals("play_pass_subs")) && (!other.getType().equals("play_pass_subs")) && (!firstPackage.equals(other.b.optString("packageName")))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                  }
                }
              }
              com.android.billingclient.api.d params = new com.android.billingclient.api.d();
              // params.a becomes true whenever the first SKU has a non-empty packageName, and that
              // alone is enough to require launchClient.j in the gates below.
              params.a = !detailsList.get(0).b.optString("packageName").isEmpty();
              params.b = null;
              params.d = null;
              params.c = null;
              params.e = 0;
              params.g = new ArrayList<>(detailsList);
              params.h = false;
              params.f = zzu.zzh();
              com.android.billingclient.api.e billingResult;
              // The labelled block lets each failure path set billingResult, pass it to
              // launchClient.f and break out, so responseCode is read from billingResult in every
              // case. The success path falls through to h.k at the end.
              launch:
              {
                if (!launchClient.b())
                {
                  billingResult = h.l;
                  launchClient.f(billingResult);
                }
                else
                {
                  ArrayList<SkuDetails> skuList = new ArrayList<>();
                  skuList.addAll(params.g);
                  List productParams = params.f;
                  SkuDetails firstSku = (SkuDetails)zzz.zza(skuList, null);
                  com.android.billingclient.api.c firstProductParams = (com.android.billingclient.api.c)zzz.zza(productParams, null);
                  String productId = firstSku.b.optString("productId");
                  String skuType = firstSku.getType();
                  // Ordered gates, each of which logs a reason, picks a result constant and stops.
                  // A "subs" SKU needs launchClient.h, any extra parameter needs j, several SKUs
                  // need o, non-empty product params need p, and the r flag needs j.
                  if ((skuType.equals("subs")) && (!launchClient.h))
                  {
                    zzb.zzn("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = h.n;
                    launchClient.f(billingResult);
                  }
                  else if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a) && (!launchClient.j))
                  {
                    zzb.zzn("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingResult = h.h;
                    launchClient.f(billingResult);
                  }
                  else if ((skuList.size() > 1) && (!launchClient.o))
                  {
                    zzb.zzn("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingResult = h.o;
                    launchClient.f(billingResult);
                  }
                  else if ((!productParams.isEmpty()) && (!launchClient.p))
                  {
                    zzb.zzn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingResult = h.q;
                    launchClient.f(billingResult);
                  }
                  else
                  {
                    boolean alternativeBilling = launchClient.r;
                    if ((alternativeBilling) && (!launchClient.j))
                    {
                      zzb.zzn("BillingClient", "Current client doesn't support alternative billing.");
                      billingResult = h.r;
                      launchClient.f(billingResult);
                    }
                    else
                    {
                      Future future;
                      // Two request paths. With j set, an extras Bundle is built and an API
                      // version chosen; otherwise a plain BuyIntentCall is scheduled with no
                      // extras.
                      if (launchClient.j)
                      {
                        Bundle extraParams = zzb.zzf(params, launchClient.k, launchClient.q, alternativeBilling, launchClient.b);
                        if (!skuList.isEmpty())
                        {
                          ArrayList<String> detailsTokens = new ArrayList<>();
                          ArrayList<String> offerIdTokens = new ArrayList<>();
                          ArrayList<String> offerIds = new ArrayList<>();
                          ArrayList<Integer> offerTypes = new ArrayList<>();
                          ArrayList<String> serializedDocIds = new ArrayList<>();
                          boolean hasOfferIdToken = false;
                          boolean hasOfferId = false;
                          boolean hasOfferType = false;
                          boolean hasDocId = false;
                          // Every item adds an entry to the offer-token, offer-ID, offer-type and
                          // doc-ID lists even when its value is empty, so those lists stay
                          // index-aligned with skuList. skuDetailsTokens gets only non-empty
                          // values. A missing "offerIdToken" falls back to "offer_id_token".
                          for (SkuDetails details : skuList)
                          {
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                              detailsTokens.add(details.b.optString("skuDetailsToken"));
                            }
                            String offerIdToken = details.b.optString("offerIdToken");
                            if (offerIdToken.isEmpty()) {
                              offerIdToken = details.b.optString("offer_id_token");
                            }
                            String offerId = details.b.optString("offer_id");
                            int offerType = details.b.optInt("offer_type");
                            String docId = details.b.optString("serializedDocid");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(Integer.valueOf(offerType));
                            hasOfferType |= offerType != 0;
                            hasDocId |= !TextUtils.isEmpty(docId);
                            serializedDocIds.add(docId);
                          }
                          // Each aligned list goes into the extras only when at least one item
                          // supplied a value; for example, a single SKU with offer_type 0 adds no
                          // SKU_OFFER_TYPE_LIST.
                          if (!detailsTokens.isEmpty()) {
                            extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                          }
                          if (hasOfferIdToken) {
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                          }
                          if (hasOfferId) {
                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                          }
                          if (hasOfferType) {
                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                          }
                          if (hasDocId) {
                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                          }
                          // The first item is the main SKU, so only items from index 1 onward are
                          // listed as additional SKUs with their types; both lists are sized to
                          // size - 1.
                          if (skuList.size() > 1)
                          {
                            ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                            for (int index = 1; index < skuList.size(); index++)
                            {
                              additionalSkus.add(skuList.get(index).b.optString("productId"));
                              additionalSkuTypes.add(skuList.get(index).getType());
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                          }
                        }
                        else
                        {
                          ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                          ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                          ArrayList<String> detailsTokens = new ArrayList<>();
                          ArrayList<String> offerIdTokens = new ArrayList<>();
                          if (productParams.size() > 0)
                          {
                            productParams.get(0);
                            throw null;
                          }
                          extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                          if (!detailsTokens.isEmpty()) {
                            extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                          }
                          if (!additionalSkus.isEmpty())
                          {
                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                          }
                        }
                        // If offer-ID tokens were added and launchClient.m is false, the launch
                        // stops with h.p before any request is scheduled.
                        if ((extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")) && (!launchClient.m))
                        {
                          billingResult = h.p;
                          launchClient.f(billingResult);
                          break launch;
                        }
                        // hasSkuPackage records whether "skuPackageName" was added; version 15
                        // below is chosen only when it is true.
                        boolean hasSkuPackage;
                        if (!TextUtils.isEmpty(firstSku.b.optString("packageName")))
                        {
                          extraParams.putString("skuPackageName", firstSku.b.optString("packageName"));
                          hasSkuPackage = true;
                        }
                        else
                        {
                          if (firstProductParams != null) {
                            throw null;
                          }
                          hasSkuPackage = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                          extraParams.putString("accountName", null);
                        }
                        // getIntent() returns this activity's own intent. A "PROXY_PACKAGE" extra
                        // on it is forwarded along with that package's installed versionName, or
                        // "package not found" when PackageManager does not know it. A null intent
                        // is only logged.
                        Intent activityIntent = getIntent();
                        if (activityIntent == null)
                        {
                          zzb.zzn("BillingClient", "Activity's intent is null.");
                        }
                        else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE")))
                        {
                          String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                          extraParams.putString("proxyPackage", proxyPackage);
                          try
                          {
                            extraParams.putString("proxyPackageVersion", launchClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                          }
                          catch (PackageManager.NameNotFoundException e)
                          {
                            extraParams.putString("proxyPackageVersion", "package not found");
                          }
                        }
                        // Versions are tried in order 17, 15, 9, then 7 or 6. Example: p false, n
                        // true and a package name present gives 15; n false with k true gives 9;
                        // all flags false with params.h false gives 6.
                        int apiVersion;
                        if ((launchClient.p) && (!productParams.isEmpty())) {
                          apiVersion = 17;
                        } else if ((launchClient.n) && (hasSkuPackage)) {
                          apiVersion = 15;
                        } else if (launchClient.k) {
                          apiVersion = 9;
                        } else {
                          apiVersion = params.h ? 7 : 6;
                        }
                        // Both paths pass 5000 ms when scheduling on launchClient.c, and the
                        // future below is waited on with the same 5000 ms limit.
                        future = launchClient.h(new ExtraParamsBuyIntentCall(launchClient, apiVersion, productId, skuType, params, extraParams), 5000L, null, launchClient.c);
                      }
                      else
                      {
                        future = launchClient.h(new BuyIntentCall(launchClient, productId, skuType, 2), 5000L, null, launchClient.c);
                      }
                      try
                      {
                        // get() blocks the UI thread, where onClick runs, for up to five seconds.
                        // A nonzero code builds a fresh result carrying that code and the debug
                        // message, so responseCode below reports it; a code of 7 therefore skips
                        // the toast.
                        Bundle response = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                        int code = zzb.zzb(response, "BillingClient");
                        String debugMessage = zzb.zzj(response, "BillingClient");
                        if (code != 0)
                        {
                          zzb.zzn("BillingClient", "Unable to buy item, Error response code: " + code);
                          billingResult = new com.android.billingclient.api.e();
                          billingResult.a = code;
                          billingResult.b = debugMessage;
                          launchClient.f(billingResult);
                          break launch;
                        }
                        // On a zero code, the pending buy intent from the response is passed to
                        // ProxyBillingActivity, which is started from this screen; billingResult
                        // then becomes h.k.
                        Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                        proxyIntent.putExtra("BUY_INTENT", (PendingIntent)response.getParcelable("BUY_INTENT"));
                        startActivity(proxyIntent);
                      }
                      catch (TimeoutException | CancellationException e)
                      {
                        zzb.zzo("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        billingResult = h.m;
                        launchClient.f(billingResult);
                        break launch;
                      }
                      catch (Exception e)
                      {
                        zzb.zzo("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        billingResult = h.l;
                        launchClient.f(billingResult);
                        break launch;
                      }
                      billingResult = h.k;
                    }
                  }
                }
              }
              // Read from field a of whichever result the block produced; on the nonzero-response
              // path this is the code taken from the response Bundle.
              responseCode = billingResult.a;
            }
          }
          if ((responseCode != 0) && (responseCode != 7)) {
            ToastUtils.show(R.string.iap_billing_error, this);
          }
        }
        else
        {
          ToastUtils.show(R.string.iap_billing_error, this);
        }
      }
      else
      {
        ToastUtils.show(R.string.iap_billing_error, this);
      }
      // Logged on each buy tap that does not throw, with the SKU selected at that moment, for
      // example "item_click_iap_sub_year".
      logEvent(StringBuilderFactory.newBuilder("item_click_").append(this.selectedSku).toString());
    }
    // Only the option buttons reach here. Exactly one of the three is marked selected, matching
    // the selectedSku just set.
    if (selectionChanged)
    {
      this.binding.btnMonth.setSelected(id == R.id.btnMonth);
      this.binding.btnLifeTime.setSelected(id == R.id.btnLifeTime);
      this.binding.btnYear.setSelected(id == R.id.btnYear);
    }
  }
  
  /**
   * Looks up each required view in turn. missingId is advanced before each lookup, so a null
   * result drops out of the nesting to the throw at the end, which names that ID. llPrice, tv1 to
   * tv3 and tvLabelMonth must exist but are not kept in the binding. After the binding, a
   * BillingHelper is built from the two SKU lists and given its key and listeners, then the click
   * handlers and image scaling are set up. No billing client is created here; onResume creates it.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_inapp_billing, null, false);
    int missingId = R.id.btnCancel;
    ImageView btnCancel = (ImageView)ViewFinder.findChildViewById(R.id.btnCancel, view);
    if (btnCancel != null)
    {
      missingId = R.id.btnLifeTime;
      ConstraintLayout btnLifeTime = (ConstraintLayout)ViewFinder.findChildViewById(R.id.btnLifeTime, view);
      if (btnLifeTime != null)
      {
        missingId = R.id.btnMonth;
        ConstraintLayout btnMonth = (ConstraintLayout)ViewFinder.findChildViewById(R.id.btnMonth, view);
        if (btnMonth != null)
        {
          missingId = R.id.btnSub;
          TextView btnSub = (TextView)ViewFinder.findChildViewById(R.id.btnSub, view);
          if (btnSub != null)
          {
            missingId = R.id.btnYear;
            ConstraintLayout btnYear = (ConstraintLayout)ViewFinder.findChildViewById(R.id.btnYear, view);
            if (btnYear != null)
            {
              missingId = R.id.fr1;
              FrameLayout fr1 = (FrameLayout)ViewFinder.findChildViewById(R.id.fr1, view);
              if (fr1 != null)
              {
                missingId = R.id.fr2;
                FrameLayout fr2 = (FrameLayout)ViewFinder.findChildViewById(R.id.fr2, view);
                if (fr2 != null)
                {
                  missingId = R.id.fr3;
                  FrameLayout fr3 = (FrameLayout)ViewFinder.findChildViewById(R.id.fr3, view);
                  if (fr3 != null)
                  {
                    missingId = R.id.imgBanner;
                    ImageView imgBanner = (ImageView)ViewFinder.findChildViewById(R.id.imgBanner, view);
                    if (imgBanner != null)
                    {
                      missingId = R.id.imgLogo;
                      ImageView imgLogo = (ImageView)ViewFinder.findChildViewById(R.id.imgLogo, view);
                      if (imgLogo != null)
                      {
                        missingId = R.id.llPrice;
                        if ((LinearLayout)ViewFinder.findChildViewById(R.id.llPrice, view) != null)
                        {
                          missingId = R.id.tv1;
                          if ((TextView)ViewFinder.findChildViewById(R.id.tv1, view) != null)
                          {
                            missingId = R.id.tv2;
                            if ((TextView)ViewFinder.findChildViewById(R.id.tv2, view) != null)
                            {
                              missingId = R.id.tv3;
                              if ((TextView)ViewFinder.findChildViewById(R.id.tv3, view) != null)
                              {
                                missingId = R.id.tvLabelMonth;
                                if ((TextView)ViewFinder.findChildViewById(R.id.tvLabelMonth, view) != null)
                                {
                                  missingId = R.id.tvMonthOfYear;
                                  TextView tvMonthOfYear = (TextView)ViewFinder.findChildViewById(R.id.tvMonthOfYear, view);
                                  if (tvMonthOfYear != null)
                                  {
                                    missingId = R.id.tvPriceLifeTime;
                                    TextView tvPriceLifeTime = (TextView)ViewFinder.findChildViewById(R.id.tvPriceLifeTime, view);
                                    if (tvPriceLifeTime != null)
                                    {
                                      missingId = R.id.tvPriceMonth;
                                      TextView tvPriceMonth = (TextView)ViewFinder.findChildViewById(R.id.tvPriceMonth, view);
                                      if (tvPriceMonth != null)
                                      {
                                        missingId = R.id.tvPriceYearly;
                                        TextView tvPriceYearly = (TextView)ViewFinder.findChildViewById(R.id.tvPriceYearly, view);
                                        if (tvPriceYearly != null)
                                        {
                                          missingId = R.id.tvPrivacy;
                                          TextView tvPrivacy = (TextView)ViewFinder.findChildViewById(R.id.tvPrivacy, view);
                                          if (tvPrivacy != null)
                                          {
                                            // The layout's root is a ScrollView.
                                            View root = view;
                                            this.binding = new ActivityInAppBillingBinding(root, btnCancel, btnLifeTime, btnMonth, btnSub, btnYear, fr1, fr2, fr3, imgBanner, imgLogo, tvMonthOfYear, tvPriceLifeTime, tvPriceMonth, tvPriceYearly, tvPrivacy);
                                            setContentView(root);
                                            List<String> lifetime = lifetimeSkus;
                                            List<String> subscriptions = subscriptionSkus;
                                            // Both static lists are non-empty, so these checks
                                            // pass as the constants stand.
                                            if (BillingHelper.isNullOrEmpty(lifetime)) {
                                              throw new NullPointerException("skus must be not null");
                                            }
                                            if (BillingHelper.isNullOrEmpty(subscriptions)) {
                                              throw new NullPointerException("skus must be not null");
                                            }
                                            BillingHelper helper = new BillingHelper(lifetime, subscriptions);
                                            this.billingHelper = helper;
                                            helper.licenseKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
                                            // The listeners are in place before onResume runs, and
                                            // onResume is where the billing client is created.
                                            helper.purchaseListener = this.purchaseListener;
                                            helper.consumeListener = this.consumeListener;
                                            helper.billingStateListener = this.billingStateListener;
                                            this.binding.btnMonth.setOnClickListener(this);
                                            this.binding.btnLifeTime.setOnClickListener(this);
                                            this.binding.btnYear.setOnClickListener(this);
                                            // btnSub, with 0.98F, and btnCancel go through
                                            // ViewUtil.setOnClickListener, while the three option
                                            // buttons use the plain View listener.
                                            ViewUtil.setOnClickListener(this.binding.btnSub, this, 0.98F);
                                            // Each call receives the image's design width and
                                            // height: 720 by 455 for the banner and 300 by 118 for
                                            // the logo.
                                            SuperActivity.scaleViewToScreen(this.binding.imgBanner, 720, 455);
                                            SuperActivity.scaleViewToScreen(this.binding.imgLogo, 300, 118);
                                            ViewUtil.setOnClickListener(this.binding.btnCancel, this);
                                            return;
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns missingId into its resource
    // name for the message.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }
  
  /**
   * Marks the helper inactive and clears purchaseListener; the consume and state listeners stay
   * assigned. The list clearing is wrapped so a failure there does not stop teardown. client.a()
   * is called only when client.b() returns true, and the client field is set to null in every case
   * before super.onDestroy().
   */
  @Override
  public final void onDestroy()
  {
    BillingHelper helper = this.billingHelper;
    if (helper != null)
    {
      helper.isActive = false;
      helper.purchaseListener = null;
      try
      {
        helper.inAppSkuList.clear();
        helper.subsSkuList.clear();
        helper.skuDetailsList.clear();
        helper.purchaseList.clear();
        helper.priceInfoList.clear();
      }
      catch (Throwable ignored) {}
      com.android.billingclient.api.b client = helper.billingClient;
      if ((client != null) && (client.b())) {
        try
        {
          helper.billingClient.a();
        }
        catch (Throwable ignored) {}
      }
      helper.billingClient = null;
    }
    super.onDestroy();
  }
  
  /**
   * Runs on every resume. The first resume creates the client with this activity and the helper's
   * purchasesUpdatedListener, which must be set or an IllegalArgumentException is thrown. When
   * client.b() is false and field a is not 1, d(stateListener) is called with failures ignored;
   * when b() is true, the helper is told state 2 instead.
   */
  @Override
  public final void onResume()
  {
    super.onResume();
    BillingHelper helper = this.billingHelper;
    if (helper != null)
    {
      if (helper.billingClient == null)
      {
        EventListener listener = helper.purchasesUpdatedListener;
        if (listener == null) {
          throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        helper.billingClient = new com.android.billingclient.api.b(true, this, listener);
      }
      if (!helper.billingClient.b())
      {
        if (helper.billingClient.a != 1) {
          try
          {
            helper.billingClient.d(helper.stateListener);
          }
          catch (Throwable ignored) {}
        }
      }
      else
      {
        helper.notifyConnectionState(2);
      }
    }
  }
  
  /**
   * Synchronized on the activity. It fills the price labels only when pricesLoaded is set and all
   * three PriceInfo values exist; otherwise the screen is left unchanged.
   */
  public final synchronized void updatePrices()
  {
    // Initialized here because only the loaded branch assigns it, while the other two are set to
    // null in the else branch.
    PriceInfo yearly = null;
    BillingHelper helper;
    PriceInfo monthly;
    PriceInfo lifetime;
    if ((this.pricesLoaded) && ((helper = this.billingHelper) != null))
    {
      monthly = helper.getPriceInfo("iap_sub_month");
      yearly = this.billingHelper.getPriceInfo("iap_sub_year");
      lifetime = this.billingHelper.getPriceInfo("iap_lifetime");
    }
    else
    {
      monthly = null;
      lifetime = null;
    }
    if ((yearly != null) && (monthly != null) && (lifetime != null))
    {
      // Marks lifetime as selected, matching the default selectedSku.
      this.binding.btnLifeTime.setSelected(true);
      this.binding.tvPriceMonth.setText(AppSettings.formatPrice(monthly, 1));
      this.binding.tvPriceYearly.setText(AppSettings.formatPrice(yearly, 1));
      // formatPrice gets 12 only for the month-of-year label; every other label passes 1.
      this.binding.tvMonthOfYear.setText(getString(R.string.label_month_of_year, AppSettings.formatPrice(yearly, 12)));
      this.binding.tvPriceLifeTime.setText(AppSettings.formatPrice(lifetime, 1));
      // The info text carries the yearly and monthly prices and the privacy policy URL. It is
      // parsed as HTML, with flag 0 on API 24 and above and the older one-argument overload below
      // that, and LinkMovementMethod makes its links tappable.
      String info = getString(R.string.str_sub_info, AppSettings.formatPrice(yearly, 1), AppSettings.formatPrice(monthly, 1), AppConfig.privacyPolicyUrl);
      Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(info, 0) : Html.fromHtml(info);
      this.binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
      this.binding.tvPrivacy.setText(spanned);
    }
  }
  
  /**
   * super is not called, so the system back action does nothing on this screen.
   */
  @Override
  public final void onBackPressed() {}

  /** Cancel leaves the upgrade screen. */
  public final void closeScreen()
  {
    finish();
  }
}
