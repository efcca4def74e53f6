package com.fennenia.paymentbox.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.fennenia.paymentbox.database.SupportedAppEntity;

import java.util.List;

import app.data.TransactionRepository;

public final class RentaNorActivity extends AppCompatActivity {
    public static int DEFAULT_FLAG;
    public TransactionRepository repository;

    public final void showApps(List<SupportedAppEntity> apps) {
    }
}
