package com.fennenia.paymentbox.ui;

import androidx.appcompat.app.AppCompatActivity;

public final class RentaNorActivity extends AppCompatActivity {
    public static int DEFAULT_FLAG;

}
