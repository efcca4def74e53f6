package com.fennenia.paymentbox.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;

public final class SettingsActivity extends AppCompatActivity {
    public ActivitySettingsBinding binding;
}
