/*
 * Shows a payment that has just arrived, built from the intent's extras, with Close and Repeat
 * buttons handled by PaymentReceivedClickListener. onCreate reads the extras into fields, fills
 * the amount and the from-line, builds a repository, and starts TodayTotalsLoader in the lifecycle
 * scope to load today's total. It also posts autoCloseRunnable on a main-thread Handler, and
 * onDestroy removes that same runnable.
 */
package com.fennenia.paymentbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.databinding.ActivityPaymentReceivedBinding;

import app.actions.PaymentReceivedClickListener;
import app.actions.TodayTotalsLoader;
import app.data.TransactionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows a payment that just came in (the amount, sender and app name it was opened with) and
 * today's total, and closes by itself 12 seconds after opening.
 */
public final class PaymentReceivedActivity extends AppCompatActivity {
    public ActivityPaymentReceivedBinding binding;
    public TransactionRepository repository;
    public double amount;
    public String sender;
    public String appName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One bound reference is created per instance, so the same Runnable object that is posted is
     * the one removeCallbacks matches.
     */
    public final Runnable autoCloseRunnable = this::finish;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityPaymentReceivedBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);

        Intent intent = getIntent();
        // A missing amount extra reads as 0.0 and shows as ₹0 in formatAmount's form.
        this.amount = intent.getDoubleExtra("amount", 0.0d);
        this.sender = intent.getStringExtra("sender");
        this.appName = intent.getStringExtra("appName");
        this.binding.tvReceivedAmount.setText("₹" + MainActivity.formatAmount(this.amount));
        // A null sender drops the "from …" part, as on the main screen's last-payment card.
        this.binding.tvReceivedFrom.setText((this.sender != null ? "from " + this.sender + " · " : "") + this.appName);

        AppDatabase db = AppDatabase.Companion.getDatabase(
                getApplicationContext(), LifecycleOwnerKt.getLifecycleScope(this));
        this.repository = new TransactionRepository(db.transactionDao(), db.supportedAppDao());
        // The loader runs in the lifecycle scope, so it stops if the screen closes before it
        // finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new TodayTotalsLoader(0, this));

        this.binding.btnClose.setOnClickListener(new PaymentReceivedClickListener(this, 0));
        this.binding.btnRepeat.setOnClickListener(new PaymentReceivedClickListener(this, 1));
        // The delay counts from onCreate on the main looper. When it fires, finish closes the
        // screen, which then runs onDestroy like a manual close.
        this.handler.postDelayed(this.autoCloseRunnable, 12000L);
    }

    @Override
    public final void onDestroy() {
        // A screen closed by hand leaves no close pending.
        this.handler.removeCallbacks(this.autoCloseRunnable);
        super.onDestroy();
    }
}
