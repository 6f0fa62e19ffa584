/*
 * Drives the upgrade screen under Robolectric. Each test opens the billing screen, either from the
 * menu's premium button or directly, and idles the main looper so the billing callbacks run. It
 * then clicks through to the purchase screen that the buy button starts and checks the premium
 * flag, the ad layer and any toasts or dialogs. Started activities pile up in the shadow
 * application's queue, so the helpers drain that queue before each click that should start
 * something and then read the next entry. The paid switch is set back to false after every test.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.b;
import com.jalvomex.editor.slideshow.activity.InAppBillingActivity;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.time.Duration;
import java.util.Currency;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdListener;
import unnamed.AdOptions;
import unnamed.AdSupport;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.PriceInfo;
import unnamed.PurchaseInfo;
import unnamed.PurchaseResult;

/** The upgrade screen: offers with prices, purchase flow, premium recorded and ads stopped. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Robolectric's application for the current test. Its shadow records every activity started,
     * and the helpers below read that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, so a test that turned the paid switch on leaves the next test
     * starting with it off.
     */
    @After
    public void unpay() {
        b.setPaidForTests(false);
    }

    /**
     * Advances the main looper clock by two seconds. This runs posted work due in that window,
     * such as billing callbacks and delayed UI steps, so it follows every click that triggers
     * asynchronous work.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Pops queued started-activity intents until the queue returns null. The next
     * getNextStartedActivity then sees only what the following click starts, not an intent left
     * over from building the screens.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** Opens the upgrade screen from the menu's premium button, as the app does. */
    private InAppBillingActivity openFromMenu(MenuActivity menu) {
        // Drained first: building the menu may already have queued starts, and one of them would
        // be mistaken for the premium screen.
        drainStarted();
        menu.findViewById(R.id.ivPremium).performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the premium button started nothing", next);
        assertEquals(InAppBillingActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start request, so the test builds the billing screen from
        // that intent and takes it through its lifecycle. The idle afterwards lets the billing
        // connection fill in the offers before they are read.
        InAppBillingActivity billing = Robolectric.buildActivity(InAppBillingActivity.class, next).setup().get();
        idle();
        return billing;
    }

    /** Clicks the buy button and runs the purchase screen it starts. */
    private void buy(InAppBillingActivity billing) {
        drainStarted();
        // Starts the purchase flow for whichever offer is selected. The lifetime offer is selected
        // on opening, as the first test checks.
        billing.findViewById(R.id.btnSub).performClick();
        idle();
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertNotNull("the buy button started no purchase flow", proxy);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // Running the proxy activity carries out the purchase flow it was started for. The idle
        // that follows delivers its result back to the billing screen.
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        idle();
    }

    @Test
    public void premiumButtonShowsOffersAndCancelledPurchaseStaysUnpaid() {
        // The paid switch is off here, so the flow started by buy ends without a purchase and the
        // premium flag stays off.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        InAppBillingActivity billing = openFromMenu(menu);

        // Each offer shows the store price (1.99 USD) as the app formats it.
        assertEquals("$1.99", billing.binding.tvPriceLifeTime.getText().toString());
        assertEquals("$1.99", billing.binding.tvPriceMonth.getText().toString());
        assertEquals("$1.99", billing.binding.tvPriceYearly.getText().toString());
        // The yearly price per month: 1.99 over 12 months is about 0.166, which is shown as $0.17
        // inside the label string.
        assertEquals(billing.getString(R.string.label_month_of_year, "$0.17"), billing.binding.tvMonthOfYear.getText().toString());
        assertTrue(billing.binding.btnLifeTime.isSelected());

        buy(billing);
        assertFalse(ImageLoader.isPremium(app));
        assertFalse(AdSupport.isAdDisabled(app));
        // Null means no toast of any kind was shown during the cancelled flow.
        assertNull("a cancelled flow is not a billing error", ShadowToast.getLatestToast());

        // Cancel closes only the billing screen; the menu below it stays open.
        billing.findViewById(R.id.btnCancel).performClick();
        assertTrue(billing.isFinishing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void paidStoreMakesAppPremiumAndStopsAds() {
        // Turned on before the menu is built, so the purchases found when the billing screen
        // connects already count as owned.
        b.setPaidForTests(true);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        InAppBillingActivity billing = openFromMenu(menu);
        // Owned purchases found on connection are restored.
        assertTrue(ImageLoader.isPremium(app));

        // A new purchase records premium again and thanks the user.
        app.getSharedPreferences("ap_ads_preferences", 0).edit().clear().commit();
        // The monthly offer is selected so that buying goes down the subscription path, not the
        // default lifetime one. The preferences were cleared just before, so premium has to be
        // written again by this purchase.
        billing.findViewById(R.id.btnMonth).performClick();
        buy(billing);
        assertTrue(ImageLoader.isPremium(app));
        // The thank-you dialog is the latest one shown, recognised by its OK button.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertNotNull(thanks);
        assertNotNull(thanks.findViewById(R.id.btnOk));

        // The menu hides its premium button and the ad layer refuses requests.
        MenuActivity after = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.ivPremium).getVisibility());
        assertEquals(View.VISIBLE, after.findViewById(R.id.imgHeader).getVisibility());
        // The menu reads the premium state recorded above. The ad request that follows is
        // therefore refused at once, and the listener gets this exact failure message instead of a
        // load.
        assertTrue(after.shouldSkipAd());
        final String[] failure = new String[1];
        AdOptions.Builder options = new AdOptions.Builder();
        options.adListener = new AdListener() {
            @Override
            public void onAdLoadFailed(String error) {
                failure[0] = error;
            }
        };
        // A bare FrameLayout is enough as the container, because the request fails before anything
        // is put in it.
        after.requestAdWithOptions(new FrameLayout(after), new AdOptions(options));
        assertEquals("AdActivity => Invalid ad request.", failure[0]);
    }

    @Test
    public void onlyPurchasedKnownProductsCountAsPremium() {
        // Built without an intent, because this test calls the static result handler directly
        // instead of going through the buy button.
        InAppBillingActivity billing = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        idle();
        // 1_990_000 micros is 1.99 in the currency unit, which matches the formatted $1.99.
        PriceInfo price = new PriceInfo("iap_lifetime", 1_990_000L, "USD", "$1.99");

        // Result code 1 with the known product id iap_lifetime marks the app premium.
        InAppBillingActivity.handlePurchaseResult(billing, new PurchaseResult(1, new PurchaseInfo("iap_lifetime", "inapp", price)), false, false);
        assertTrue(ImageLoader.isPremium(app));
        // An unknown product resets the flag, even when purchased.
        InAppBillingActivity.handlePurchaseResult(billing, new PurchaseResult(1, new PurchaseInfo("other", "inapp", price)), false, false);
        assertFalse(ImageLoader.isPremium(app));
        // A pending purchase is not premium and asks the user to wait.
        InAppBillingActivity.handlePurchaseResult(billing, new PurchaseResult(2, new PurchaseInfo("iap_lifetime", "inapp", price)), false, true);
        assertFalse(ImageLoader.isPremium(app));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No result at all is not premium.
        InAppBillingActivity.handlePurchaseResult(billing, null, false, false);
        // A null result leaves the flag off and does not throw.
        assertFalse(ImageLoader.isPremium(app));
    }

    @Test
    public void priceCurrencyGoesAfterWhenStoreWritesItAfter() {
        // The euro symbol is taken from the JVM's Currency data rather than written out, so the
        // expectation matches whatever symbol that data gives.
        String euro = Currency.getInstance("EUR").getSymbol();
        // The store string puts the symbol after the amount, so the formatted price puts it after
        // too. The amount comes from the micros, 12_990_000 / 1_000_000 = 12.99 with a dot, not
        // from the store's 12,99.
        assertEquals("12.99" + euro, AppSettings.formatPrice(new PriceInfo("x", 12_990_000L, "EUR", "12,99 €"), 1));
        // The second argument divides the price: 12.00 over 12 is 1, printed as $1 with no
        // decimals and the symbol first, as in the store string.
        assertEquals("$1", AppSettings.formatPrice(new PriceInfo("x", 12_000_000L, "USD", "$12.00"), 12));
    }

    @Test
    public void buyingWithoutUsableStoreShowsBillingError() {
        // Not yet resumed: no billing client, nothing starts.
        ActivityController<InAppBillingActivity> controller = Robolectric.buildActivity(InAppBillingActivity.class).create();
        // Drained so that the null check after the click proves the click itself started nothing.
        drainStarted();
        controller.get().findViewById(R.id.btnSub).performClick();
        assertEquals(app.getString(R.string.iap_billing_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A subscription on a client without subscription support is refused.
        ShadowToast.reset();
        // The same controller goes on to resume, which sets up and connects the billing client.
        // The toast from the first half was reset, so the next check sees only the new one.
        InAppBillingActivity billing = controller.start().resume().visible().get();
        idle();
        billing.billingHelper.billingClient.h = false;
        // The year offer is picked before buying so that the buy takes the subscription path.
        billing.findViewById(R.id.btnYear).performClick();
        billing.findViewById(R.id.btnSub).performClick();
        idle();
        assertEquals(app.getString(R.string.iap_billing_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
