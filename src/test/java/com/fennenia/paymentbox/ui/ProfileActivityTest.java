/*
 * Exercises the profile screen's rows: each row opens a dialog, a list picker or another screen.
 * The tests check saved preferences, visible labels, the spoken sample and started intents. setUp
 * resets the singletons, marks the user logged in and subscribed with a phone number, and builds
 * the activity. The tap, save and press helpers click, then idle the main looper so that dialogs
 * and their results are in place before any assert.
 */
package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import in.fennenia.paymentbox.R;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final SharedPreferences prefs = app().getSharedPreferences("app_settings", 0);
    private ProfileActivity profile;

    @Before
    public void setUp() throws Exception {
        reset();
        prefs.edit().putBoolean("pref_logged_in", true).putBoolean("pref_subscribed", true).putString("pref_phone", "98765").commit();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog shown, which is null if no dialog was ever shown.
     */
    static AlertDialog tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // The dialog's two text fields get name and upi, then Save.
    static void save(AlertDialog d, String name, String upi) {
        // The dialog's focused field is taken as the first text field; its parent holds both
        // fields as children 0 and 1.
        ViewGroup fields = (ViewGroup) ((EditText) d.getWindow().getDecorView().findFocus()).getParent();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(upi);
        press(d);
    }

    static void press(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the row's list dialog and clicks the item at that position.
     */
    private void pick(int row, int item) {
        shadowOf(tap(profile, row).getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
    private Intent next() {
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void shopDetailsSaveOrDefaults() {
        assertEquals("Phone: 98765", text(R.id.tvPhone));
        // A padded shop name is stored trimmed.
        save(tap(profile, R.id.rowShopDetails), " Ravi Stores ", "ravi@ybl");
        assertEquals("Ravi Stores", prefs.getString("pref_standee_shop_name", null));
        assertEquals("UPI ID: ravi@ybl", text(R.id.tvUpiId));
        // Blank values fall back to default shop name and UPI ID.
        save(tap(profile, R.id.rowShopDetails), " ", "");
        assertEquals("My Store", text(R.id.tvShopName));
        assertEquals("merchant@upi", prefs.getString("pref_standee_upi_id", null));
    }

    @Test
    public void languageSavesSpeaksAndOffersMissingVoice() {
        // Only Hindi is declared available to the shadow engine. Item 1 (Hindi) therefore saves
        // and speaks, while item 2 stores its code and raises the missing-voice prompt.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        // onInit is fired again after adding the language so the manager sees it as available.
        shadowOf(speech().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        pick(R.id.rowLanguage, 1);
        // Choosing a language writes its template and marks the choice as made; the spoken sample
        // fills that template with a sample app and amount, and the dialog closes.
        assertEquals("{app} पर {amount} रुपये प्राप्त हुए।", prefs.getString("pref_announcement_template", null));
        assertTrue(prefs.getBoolean("pref_language_chosen", false));
        assertEquals("PhonePe पर 500 रुपये प्राप्त हुए।", spoken());
        assertEquals("Announcement language: Hindi", text(R.id.tvLanguage));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pick(R.id.rowLanguage, 2);
        assertEquals("mr", prefs.getString("pref_tts_language", null));
        // The latest dialog is now the missing-voice prompt, and its positive button launches the
        // TTS data installer.
        press((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, next().getAction());
    }

    @Test
    public void logOutAndDeleteData() {
        press(tap(profile, R.id.rowLogout));
        // Logging out clears login, subscription and phone, then opens login.
        assertFalse(prefs.getBoolean("pref_logged_in", true) || prefs.getBoolean("pref_subscribed", true) || prefs.contains("pref_phone"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        press(tap(profile, R.id.rowDeleteData));
        // Delete data clears the app's user data through ActivityManager.
        assertTrue(shadowOf(profile.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    @Test
    public void supportChatEmailOrToast() {
        // Help item 0 opens a chat link with prefilled text, and item 1 opens an email link.
        pick(R.id.rowHelp, 0);
        assertTrue(next().getDataString().startsWith("https://wa.me/910000000000?text=Hi%2C"));
        pick(R.id.rowHelp, 1);
        assertEquals("mailto:support@helpdesk.example", next().getDataString());
        // With checkActivities on, Robolectric rejects intents that no activity resolves, so the
        // email choice falls back to a toast showing the address.
        shadowOf(profile.getApplication()).checkActivities(true);
        pick(R.id.rowHelp, 1);
        assertEquals("Email us at support@helpdesk.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkAndNavigationRows() {
        // Each row's intent URI must contain its expected text: a page suffix for links, the store
        // page for subscriptions, the class name for screens.
        String site = ".example/";
        int[] rows = {R.id.rowTerms, R.id.rowRefund, R.id.rowPrivacy, R.id.rowSubscription, R.id.rowHistory, R.id.rowStandee,
                R.id.rowSettings, R.id.rowVoiceSettings, R.id.navCounter, R.id.btnHome};
        String[] opens = {site + "terms.html", site + "refund.html", site + "privacy.html",
                "https://play.google.com/store/account/subscriptions?package=" + profile.getPackageName(), ".HistoryActivity",
                ".StandeeActivity", ".SettingsActivity", ".SettingsActivity", ".StandeeActivity", ".MainActivity"};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertTrue(opens[i], next().toUri(0).contains(opens[i]));
        }
        // One of the navigation clicks in the loop has finished the profile screen.
        assertTrue(profile.isFinishing());
        // With unresolvable intents rejected, opening a link shows a toast naming the URL instead.
        shadowOf(profile.getApplication()).checkActivities(true);
        profile.findViewById(R.id.rowTerms).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("No app found to open https://") && toast.endsWith(site + "terms.html"));
    }
}
