package com.fennenia.paymentbox.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.data.StandeeBinding;
import app.data.TransactionRepository;

public final class StandeeActivity extends AppCompatActivity {
    public TransactionRepository repository;
    public StandeeBinding binding;
}
