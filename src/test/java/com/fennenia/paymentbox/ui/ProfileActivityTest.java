package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.actions.DialogClickListener;
import app.actions.ProfileOptionsListener;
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

// ProfileClickListener, which opens the profile's dialogs, is still on the leave-out list: these
// tests hand its listeners what it would.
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

    static AlertDialog tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // The dialog's two text fields get name and upi, then Save.
    static void save(AlertDialog d, String name, String upi) {
        ViewGroup fields = (ViewGroup) ((EditText) d.getWindow().getDecorView().findFocus()).getParent();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(upi);
        press(d);
    }

    static void press(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(profile).getNextStartedActivity();
    }

    private void option(int mode, int which) {
        new ProfileOptionsListener(profile, mode).onClick(new Dialog(profile), which);
    }

    private void shopDetails(String name, String upi) {
        EditText n = new EditText(profile), u = new EditText(profile);
        n.setText(name);
        u.setText(upi);
        new DialogClickListener(prefs, n, u, profile, 1).onClick(null, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void shopDetailsSaveOrDefaults() {
        assertEquals("Phone: 98765", text(R.id.tvPhone));
        shopDetails(" Ravi Stores ", "ravi@ybl");
        assertEquals("Ravi Stores", prefs.getString("pref_standee_shop_name", null));
        assertEquals("UPI ID: ravi@ybl", text(R.id.tvUpiId));
        shopDetails(" ", "");
        assertEquals("My Store", text(R.id.tvShopName));
        assertEquals("merchant@upi", prefs.getString("pref_standee_upi_id", null));
    }

    @Test
    public void languageSavesSpeaksAndOffersMissingVoice() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        shadowOf(speech().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String[] codes = {"hi", "mr"}, templates = {"{app} पर {amount} रुपये", "{app} वर {amount} रुपये"};
        Dialog list = new Dialog(profile);
        list.show();
        new DialogClickListener(prefs, codes, templates, profile, 0).onClick(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("pref_language_chosen", false));
        assertEquals("PhonePe पर 500 रुपये", spoken());
        assertEquals("Announcement language: Hindi", text(R.id.tvLanguage));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        new DialogClickListener(prefs, codes, templates, profile, 0).onClick(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{app} वर {amount} रुपये", prefs.getString("pref_announcement_template", null));
        press((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, next().getAction());
    }

    @Test
    public void logOutAndDeleteData() {
        option(1, -1);
        assertFalse(prefs.getBoolean("pref_logged_in", true) || prefs.getBoolean("pref_subscribed", true) || prefs.contains("pref_phone"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        option(2, -1);
        assertTrue(shadowOf(profile.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    @Test
    public void supportChatEmailOrToastAndTheBottomBar() {
        option(0, 0);
        assertTrue(next().getDataString().startsWith("https://wa.me/910000000000?text=Hi%2C"));
        option(0, 1);
        assertEquals("mailto:support@helpdesk.example", next().getDataString());
        profile.findViewById(R.id.navCounter).performClick();
        assertEquals(StandeeActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(profile.getApplication()).checkActivities(true);
        option(0, 1);
        assertEquals("Email us at support@helpdesk.example", ShadowToast.getTextOfLatestToast());
        option(0, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No app found to open https://wa.me/"));
    }
}
