/*
 * Runs the onboarding steps: the six buttons go to OnboardingClickListener by index, and the
 * detected phone brand is shown. applyLanguage saves the chosen language with its default
 * announcement, makes SpeechManager reload them, and offers a voice install when the engine falls
 * back. continueOnboarding sets the completion flag and then hands on to Gates.proceed.
 */
package com.fennenia.paymentbox.ui;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.actions.ConfirmDialogListener;
import app.actions.OemBrand;
import app.actions.OnboardingClickListener;
import app.notifications.SpeechManager;
import in.fennenia.paymentbox.R;
import util.Gates;

/**
 * The last gate: the spoken language, a sample announcement, the notification-access and
 * background-running settings, then continue.
 */
public final class OnboardingActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // In OnboardingClickListener's kind order 0..5.
        int[] buttons = {R.id.btnEnglish, R.id.btnHindi, R.id.btnTestVoice, R.id.btnNotificationAccess,
                R.id.btnBackground, R.id.btnContinue};
        // The listener's kind is the button's index in the array above, so reordering the array
        // changes what each button does.
        for (int kind = 0; kind < buttons.length; kind++) {
            findViewById(buttons[kind]).setOnClickListener(new OnboardingClickListener(this, kind));
        }
        ((TextView) findViewById(R.id.tvOemBrand)).setText("Your phone: " + brandOf(Build.MANUFACTURER).label);
    }

    // The brand group whose label names the manufacturer, else OTHER.
    static OemBrand brandOf(String manufacturer) {
        // Brands are tried in declaration order and the first match wins. A label "A / B" matches
        // the manufacturer "b" regardless of case. A null manufacturer matches nothing and falls
        // through.
        for (OemBrand brand : OemBrand.values()) {
            for (String name : brand.label.split(" / ")) {
                if (name.equalsIgnoreCase(manufacturer)) {
                    return brand;
                }
            }
        }
        return OemBrand.OTHER;
    }

    public final void applyLanguage(String code) {
        // The chosen language's default announcement, as the settings screen sets it.
        String template = "hi".equals(code) ? "{app} पर {amount} रुपये प्राप्त हुए।" : "₹{amount} received on {app}";
        // The language and its template are saved in one edit so they always change together. Only
        // "hi" selects the Hindi template, and every other code gets the English one.
        getSharedPreferences("app_settings", 0).edit()
                .putString("pref_tts_language", code)
                .putString("pref_announcement_template", template)
                .apply();
        SpeechManager speechManager = SpeechManager.Companion.getInstance(getApplicationContext());
        speechManager.applyLanguage();
        // This is checked after applyLanguage, so it reflects the language just saved. When no
        // fallback happens, nothing more is shown.
        if (speechManager.isLanguageFallback()) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Voice not installed")
                    .setMessage("This phone doesn't have a voice for that language yet, so alerts will be spoken in English for now.\n\nTap Install voice, choose the language and download it.")
                    .setPositiveButton("Install voice", new ConfirmDialogListener(speechManager, this, 0))
                    .setNegativeButton("Later", null)
                    .show();
        }
    }

    public final void continueOnboarding() {
        // The flag goes into memory before Gates.proceed runs, so the next gate check already sees
        // onboarding as complete.
        getSharedPreferences("app_settings", 0).edit().putBoolean("onboarding_complete", true).apply();
        Gates.proceed(this);
    }
}
