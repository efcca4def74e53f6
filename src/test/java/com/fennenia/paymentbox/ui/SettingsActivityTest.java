/*
 * Checks the settings screen's fields, buttons and saved preferences under Robolectric. setUp
 * clears only the speech manager singleton. Each test writes its starting preferences before
 * open() builds the activity, because the screen shows the saved values once it is set up. Tests
 * then drive views and inspect preferences, toasts, dialogs and intents started on the
 * application. A test that needs a ready engine calls speech() before open(); clickOpens clicks,
 * idles and returns the next started intent.
 */
package com.fennenia.paymentbox.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.notifications.SpeechManager;
import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;

import in.fennenia.paymentbox.R;
import java.lang.reflect.Field;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;
    private SharedPreferences prefs;
    private SettingsActivity activity;
    private ActivitySettingsBinding b;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Only the speech singleton is reset here; these tests never touch the database.
        Field instance = SpeechManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds the activity through setup() and idles once, so work posted during startup has run
     * before any assert.
     */
    private void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        b = activity.binding;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null if the click started nothing.
     */
    private Intent clickOpens(TextView button) {
        button.performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fires the shadow engine's init callback with SUCCESS, since the shadow does not report
     * readiness by itself.
     */
    private SpeechManager speech() {
        SpeechManager speech = SpeechManager.Companion.getInstance(app);
        shadowOf(speech.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return speech;
    }

    @Test
    public void opensWithSavedValues() {
        prefs.edit().putString("pref_ai_provider", "GROQ").putString("pref_api_key_groq", "g-key")
                .putString("pref_tts_language", "mr").putString("pref_announcement_template", "{amount} on {app}")
                .putFloat("pref_tts_volume", 0.5f).commit();
        open();
        // The saved provider sits at spinner position 3 and the saved language at position 2; a
        // volume of 0.5 is shown as 50%.
        assertEquals(3, b.spinnerAiProvider.getSelectedItemPosition());
        assertEquals("g-key", text(b.etApiKey));
        assertEquals(2, b.spinnerLanguage.getSelectedItemPosition());
        assertEquals("{amount} on {app}", text(b.etTemplate));
        assertEquals("Volume: 50%", text(b.tvVolumeValue));
    }

    @Test
    public void providerAndKeyAreSavedPerProvider() {
        prefs.edit().putString("pref_api_key_openai", "o-key").commit();
        open();
        // With no provider saved, the trimmed key goes to the first provider, under both its
        // provider key and a second key.
        b.etApiKey.setText(" k1 ");
        b.btnSaveApiKey.performClick();
        assertEquals("k1", prefs.getString("pref_api_key_nvidia_nim", null));
        assertEquals("k1", prefs.getString("pref_nvidia_api_key", null));
        assertEquals("NVIDIA NIM (LLaMA 3.1) key saved!", toast());

        // Position 2 selects another provider. Switching loads that provider's saved key into the
        // field, and saving then writes only that provider's key.
        b.spinnerAiProvider.setSelection(2);
        idle();
        assertEquals("OPENAI", prefs.getString("pref_ai_provider", null));
        assertEquals("o-key", text(b.etApiKey));
        b.etApiKey.setText("k2");
        b.btnSaveApiKey.performClick();
        assertEquals("k2", prefs.getString("pref_api_key_openai", null));
        assertEquals("k1", prefs.getString("pref_nvidia_api_key", null));
    }

    @Test
    public void connectionTestAgainstLocalServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Queued replies are served in order: the first test gets a 200 whose content the toast
        // echoes, the second a 500.
        server.enqueue(new MockResponse().setBody("{\"choices\":[{\"message\":{\"content\":\"pong\"}}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        prefs.edit().putString("pref_ai_base_url", server.url("/").toString()).commit();
        open();
        // With the key field empty no request is sent, which leaves the first reply for the next
        // click.
        b.btnTestConnection.performClick();
        assertEquals("Please enter an API key first", toast());

        b.etApiKey.setText("k1");
        b.btnTestConnection.performClick();
        awaitButton();
        assertEquals("Connected successfully: pong", toast());
        // The entered key is sent as a bearer token.
        assertEquals("Bearer k1", server.takeRequest().getHeader("Authorization"));

        b.btnTestConnection.performClick();
        awaitButton();
        assertEquals("Connection failed. Please check API Key.", toast());
        server.shutdown();
    }

    /**
     * The button is disabled while a request is in flight, so polling until it is enabled again
     * waits for the result toast, for up to 5 s.
     */
    private void awaitButton() throws InterruptedException {
        for (int i = 0; i < 100 && !b.btnTestConnection.isEnabled(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(b.btnTestConnection.isEnabled());
    }

    @Test
    public void templateNeedsAmountAndApp() {
        open();
        // Blank text is rejected as empty. Text without both placeholders is rejected and nothing
        // is stored. Valid text is trimmed before it is saved.
        b.etTemplate.setText("  ");
        b.btnSaveTemplate.performClick();
        assertEquals("Template cannot be empty", toast());
        b.etTemplate.setText("Got {amount}");
        b.btnSaveTemplate.performClick();
        assertEquals("Template must contain {amount} and {app} tags", toast());
        assertNull(prefs.getString("pref_announcement_template", null));
        b.etTemplate.setText(" Got {amount} on {app} ");
        b.btnSaveTemplate.performClick();
        assertEquals("Template saved successfully", toast());
        assertEquals("Got {amount} on {app}", prefs.getString("pref_announcement_template", null));
    }

    @Test
    public void languageWritesItsTemplateAndOffersMissingVoice() {
        // speech() runs before open() so the screen sees a ready engine, and Spanish is then
        // declared available.
        speech();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
        open();
        // Position 3 is Spanish, which is available: its code and template are saved and no dialog
        // appears.
        b.spinnerLanguage.setSelection(3);
        idle();
        assertEquals("es", prefs.getString("pref_tts_language", null));
        assertEquals("Recibido {amount} pesos en {app}", prefs.getString("pref_announcement_template", null));
        assertNull(ShadowDialog.getLatestDialog());

        // Position 1 has no available voice, so a dialog offers the installer through its positive
        // button.
        b.spinnerLanguage.setSelection(1);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(android.R.id.message)).startsWith("This phone"));
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, clickOpens(dialog.getButton(Dialog.BUTTON_POSITIVE)).getAction());
    }

    @Test
    public void slidersSaveValueAndLabel() {
        open();
        // Each slider writes its value at once and updates its label: volume as a percentage,
        // speed and pitch as multipliers with one decimal.
        b.sliderVolume.setValue(0.3f);
        b.sliderSpeed.setValue(0.5f);
        b.sliderPitch.setValue(2.0f);
        assertEquals(0.3f, prefs.getFloat("pref_tts_volume", 0f), 0f);
        assertEquals(0.5f, prefs.getFloat("pref_tts_rate", 0f), 0f);
        assertEquals(2.0f, prefs.getFloat("pref_tts_pitch", 0f), 0f);
        assertEquals("Volume: 30%", text(b.tvVolumeValue));
        assertEquals("Speed: 0.5x", text(b.tvSpeedValue));
        assertEquals("Pitch: 2.0x", text(b.tvPitchValue));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        SpeechManager speech = speech();
        open();
        assertEquals(StandeeActivity.class.getName(), clickOpens(b.btnStandee).getComponent().getClassName());
        assertEquals(RentaNorActivity.class.getName(), clickOpens(b.btnSupportedApps).getComponent().getClassName());
        // The TTS and battery buttons start system settings actions.
        assertEquals("com.android.settings.TTS_SETTINGS", clickOpens(b.btnTtsSettings).getAction());
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", clickOpens(b.btnBatteryOptimization).getAction());

        // The test voice speaks a fixed sample.
        b.btnTestVoice.performClick();
        assertEquals("₹250 received on Google Pay", shadowOf(speech.tts).getLastSpokenText());

        b.btnAbout.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).startsWith("Version 1.0.1"));

        // Back finishes the screen, yet the bottom navigation still starts the history screen.
        b.btnBack.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HistoryActivity.class.getName(), clickOpens(activity.findViewById(R.id.navHistory)).getComponent().getClassName());
    }

    @Test
    public void missingSettingsScreensFallBack() {
        open();
        // With unresolvable intents rejected, the TTS and battery buttons fall back to toasts.
        shadowOf(app).checkActivities(true);
        b.btnTtsSettings.performClick();
        assertTrue(toast().startsWith("Could not open TTS"));
        b.btnBatteryOptimization.performClick();
        assertTrue(toast().startsWith("Could not open battery"));

        // Once the app-details settings intent resolves, the battery button opens it for this
        // package instead.
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, info);
        assertEquals(details.getData(), clickOpens(b.btnBatteryOptimization).getData());
    }
}
