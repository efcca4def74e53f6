/*
 * Fills the settings screen from the app_settings preferences and connects each control to a
 * listener that writes changes back. Spinner positions map to aiProviders and languageCodes by
 * index, so each name array given to a spinner must keep the same order as its array. The three
 * sliders share bindSlider, which seeds each one from its key and gives PrefSliderListener a type
 * number for the setting. Buttons go to SettingsSaveListener or SettingsClickListener, and a kind
 * number picks the action.
 */
package com.fennenia.paymentbox.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;
import com.google.android.material.slider.Slider;

import java.util.Arrays;

import app.actions.PrefSliderListener;
import app.actions.Screen;
import app.actions.SettingsClickListener;
import app.actions.SettingsSaveListener;
import app.actions.SpinnerSelectionListener;
import app.ai.AiProvider;
import app.ai.AiServiceManager;
import app.data.Navigator;

/**
 * AI provider and key, announcement language and template, voice volume, speed and pitch, and
 * links to the standee, supported apps, TTS and battery settings.
 */
public final class SettingsActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before anything reads it. applyAiProvider depends on it, so that method
     * must not run before onCreate.
     */
    public ActivitySettingsBinding binding;
    /** The AI providers, in the provider spinner's order. */
    public final AiProvider[] aiProviders = AiProvider.values();
    /** The languages SpeechManager speaks, in the language spinner's order. */
    public final String[] languageCodes = {"en", "hi", "mr", "es", "fr"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Navigator.bindBottomBar(this, Screen.SETTINGS);
        SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);

        // Spinner position i shows aiProviders[i]. That is why the saved provider is selected
        // below by its ordinal.
        String[] providerNames = new String[aiProviders.length];
        for (int i = 0; i < aiProviders.length; i++) {
            providerNames[i] = aiProviders[i].displayName;
        }
        AiProvider provider = AiServiceManager.getProvider(this);
        this.binding.spinnerAiProvider.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, providerNames));
        this.binding.spinnerAiProvider.setSelection(provider.ordinal());
        // Fills the key field for the current provider straight away rather than waiting for a
        // selection event.
        applyAiProvider(provider);
        this.binding.spinnerAiProvider.setOnItemSelectedListener(new SpinnerSelectionListener(this, prefs, 0));

        // Must line up one for one with languageCodes. For example, position 2, Marathi, stands
        // for "mr".
        String[] languageNames = {"English", "Hindi", "Marathi", "Spanish", "French"};
        this.binding.spinnerLanguage.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, languageNames));
        // An unknown saved code gives indexOf -1, which Math.max turns into 0, English. For
        // example, "fr" selects position 4, and "de" selects position 0.
        this.binding.spinnerLanguage.setSelection(Math.max(0, Arrays.asList(languageCodes).indexOf(prefs.getString("pref_tts_language", "en"))));
        this.binding.spinnerLanguage.setOnItemSelectedListener(new SpinnerSelectionListener(this, prefs, 1));
        // When no template is saved, the field shows the default, which contains the {amount} and
        // {app} placeholders.
        this.binding.etTemplate.setText(prefs.getString("pref_announcement_template", "₹{amount} received on {app}"));

        // Type numbers 0, 1 and 2 tell PrefSliderListener whether it handles volume, rate or
        // pitch. The key string is used only to read the starting value.
        bindSlider(this.binding.sliderVolume, prefs, "pref_tts_volume", 0);
        bindSlider(this.binding.sliderSpeed, prefs, "pref_tts_rate", 1);
        bindSlider(this.binding.sliderPitch, prefs, "pref_tts_pitch", 2);

        // The kind numbers do not follow button order: 2 is on the save-key button, 0 on test
        // connection and 1 on save template.
        this.binding.btnSaveApiKey.setOnClickListener(new SettingsSaveListener(this, prefs, 2));
        this.binding.btnTestConnection.setOnClickListener(new SettingsSaveListener(this, prefs, 0));
        this.binding.btnSaveTemplate.setOnClickListener(new SettingsSaveListener(this, prefs, 1));
        this.binding.btnBack.setOnClickListener(new SettingsClickListener(this, 0));
        this.binding.btnStandee.setOnClickListener(new SettingsClickListener(this, 1));
        this.binding.btnTestVoice.setOnClickListener(new SettingsClickListener(this, 2));
        this.binding.btnTtsSettings.setOnClickListener(new SettingsClickListener(this, 3));
        this.binding.btnSupportedApps.setOnClickListener(new SettingsClickListener(this, 4));
        this.binding.btnAbout.setOnClickListener(new SettingsClickListener(this, 5));
        this.binding.btnBatteryOptimization.setOnClickListener(new SettingsClickListener(this, 6));
    }

    /** Shows the saved value (1.0 when none) and its label, then saves each move. */
    private void bindSlider(Slider slider, SharedPreferences prefs, String key, int type) {
        PrefSliderListener listener = new PrefSliderListener(this, prefs, type);
        // When the key is absent, the slider starts at 1.0.
        slider.setValue(prefs.getFloat(key, 1.0f));
        // The listener is called once by hand with the starting value, so its label shows before
        // any move.
        listener.onSliderChange(slider, slider.getValue());
        // fromUser is dropped, so a change made in code is handled the same way as a user's drag.
        slider.addOnChangeListener((s, value, fromUser) -> listener.onSliderChange(s, value));
    }

    /** Shows the provider's saved key in the key field. */
    public final void applyAiProvider(AiProvider provider) {
        // getApiKey takes the provider, so switching provider swaps the field's text to that
        // provider's saved key.
        this.binding.etApiKey.setText(AiServiceManager.getApiKey(this, provider));
    }
}
