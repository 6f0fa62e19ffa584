/*
 * Drives MenuActivity and SettingsActivity under Robolectric: each test clicks a view or calls
 * back or a permission callback, then reads the next started activity intent from the
 * application's shadow or the latest dialog from ShadowDialog. The helpers build on each other:
 * menu() builds a resumed menu and asserts it started nothing by itself, and next() idles the main
 * looper before popping one intent, so starts posted after an ad gate have landed. Some tests set
 * static ad and remote-settings state, and tearDown clears it after every test. The rating tests
 * repeat Back on fresh menus until the code's random choice opens the rating dialog.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.google.android.play.core.install.model.InstallStatus;
import com.jalvomex.editor.slideshow.activity.InAppBillingActivity;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.MyVideoActivity;
import com.jalvomex.editor.slideshow.activity.PickImageActivity;
import com.jalvomex.editor.slideshow.activity.SettingsActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdSettings;
import unnamed.InterstitialAdManager;
import unnamed.RemoteSettings;

/** The menu's buttons, its permission gate and Back; the settings screen's buttons and Back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Both storage permissions in one array; grant-result arrays passed to
     * onRequestPermissionsResult below line up with it index by index.
     */
    private static final String[] STORAGE =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One application for the whole test; its shadow holds the queue of started activities that
     * next() and the tests pop from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by backUntilRating to the menu whose Back opened the rating dialog, so a test can check
     * whether that menu finishes.
     */
    private MenuActivity ratedMenu;

    @After
    public void tearDown() {
        // Clears the interstitial unit id, the cached ad manager and the remote defaults that some
        // tests set, so later tests start with no ad unit, no manager and no remote flags.
        AdSettings.admobInterstitialId = null;
        InterstitialAdManager.instance = null;
        RemoteSettings.getInstance().setDefaults(Collections.emptyMap());
    }

    private void grantStorage() {
        // Without this grant, the create and my-videos buttons show the permission dialog instead
        // of starting anything, as deniedStorageShowsPermissionDialogAndStartsNothing checks.
        shadowOf(app).grantPermissions(STORAGE);
    }

    private MenuActivity menu() {
        // setup() runs the lifecycle through resume, so anything the menu does on resume has
        // already happened here.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Leaves the started-activity queue empty, so the next next() call returns the intent from
        // the test's own click and not one from startup.
        assertNull("the menu started something by itself", next());
        return menu;
    }

    private static void idle() {
        // Advances the fake clock two seconds and runs every main-thread task due by then,
        // covering delayed work such as an ad gate before navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String next() {
        idle();
        // Pops one intent; each call consumes it, so two next() calls in a row return two
        // different starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Explicit intents give their class name for comparison with Activity.class.getName(); an
        // implicit intent gives its toString so a failing assertEquals shows what was started
        // instead.
        return intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
    }

    @Test
    public void createButtonWithStorageOpensPicker() {
        grantStorage();
        MenuActivity menu = menu();
        // performClick returns true only when the view had a click listener, so this also checks
        // the button is wired.
        assertTrue(menu.findViewById(R.id.btnJalvoMex).performClick());
        assertEquals(PickImageActivity.class.getName(), next());
    }

    @Test
    public void myVideosButtonOpensMyVideosAfterAdGate() {
        grantStorage();
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnMyVideo).performClick();
        assertEquals(MyVideoActivity.class.getName(), next());
    }

    @Test
    public void settingsAndPremiumButtonsOpenTheirScreens() {
        MenuActivity menu = menu();
        // Each next() consumes one intent, so the second assertion below sees only what the
        // premium icon started.
        menu.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingsActivity.class.getName(), next());
        menu.findViewById(R.id.ivPremium).performClick();
        assertEquals(InAppBillingActivity.class.getName(), next());
    }

    @Test
    public void showIapFlagOpensBillingOnResumeExceptForPremiumUsers() {
        // commit() writes synchronously, so the flag is stored before the activity reads it during
        // resume.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOW_IAP", true).commit();
        Robolectric.buildActivity(MenuActivity.class).setup();
        // Nothing was clicked: this start comes from the SHOW_IAP flag alone.
        assertEquals(InAppBillingActivity.class.getName(), next());

        // SHOW_IAP is still true from above; adding the premium flag in the ads preference file
        // must now suppress the billing start and hide the premium icon.
        app.getSharedPreferences("ap_ads_preferences", 0).edit().putBoolean("key_ad_premium", true).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNull(next());
        assertEquals(View.GONE, menu.findViewById(R.id.ivPremium).getVisibility());
    }

    @Test
    public void deniedStorageShowsPermissionDialogAndStartsNothing() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnJalvoMex).performClick();
        // The dialog is shown through posted work, so the looper runs before ShadowDialog is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no permission dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_message);
        assertEquals(app.getString(R.string.dialog_message_storage_permission), message.getText().toString());
        assertNull(next());

        // Never asked before: Ok asks the system (request 1003); a denial starts nothing.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // The same request code 1003 is handed back to onRequestPermissionsResult in the next
        // steps.
        assertEquals(1003, shadowOf(menu).getLastRequestedPermission().requestCode);
        // Robolectric records the system permission request as a started activity with this
        // action; popping it here keeps the later next() calls from seeing it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // -1 is PackageManager.PERMISSION_DENIED for both entries of STORAGE.
        menu.onRequestPermissionsResult(1003, STORAGE, new int[] {-1, -1});
        assertNull(next());
        // The pending click survives a denial, so a later grant still opens the picker.
        menu.onRequestPermissionsResult(1003, STORAGE, new int[] {0, 0});
        assertEquals(PickImageActivity.class.getName(), next());
    }

    @Test
    public void askedBeforeWithoutRationaleOffersAppSettings() {
        MenuActivity menu = menu();
        for (String permission : STORAGE) {
            // Rationale true during the denial below marks the permissions as having been asked
            // before.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        menu.onRequestPermissionsResult(1003, STORAGE, new int[] {-1, -1});
        for (String permission : STORAGE) {
            // Rationale now false after an earlier request: the state in which the dialog's OK
            // button reads as the settings button, as asserted below.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        menu.findViewById(R.id.btnMyVideo).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.btn_ok);
        assertEquals(app.getString(R.string.dialog_button_settings), ok.getText().toString());
        ok.performClick();
        idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's
        // details.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Only the settings intent was started; the my-videos click itself started nothing.
        assertNull(next());
    }

    @Test
    public void backWithoutAdAndWithRatingOffLeavesTheMenu() {
        // With the rating popup off and no interstitial unit id set, Back has neither a dialog nor
        // an ad to show.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOW_POPUP_RATING", false).commit();
        MenuActivity menu = menu();
        menu.onBackPressed();
        idle();
        assertTrue(menu.isFinishing());
        // Null means no dialog at all was shown during the test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsButtonsSendTheirIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Creating the settings screen starts nothing by itself.
        assertNull(next());

        settings.findViewById(R.id.btn_rate).performClick();
        // Read without idling, so the rate intent must be started within the click itself.
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertNotNull(rate);
        assertTrue(rate.getDataString().endsWith(app.getPackageName()));
        // assertEquals on the whole flag word, so no flags other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());

        settings.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));

        settings.findViewById(R.id.btnUpgradeNow).performClick();
        // next() idles first, so a start delayed by the click still counts.
        assertEquals(InAppBillingActivity.class.getName(), next());
    }

    @Test
    public void settingsBackReturnsAfterAdGate() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // Still open after create and two seconds of idling.
        assertFalse(settings.isFinishing());
        settings.onBackPressed();
        idle();
        // Back finishes the screen only after the looper runs, as the ad gate posts it.
        assertTrue(settings.isFinishing());
    }

    /** Back with no promo and no ad due: the code's odds open the rating dialog or leave; returns the dialog. */
    private SmartAppRatingDialog1 backUntilRating() {
        // At one in two per try, all 40 tries failing has odds of 2^-40, about one in 1.1
        // trillion.
        for (int i = 0; i < 40; i++) {
            // Clears recorded dialogs so getLatestDialog below can only return one opened in this
            // try.
            ShadowDialog.reset();
            // A fresh menu each try, because a try that leaves finishes the menu it ran on.
            ratedMenu = menu();
            ratedMenu.onBackPressed();
            idle();
            if (ShadowDialog.getLatestDialog() instanceof SmartAppRatingDialog1) {
                assertFalse(ratedMenu.isFinishing());
                return (SmartAppRatingDialog1) ShadowDialog.getLatestDialog();
            }
            // Every try that does not rate must finish the menu.
            assertTrue("back neither rated nor left", ratedMenu.isFinishing());
        }
        throw new AssertionError("no rating dialog in 40 tries at 1 in 2");
    }

    private String text(Dialog dialog, int id) {
        // Only for ids whose views are TextViews; the cast fails otherwise.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Stars set the text and button; five stars save the rating, open the store and leave the app. */
    @Test
    public void backRatesOrLeavesAndFiveStarsOpenTheStore() {
        SmartAppRatingDialog1 dialog = backUntilRating();
        // With no star tapped, the description is the zero-star text.
        assertEquals(app.getString(R.string.smd_rate_description_0), text(dialog, R.id.smd_desc));
        dialog.findViewById(R.id.smd_star_3).performClick();
        assertEquals(app.getString(R.string.smd_rate_description_3), text(dialog, R.id.smd_desc));
        // Three stars turn the rate button into the feedback button.
        assertEquals(app.getString(R.string.smd_feedback), text(dialog, R.id.smd_btn_rate));
        dialog.findViewById(R.id.smd_star_5).performClick();
        assertEquals(app.getString(R.string.smd_rate_description_5), text(dialog, R.id.smd_desc));
        assertEquals(app.getString(R.string.smd_rate_on_google_play), text(dialog, R.id.smd_btn_rate));

        dialog.findViewById(R.id.smd_btn_rate).performClick();
        // Read without idling: the store intent is started within the click.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // The chosen stars are stored under app_rating in the smart_app_rating preferences; the
        // default 0 would mean nothing was saved.
        assertEquals(5, app.getSharedPreferences("smart_app_rating", 0).getInt("app_rating", 0));
        idle();
        assertFalse(dialog.isShowing());
        // The dialog closes after the looper runs, and the menu finishes with it.
        assertTrue("rating did not leave the app", ratedMenu.isFinishing());
    }

    /** Close keeps the menu; fewer than five stars send the feedback mail. */
    @Test
    public void closeKeepsTheMenuAndLowRatingSendsFeedbackMail() {
        SmartAppRatingDialog1 dialog = backUntilRating();
        dialog.findViewById(R.id.smd_btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ratedMenu.isFinishing());
        // Close started nothing.
        assertNull(next());

        // Builds a new menu and dialog; ratedMenu now points at that new menu.
        dialog = backUntilRating();
        dialog.findViewById(R.id.smd_star_2).performClick();
        dialog.findViewById(R.id.smd_btn_rate).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // The mail intent is explicit: its component package is fixed, and its data string equals
        // the AP_FEEDBACK resource.
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals(app.getString(R.string.AP_FEEDBACK), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.app_name)));
        // Two stars are stored even though they lead to mail rather than the store.
        assertEquals(2, app.getSharedPreferences("smart_app_rating", 0).getInt("app_rating", 0));
    }

    /** Back after the pacing delay with an interstitial loaded: the ad shows, then the rating dialog opens. */
    @Test
    public void backShowsTheInterstitialThenTheRatingDialog() {
        // A unit id lets the menu's ad manager load an interstitial, and clearing the cached
        // instance makes the menu build a new one.
        AdSettings.admobInterstitialId = "unit-interstitial";
        InterstitialAdManager.instance = null;
        MenuActivity menu = menu();
        InterstitialAdManager ads = (InterstitialAdManager) menu.adDisplay.getAdManager();
        // The ad is already loaded right after setup, before any Back.
        assertTrue(ads.isAdReady());
        // An impression time of 1 ms after the epoch puts the last ad far in the past, so the
        // pacing delay has passed.
        ads.lastImpressionTime = 1;
        menu.onBackPressed();
        idle();
        // Showing an ad records a new impression time, so a value above 1 proves the ad showed.
        assertTrue("no ad shown: the pacing did not restart", ads.lastImpressionTime > 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SmartAppRatingDialog1);
        assertFalse(menu.isFinishing());
    }

    /** Remote CHECK_APP_UPDATE on: Play's report of a downloaded update opens the update dialog once. */
    @Test
    public void updateFlagShowsTheUpdateDialogOnceWhenPlayReportsTheDownload() {
        // The flag is a remote default; tearDown empties the defaults again.
        RemoteSettings.getInstance().setDefaults(Collections.singletonMap("CHECK_APP_UPDATE", true));
        MenuActivity menu = menu();
        assertNotNull("no update manager", menu.updateManager);
        // Built by hand with the install-status action and the package name and DOWNLOADED extras
        // that the update listener is expected to read.
        Intent downloaded = new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", app.getPackageName())
                .putExtra("install.status", InstallStatus.DOWNLOADED);
        app.sendBroadcast(downloaded);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.ap_label_app_update_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog without finishing the menu.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // With recorded dialogs cleared, a second update dialog would be the latest one and fail
        // the check below.
        ShadowDialog.reset();
        app.sendBroadcast(downloaded);
        idle();
        assertNull("the update dialog showed twice", ShadowDialog.getLatestDialog());
        assertFalse(menu.isFinishing());
    }
}
