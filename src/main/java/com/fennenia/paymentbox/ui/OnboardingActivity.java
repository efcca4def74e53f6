package com.fennenia.paymentbox.ui;

import androidx.appcompat.app.AppCompatActivity;

public final class OnboardingActivity extends AppCompatActivity {
}
