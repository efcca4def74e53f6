/*
 * Builds the supported-apps screen. onCreate opens the app database, wraps its transaction and
 * supported-app DAOs in a repository, and sets up a vertical list. The list's adapter sends row
 * toggles and deletes to two handlers, and each handler is given this activity. A coroutine on the
 * lifecycle scope then runs for as long as the screen does. showApps replaces the list the adapter
 * shows, and it relies on onCreate having already assigned adapter.
 */
package com.fennenia.paymentbox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.SupportedAppEntity;

import in.fennenia.paymentbox.R;

import java.util.List;

import app.actions.AppDeleteHandler;
import app.actions.AppToggleHandler;
import app.actions.RentaNorAdapter;
import app.actions.RentaNorClickListener;
import app.data.TransactionRepository;
import app.rentanor.AsyncTaskCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The payment apps whose notifications are announced: switch each on or off, add or delete custom ones. */
public final class RentaNorActivity extends AppCompatActivity {
    public TransactionRepository repository;
    public RentaNorAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renta_nor);
        AppDatabase db = AppDatabase.Companion.getDatabase(getApplicationContext(), LifecycleOwnerKt.getLifecycleScope(this));
        this.repository = new TransactionRepository(db.transactionDao(), db.supportedAppDao());
        // The toggle handler and the delete handler both receive this activity, which lets them
        // reach its public repository and adapter fields.
        this.adapter = new RentaNorAdapter(new AppToggleHandler(this), new AppDeleteHandler(this));
        RecyclerView list = findViewById(R.id.rvSupportedApps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
        // One listener class serves both buttons. Its second argument picks the action: 0 for the
        // add button, 1 for back.
        findViewById(R.id.btnAddApp).setOnClickListener(new RentaNorClickListener(this, 0));
        findViewById(R.id.btnBack).setOnClickListener(new RentaNorClickListener(this, 1));
        // Keeps the list in step with the stored apps while the screen lives. The body returns
        // Any?, so Java takes it as a raw Function2.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new AsyncTaskCoroutine(this, null, 3));
    }

    /**
     * adapter is set only in onCreate, so this must not be called before onCreate has run.
     */
    public final void showApps(List<SupportedAppEntity> apps) {
        this.adapter.submitList(apps);
    }
}
