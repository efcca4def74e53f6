package com.fennenia.paymentbox.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.actions.ProfileClickListener;
import app.actions.Screen;
import app.data.Navigator;
import in.fennenia.paymentbox.R;

/**
 * The shop's profile: its saved details, rows for the dialogs, links and screens that
 * ProfileClickListener opens, and the bottom bar.
 */
public final class ProfileActivity extends AppCompatActivity {

    // The rows in the order of ProfileClickListener's kinds; the last is its default, privacy.
    private static final int[] ROWS = {R.id.rowShopDetails, R.id.rowTerms, R.id.rowRefund, R.id.rowHelp,
            R.id.rowDeleteData, R.id.rowLogout, R.id.btnHome, R.id.rowHistory, R.id.rowStandee, R.id.rowSettings,
            R.id.rowSubscription, R.id.rowLanguage, R.id.rowVoiceSettings, R.id.rowPrivacy};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        for (int i = 0; i < ROWS.length; i++) {
            findViewById(ROWS[i]).setOnClickListener(new ProfileClickListener(this, i));
        }
        Navigator.bindBottomBar(this, Screen.PROFILE);
    }

    /**
     * Shows the saved shop details and announcement language. Public: the profile's dialogs call
     * it after saving to refresh what shows.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("app_settings", 0);
        ((TextView) findViewById(R.id.tvShopName)).setText(prefs.getString("pref_standee_shop_name", "My Store"));
        ((TextView) findViewById(R.id.tvUpiId)).setText("UPI ID: " + prefs.getString("pref_standee_upi_id", "merchant@upi"));
        ((TextView) findViewById(R.id.tvPhone)).setText("Phone: " + prefs.getString("pref_phone", ""));
        String language = new Locale(prefs.getString("pref_tts_language", "en")).getDisplayLanguage(Locale.ENGLISH);
        ((TextView) findViewById(R.id.tvLanguage)).setText("Announcement language: " + language);
    }

    // Opens a web link; when no app can open it, says so.
    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open " + url, Toast.LENGTH_SHORT).show();
        }
    }
}
