/*
 * Shows the stored payments, narrowed by a search box and four period chips, with back and export
 * buttons and the bottom bar. Every change of period, and the search watcher, leads to
 * refreshList. refreshList cancels any running search job and launches HistoryExportCoroutine in
 * the lifecycle scope. showResults then filters the rows it is given by the chosen period, stores
 * them in cachedTransactions, submits them to the adapter, switches between the list and the empty
 * view, and sets the period's title, description and credit total.
 */
package com.fennenia.paymentbox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.TransactionEntity;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.actions.HistoryClickListener;
import app.actions.HistoryExportCoroutine;
import app.actions.Period;
import app.actions.Screen;
import app.actions.SearchTextWatcher;
import app.actions.TransactionAdapter;
import app.data.Navigator;
import app.data.TransactionRepository;
import in.fennenia.paymentbox.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** All stored payments, newest first, searchable and filtered by period, with CSV export. */
public final class HistoryActivity extends AppCompatActivity {
    public TransactionRepository repository;
    /** The list on show: the search results within the chosen period. */
    public List<TransactionEntity> cachedTransactions = new ArrayList<>();
    public String searchQuery = "";
    public Period period = Period.ALL;
    public final TransactionAdapter adapter = new TransactionAdapter();
    /**
     * This is the one search job still running, if any. Each refreshList replaces it.
     */
    private Job searchJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        AppDatabase db = AppDatabase.Companion.getDatabase(getApplicationContext(), LifecycleOwnerKt.getLifecycleScope(this));
        this.repository = new TransactionRepository(db.transactionDao(), db.supportedAppDao());
        RecyclerView list = findViewById(R.id.rvHistory);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
        findViewById(R.id.btnBack).setOnClickListener(new HistoryClickListener(this, 0));
        findViewById(R.id.btnExport).setOnClickListener(new HistoryClickListener(this, 1));
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new SearchTextWatcher(this));
        // Chips are matched to Period constants by ordinal. This array must follow Period's
        // declaration order and hold an id for each constant, or the lookup goes out of bounds.
        int[] chipIds = {R.id.chipToday, R.id.chipWeek, R.id.chipMonth, R.id.chipAll};
        for (Period p : Period.values()) {
            Chip chip = findViewById(chipIds[p.ordinal()]);
            chip.setText(p.label);
            // Each chip's lambda captures its own constant. Picking a chip reruns the whole search
            // rather than refiltering cachedTransactions.
            chip.setOnClickListener(v -> {
                this.period = p;
                refreshList();
            });
        }
        Navigator.bindBottomBar(this, Screen.HISTORY);
        refreshList();
    }

    /** Runs the search for the current query and period; its results replace the list on show. */
    public final void refreshList() {
        // Cancelling first leaves only the newest search running, so a slower older one cannot
        // finish after it and replace newer results.
        if (this.searchJob != null) {
            this.searchJob.cancel((CancellationException) null);
        }
        this.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new HistoryExportCoroutine(this, null, 1));
    }

    /** Keeps the rows of the chosen period, shows them (or the empty state) and the period's total received. */
    public final void showResults(List<TransactionEntity> results) {
        // A start of 0 keeps every row, which is the case when the period has no day count.
        // Otherwise the start is today's start minus that many days. For example, 7 days from the
        // 20th gives the 13th at the same time of day, and 0 gives today's start.
        long start = 0;
        if (this.period.days != null) {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(MainActivity.todayStartMillis());
            today.add(Calendar.DAY_OF_MONTH, -this.period.days);
            start = today.getTimeInMillis();
        }
        List<TransactionEntity> shown = new ArrayList<>();
        double total = 0;
        for (TransactionEntity t : results) {
            // The bound is inclusive, so a row stamped exactly at the start is shown.
            if (t.getTimestamp() >= start) {
                shown.add(t);
                // Received means credits only: debits and rows flagged as fraud are left out.
                if (!t.isDebit() && !t.isFraud()) {
                    total += t.getAmount();
                }
            }
        }
        // The filtered list replaces the stored one and the adapter's list together, so both hold
        // the same rows.
        this.cachedTransactions = shown;
        this.adapter.submitList(shown);
        // Exactly one of the list and the empty message is visible. The total can be ₹0 while rows
        // show if every shown row is a debit or flagged.
        findViewById(R.id.rvHistory).setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvHistoryEmpty).setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tvPeriodTitle)).setText(this.period.tag);
        ((TextView) findViewById(R.id.tvPeriodDescription)).setText(this.period.description);
        ((TextView) findViewById(R.id.tvPeriodTotal)).setText("₹" + MainActivity.formatAmount(total));
    }
}
