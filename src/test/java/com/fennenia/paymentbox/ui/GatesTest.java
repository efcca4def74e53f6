/*
 * Robolectric tests of the entry gates: login, subscription, onboarding, and MainActivity sending
 * the user to whichever gate is still open. Each test clears the database and speech singletons.
 * Helpers click a view and drain the main looper, take the next started intent from the
 * application, and read raw values from the app_settings preferences. Gate state lives in those
 * preferences, so within one test a passed gate stays passed, and the last test walks all three in
 * order until MainActivity stays open.
 */
package com.fennenia.paymentbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.actions.UrlClickableSpan;
import app.notifications.SpeechManager;
import com.fennenia.paymentbox.database.AppDatabase;
import com.google.android.material.chip.Chip;
import in.fennenia.paymentbox.R;
import java.lang.reflect.Field;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class GatesTest {
    private static String pref(String key) {
        // String.valueOf turns a missing key into "null" and a stored boolean into "true", so any
        // stored type can be compared as text.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getAll().get(key));
    }

    @Before
    public void reset() throws Exception {
        for (Field f : new Field[]{AppDatabase.class.getDeclaredField("INSTANCE"), SpeechManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static <A extends Activity> A click(A a, int id) {
        a.findViewById(id).performClick();
        // Draining the main looper lets work posted by the click finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent next() {
        // Consumes the intent, so each call returns the next one started, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpened(Class<?> cls) {
        assertEquals(cls.getName(), next().getComponent().getClassName());
    }

    private static void assertViewed(String page) {
        // Page links start a view intent for a page under this base address.
        assertEquals("https://shopapp.example/" + page, next().getDataString());
    }

    private static LoginActivity login(String phone) {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        return click(a, R.id.btnLogin);
    }

    @Test
    public void loginRefusesEmptyNumberLinksItsTermsThenSavesANumberAndGoesOn() {
        // A blank number only shows a toast: nothing is saved and nothing is opened.
        TextView agreement = login(" ").findViewById(R.id.tvAgreement);
        assertEquals("Enter your mobile number", getTextOfLatestToast());
        assertEquals("null", pref("pref_logged_in"));
        assertNull(next());
        Spanned text = (Spanned) agreement.getText();
        // The agreement text carries two link spans, terms first and privacy second.
        UrlClickableSpan[] spans = text.getSpans(0, text.length(), UrlClickableSpan.class);
        spans[0].onClick(agreement);
        assertViewed("terms.html");
        spans[1].onClick(agreement);
        assertViewed("privacy.html");

        // The number is trimmed before saving, and the login screen finishes after opening the
        // main screen.
        assertTrue(login(" 9876543210 ").isFinishing());
        assertEquals("9876543210", pref("pref_phone"));
        assertEquals("true", pref("pref_logged_in"));
        assertOpened(MainActivity.class);
    }

    @Test
    public void subscribeLanguageMessageLinksAndContinueWithCheckedChips() {
        // Choosing Hindi stores "hi" and checks the Hindi button; choosing English then unchecks
        // it.
        SubscribeActivity a = click(Robolectric.setupActivity(SubscribeActivity.class), R.id.btnHindi);
        assertEquals("hi", pref("pref_tts_language"));
        assertTrue(a.binding.btnHindi.isChecked());
        assertFalse(click(a, R.id.btnEnglish).binding.btnHindi.isChecked());

        // Restore only shows a toast.
        click(a, R.id.btnRestore);
        assertEquals("Restoring purchases will be available with Google Play billing.", getTextOfLatestToast());
        click(a, R.id.tvTerms);
        assertViewed("terms.html");
        click(a, R.id.tvPrivacy);
        assertViewed("privacy.html");
        // The links and restore do not mark the user as subscribed.
        assertEquals("null", pref("pref_subscribed"));

        ((Chip) a.binding.chipGroup.getChildAt(1)).setChecked(true);
        ((Chip) a.binding.chipGroup.getChildAt(4)).setChecked(true);
        // The checked chips at indexes 1 and 4 are saved in chip order, joined by a comma with no
        // space: "Google Pay,Amazon Pay".
        click(a, R.id.btnContinue);
        assertEquals("Google Pay,Amazon Pay", pref("pref_payment_apps_used"));
        assertEquals("true", pref("pref_subscribed"));
        assertOpened(MainActivity.class);
    }

    private static OnboardingActivity onboarding() {
        OnboardingActivity a = Robolectric.setupActivity(OnboardingActivity.class);
        // Marks the shared engine as ready so the voice test records its spoken text.
        shadowOf(SpeechManager.Companion.getInstance(a).tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return a;
    }

    private static String sample(OnboardingActivity a) {
        click(a, R.id.btnTestVoice);
        return shadowOf(SpeechManager.Companion.getInstance(a).tts).getLastSpokenText();
    }

    @Test
    public void onboardingLanguageOffersMissingVoiceElseSetsTheTemplateTheSampleSpeaks() {
        // No Hindi voice is available yet, so a dialog offers to install one; its positive button
        // starts the voice-data install.
        click(onboarding(), R.id.btnHindi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, next().getAction());

        // Once Hindi for India is available, choosing Hindi saves a template with {app} and
        // {amount} placeholders, and the sample fills them with PhonePe and 500.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        OnboardingActivity a = click(onboarding(), R.id.btnHindi);
        assertEquals("{app} पर {amount} रुपये प्राप्त हुए।", pref("pref_announcement_template"));
        assertEquals("PhonePe पर 500 रुपये प्राप्त हुए।", sample(a));
        // Switching to English brings back the English announcement.
        assertEquals("₹500 received on PhonePe", sample(click(a, R.id.btnEnglish)));
    }

    @Test
    public void onboardingSettingsButtonsWithFallbacksAndBrand() {
        // A Redmi manufacturer is shown as the Xiaomi / Redmi / POCO brand group.
        ShadowBuild.setManufacturer("Redmi");
        OnboardingActivity a = onboarding();
        assertEquals("Your phone: Xiaomi / Redmi / POCO", ((TextView) a.findViewById(R.id.tvOemBrand)).getText().toString());
        click(a, R.id.btnNotificationAccess);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());
        click(a, R.id.btnBackground);
        // The background button opens settings with a package: URI for this app.
        assertEquals("package:" + a.getPackageName(), next().getDataString());

        // With activity checking on, neither settings intent resolves, so both buttons fall back
        // to toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(a, R.id.btnNotificationAccess);
        assertEquals("Open Settings and search for \"Notification access\"", getTextOfLatestToast());
        click(a, R.id.btnBackground);
        assertEquals("Open Settings → Apps → HisabBox", getTextOfLatestToast());
    }

    // A gate closes MainActivity in onCreate, before it has a screen.
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @Test
    public void firstRunPassesTheThreeGatesToTheMainScreen() {
        // The first create sends the user to login; a successful login opens MainActivity again.
        main();
        assertOpened(LoginActivity.class);
        login("9876543210");
        assertOpened(MainActivity.class);
        // Logged in but not subscribed, so the next gate is subscription, and Continue passes it
        // even with no chip checked.
        main();
        assertOpened(SubscribeActivity.class);
        click(Robolectric.setupActivity(SubscribeActivity.class), R.id.btnContinue);
        assertOpened(MainActivity.class);
        // The last gate is onboarding; after its Continue, a full setup of MainActivity no longer
        // finishes.
        main();
        assertOpened(OnboardingActivity.class);
        click(onboarding(), R.id.btnContinue);
        assertOpened(MainActivity.class);
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());
    }
}
