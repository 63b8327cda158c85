/*
 * Covers the settings tab's remove-ads offer and restore flow, the About and privacy policy
 * screens, the gate that decides whether ads load, and the reducer that handles interstitial ads.
 * Two pieces of state are shared across tests: the entitlements of the Purchases shared instance
 * and the UMP consent status. The @After method returns both to unpaid with consent not required.
 * Gate tests run the purchase check coroutine on a fresh view model and read the store's model.
 * Reducer tests call reduce directly and inspect the returned pair of effects and next model.
 */
package com.ixnetia.ocr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import app.main.AdFlags;
import app.main.InterstitialState;
import app.main.LoadState;
import app.main.MainActivityViewModel;
import app.main.MainEffect;
import app.main.MainEvent;
import app.main.MainModel;
import app.main.MainReducerKt;
import app.main.PurchaseCheckCoroutineKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.R;
import com.revenuecat.purchases.Purchases;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, purchases, about, privacy policy and the ads' state machine. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Runs after every test, so each test begins with no entitlements and consent not required,
     * whatever order they run in.
     */
    @After
    public void unpaid() {
        Purchases.getSharedInstance().getEntitlements().clear();
        com.google.android.ump.UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
                .setConsentStatus(com.google.android.ump.ConsentInformation.ConsentStatus.NOT_REQUIRED);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle after the final pause runs anything posted during that sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingsFragment openSettings(MainActivity activity) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.settings);
        settle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // Selecting the tab navigates the nav host; the screen shown is its primary navigation
        // fragment, cast here to SettingsFragment.
        return (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void settingsOfferRemoveAdsUnpaidAndThankOnceATestSetPurchaseIsRestored() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(activity);
        Preference removeAds = settings.findPreference("remove_ads");
        assertTrue(removeAds.isVisible());
        assertEquals("Remove ads", removeAds.getTitle().toString());

        // The offer opens the payment with its price; the billing stand-in cannot charge, so buying
        // leaves the app unpaid.
        removeAds.performClick();
        settle();
        AlertDialog payment = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2,99 €", ((TextView) payment.findViewById(android.R.id.message)).getText().toString());
        // Confirming the payment dialog attempts the purchase, but with no entitlement added the
        // app stays unpaid, so the offer stays enabled.
        payment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(removeAds.isEnabled());

        // Restoring with nothing bought says so.
        settings.findPreference("restore_purchases").performClick();
        settle();
        // With no entitlement present, the latest dialog is the restore result; its title is read
        // from appcompat's alertTitle view.
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No purchases found", ((TextView) none.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Adding the entitlement to the shared instance is enough for the next restore to find a
        // purchase.
        Purchases.getSharedInstance().getEntitlements().add("remove_ads");
        settings.findPreference("restore_purchases").performClick();
        settle();
        assertEquals("Thank you for your purchase", removeAds.getTitle().toString());
        // After a successful restore the offer turns into a thank-you and can no longer be
        // clicked.
        assertFalse(removeAds.isEnabled());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicyWhoseSwitchIsSavedAndFollowedByAnalytics() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        // The privacy link only starts PrivacyPolicyActivity here; that activity is then built
        // from the recorded intent.
        about.findViewById(R.id.privacy_policy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        SwitchCompat toggle = privacy.findViewById(R.id.tracking_toggle);
        TextView label = privacy.findViewById(R.id.tacking_label);
        assertTrue(toggle.isChecked());
        assertEquals("Data tracking is on", label.getText().toString());
        toggle.setChecked(false);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(privacy).getBoolean("tracking_key", false));
        assertEquals("Data tracking is off", label.getText().toString());
        // The switch drives analytics collection in both directions: off disables it and on
        // enables it again.
        assertFalse(FirebaseAnalytics.getInstance(privacy).collectionEnabled);
        toggle.setChecked(true);
        assertTrue(FirebaseAnalytics.getInstance(privacy).collectionEnabled);
    }

    static LoadState adStatusAfterTheGate(MainActivityViewModel viewModel) throws Exception {
        // runBlocking runs the suspend function checkPurchases to completion on this thread, with
        // the lambda passing runBlocking's continuation through. settle() then drains whatever it
        // posted before the store's ad status is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> PurchaseCheckCoroutineKt.checkPurchases(viewModel, continuation));
        settle();
        return ((MainModel) viewModel.getStore().model).getAdStatus();
    }

    @Test
    public void adsLoadOnlyWithoutAPurchaseAndWithConsent() throws Exception {
        // Only create() is run; the activity serves as a context for the consent information.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Three cases, each on a fresh view model: consent required and not given gives IDLE;
        // consent obtained but remove_ads owned gives IDLE; consent obtained and nothing owned
        // gives LOADED with all four ad flags true.
        com.google.android.ump.UserMessagingPlatform.getConsentInformation(activity)
                .setConsentStatus(com.google.android.ump.ConsentInformation.ConsentStatus.REQUIRED);
        assertEquals(LoadState.IDLE, adStatusAfterTheGate(new MainActivityViewModel(activity.getApplication())));

        com.google.android.ump.UserMessagingPlatform.getConsentInformation(activity)
                .setConsentStatus(com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED);
        Purchases.getSharedInstance().getEntitlements().add("remove_ads");
        assertEquals(LoadState.IDLE, adStatusAfterTheGate(new MainActivityViewModel(activity.getApplication())));

        Purchases.getSharedInstance().getEntitlements().clear();
        MainActivityViewModel viewModel = new MainActivityViewModel(activity.getApplication());
        assertEquals(LoadState.LOADED, adStatusAfterTheGate(viewModel));
        assertEquals(new AdFlags(true, true, true, true), viewModel.getAdFlags().getValue());
    }

    @Test
    public void theInterstitialIsRequestedOnEveryThirdScanPastTheThirdAndShownWhenLoaded() {
        MainActivityViewModel viewModel = new MainActivityViewModel(RuntimeEnvironment.getApplication());
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("text_preferences", 0);
        MainModel idle = new MainModel(LoadState.LOADED, InterstitialState.IDLE);
        // With 6 scans counted, a completed scan requests the interstitial and asks for
        // CheckPurchases then LoadEntitlements; with 7 it yields no effects and returns the model
        // unchanged.
        prefs.edit().putInt("number_of_scans", 6).commit();
        Pair<?, ?> requested = MainReducerKt.reduce(viewModel, MainEvent.ScanCompleted.INSTANCE, idle);
        assertEquals(Arrays.asList(MainEffect.CheckPurchases, MainEffect.LoadEntitlements), requested.getFirst());
        assertEquals(InterstitialState.REQUESTED, ((MainModel) requested.getSecond()).getInterstitialState());
        // Initialising from the requested model must include loading the interstitial ad among its
        // effects.
        assertTrue(MainActivityViewModel.Companion.initializeState((MainModel) requested.getSecond()).getFirst().contains(MainEffect.LoadInterstitialAd));

        prefs.edit().putInt("number_of_scans", 7).commit();
        assertEquals(new Pair<>(Collections.emptyList(), idle), MainReducerKt.reduce(viewModel, MainEvent.ScanCompleted.INSTANCE, idle));

        // An anonymous InterstitialAd whose show does nothing; only its identity is checked when
        // it comes back in the effect.
        com.google.android.gms.ads.interstitial.InterstitialAd ad = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override
            public void show(android.app.Activity activity) {
            }
        };
        // The load result is applied to the REQUESTED model from the first reduction, falling back
        // to the idle model only if that second value is not a MainModel.
        Pair<?, ?> loaded = MainReducerKt.reduce(viewModel, new app.main.AdLoadResult(ad), requested.getSecond() instanceof MainModel ? (MainModel) requested.getSecond() : idle);
        assertEquals(InterstitialState.LOADED, ((MainModel) loaded.getSecond()).getInterstitialState());
        // The first effect after loading must be ShowInterstitial carrying the very same ad
        // object.
        app.main.ShowInterstitial show = (app.main.ShowInterstitial) ((java.util.List<?>) loaded.getFirst()).get(0);
        assertEquals(ad, show.getAd());
        // AdsDisabled moves the interstitial to DISABLED even from an idle model.
        assertEquals(InterstitialState.DISABLED, ((MainModel) MainReducerKt.reduce(viewModel, MainEvent.AdsDisabled.INSTANCE, idle).getSecond()).getInterstitialState());
    }
}
