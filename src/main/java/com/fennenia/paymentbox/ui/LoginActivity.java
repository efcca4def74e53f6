/*
 * Shows the login screen: a phone field, a login button and an agreement line with two tappable
 * phrases. The button trims the entry. An empty entry only raises a toast. Otherwise the number
 * and a logged-in flag are written to app_settings and Gates.proceed takes over.
 */
package com.fennenia.paymentbox.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.UrlClickableSpan;
import in.fennenia.paymentbox.R;
import util.Gates;

/**
 * The first gate: a mobile number is asked for and kept as pref_phone; nothing checks it
 * elsewhere. The agreement line links to the terms and privacy pages.
 */
public final class LoginActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText etPhone = findViewById(R.id.etPhone);
        // The field is read at the moment of the tap, not when the listener is set.
        findViewById(R.id.btnLogin).setOnClickListener(v -> logIn(etPhone.getText().toString().trim()));

        String text = "By continuing you agree to the Terms of Service and Privacy Policy";
        SpannableString agreement = new SpannableString(text);
        link(agreement, text, "Terms of Service", "https://shopapp.example/terms.html");
        link(agreement, text, "Privacy Policy", "https://shopapp.example/privacy.html");
        TextView tvAgreement = findViewById(R.id.tvAgreement);
        tvAgreement.setText(agreement);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString agreement, String text, String words, String url) {
        // The phrase must occur verbatim in text, as both calls here pass it. The span covers its
        // first occurrence and is set with flags 0.
        int start = text.indexOf(words);
        agreement.setSpan(new UrlClickableSpan(this, url), start, start + words.length(), 0);
    }

    private void logIn(String phone) {
        if (phone.isEmpty()) {
            Toast.makeText(this, "Enter your mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so anything
        // Gates.proceed reads next already sees the number and the flag.
        getSharedPreferences("app_settings", 0).edit()
                .putString("pref_phone", phone)
                .putBoolean("pref_logged_in", true)
                .apply();
        Gates.proceed(this);
    }
}
