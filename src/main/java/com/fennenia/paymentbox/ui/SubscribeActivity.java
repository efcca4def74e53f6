/*
 * Shows the language choice and connects this screen's buttons and links to
 * SubscribeClickListener, whose kind number picks the action. The language is read from and
 * written to pref_tts_language in app_settings. markLanguage keeps the two toggle buttons matching
 * the saved language.
 */
package com.fennenia.paymentbox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.SubscribeClickListener;
import com.fennenia.paymentbox.databinding.ActivitySubscribeBinding;

/**
 * The second gate: the spoken language, the payment apps in use, and continue (SubscribeClickListener
 * kind 2), which marks the user subscribed.
 */
public final class SubscribeActivity extends AppCompatActivity {
    public ActivitySubscribeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySubscribeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        markLanguage(getSharedPreferences("app_settings", 0).getString("pref_tts_language", "en"));

        this.binding.btnHindi.setOnClickListener(new SubscribeClickListener(this, 0));
        this.binding.btnEnglish.setOnClickListener(new SubscribeClickListener(this, 1));
        this.binding.btnContinue.setOnClickListener(new SubscribeClickListener(this, 2));
        this.binding.btnRestore.setOnClickListener(new SubscribeClickListener(this, 3));
        this.binding.tvTerms.setOnClickListener(new SubscribeClickListener(this, 4));
        this.binding.tvPrivacy.setOnClickListener(new SubscribeClickListener(this, 5));
    }

    /**
     * Saves with apply, which writes to disk in the background, then updates the buttons directly
     * from code instead of rereading the preference.
     */
    public final void setLanguage(String code) {
        getSharedPreferences("app_settings", 0).edit().putString("pref_tts_language", code).apply();
        markLanguage(code);
    }

    private void markLanguage(String code) {
        // Any code other than "hi" or "en", such as "mr" chosen in settings, leaves both buttons
        // unchecked.
        this.binding.btnHindi.setChecked("hi".equals(code));
        this.binding.btnEnglish.setChecked("en".equals(code));
    }
}
