/*
 * Main screen of the payment app, shown only once the user is logged in, subscribed and has
 * finished onboarding; otherwise onCreate redirects to the first unmet step and closes itself. On
 * the normal path it binds the layout views, opens the transaction repository and wires every
 * button to a click listener. It then launches coroutines in the activity's lifecycle scope, three
 * of which collect stats from local midnight on. onResume and onPause pair up the
 * transaction-update receiver and the ad view, and onResume also re-checks notification listener
 * access. The SpeechManager share callback is set in onCreate and cleared in onDestroy.
 */
package com.fennenia.paymentbox.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.TransactionEntity;
import com.fennenia.paymentbox.notification.PaymentNotificationListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.appcompat.app.AppCompatActivity;

import in.fennenia.paymentbox.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.data.AppUtils;
import app.data.TransactionRepository;

import com.fennenia.paymentbox.databinding.ActivityMainBinding;


import kotlin.jvm.internal.Intrinsics;

import app.notifications.SpeechManager;

import app.actions.MainClickListener;
import app.actions.CurrentTabClickListener;
import app.actions.InsightsCoroutine;
import app.actions.TodayStatsCollector;
import app.actions.TransactionAdapter;
import app.actions.TransactionUpdatedReceiver;

import callbacks.ListenerHolder;

import kotlin.text.StringsKt;

public final class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    public TransactionRepository repository;
    /**
     * Built when the activity object is constructed, so it already exists when onCreate attaches
     * it to the RecyclerView.
     */
    public final TransactionAdapter transactionAdapter = new TransactionAdapter();
    /**
     * Read and cleared only in showShareSummary, so a share prompt appears at most once for each
     * time this flag is set to true.
     */
    public boolean replayPending;
    public TransactionEntity lastTransaction;
    /**
     * Holds this activity, and only receives broadcasts between onResume and onPause, when it is
     * registered.
     */
    public final TransactionUpdatedReceiver transactionReceiver = new TransactionUpdatedReceiver(this);

    /**
     * Uses the default time zone and keeps today's date while zeroing the clock fields, so
     * 15:42:10.500 becomes 00:00:00.000 of the same day.
     */
    public static long todayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The one amount format of every screen: whole amounts without decimals (250.0 gives "250"),
     * others with two, a dot as the separator whatever the device locale (250.5 gives "250.50").
     */
    public static String formatAmount(double amount) {
        // Negative whole amounts pass too, since -3.0 % 1.0 is -0.0, which equals 0.0, so -3.0
        // gives "-3".
        if (amount % 1.0d == 0.0d) {
            return String.valueOf((long) amount);
        }
        return String.format(Locale.US, "%.2f", amount);
    }

    // Looks up a required child view, failing with the resource name if it is missing.
    private static <T extends View> T requireView(View root, int id) {
        // T is inferred from the assignment at each call site, so a view of the wrong class there
        // throws ClassCastException rather than this NullPointerException.
        T found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class target;
        // The gates are checked in order and the first unmet one wins; for example, a logged-in
        // user who is not subscribed goes to SubscribeActivity even when onboarding is also
        // incomplete.
        if (!getSharedPreferences("app_settings", 0).getBoolean("pref_logged_in", false)) {
            target = LoginActivity.class;
        } else if (!getSharedPreferences("app_settings", 0).getBoolean("pref_subscribed", false)) {
            target = SubscribeActivity.class;
        } else if (!getSharedPreferences("app_settings", 0).getBoolean("onboarding_complete", false)) {
            target = OnboardingActivity.class;
        } else {
            target = null;
        }

        if (target != null) {
            startActivity(new Intent(this, target));
            // Finishing keeps Back from returning to this screen, and the return skips all setup,
            // so binding stays null and onDestroy must tolerate that.
            finish();
            return;
        }

        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        AdView adView = requireView(root, R.id.adView);
        TextView btnDailyAudioBriefing = requireView(root, R.id.btnDailyAudioBriefing);
        MaterialButton btnGenerateInsights = requireView(root, R.id.btnGenerateInsights);
        MaterialButton btnGrantPermission = requireView(root, R.id.btnGrantPermission);
        LinearLayout btnHistory = requireView(root, R.id.btnHistory);
        MaterialButton btnReplayLast = requireView(root, R.id.btnReplayLast);
        LinearLayout btnSettings = requireView(root, R.id.btnSettings);
        MaterialCardView btnRentaNor = requireView(root, R.id.btnRentaNor);
        MaterialCardView btnTestSpeech = requireView(root, R.id.btnTestSpeech);
        TextView btnViewAll = requireView(root, R.id.btnViewAll);
        MaterialCardView cardLastAnnounced = requireView(root, R.id.cardLastAnnounced);
        MaterialCardView cardLaunchStandee = requireView(root, R.id.cardLaunchStandee);
        MaterialCardView cardPermissionWarning = requireView(root, R.id.cardPermissionWarning);
        FloatingActionButton fabAssistant = requireView(root, R.id.fabAssistant);
        LinearLayout navCounter = requireView(root, R.id.navCounter);
        LinearLayout navHome = requireView(root, R.id.navHome);
        LinearLayout navProfile = requireView(root, R.id.navProfile);
        ProgressBar progressInsights = requireView(root, R.id.progressInsights);
        RecyclerView rvRecentTransactions = requireView(root, R.id.rvRecentTransactions);
        TextView tvAiInsights = requireView(root, R.id.tvAiInsights);
        TextView tvEmptyState = requireView(root, R.id.tvEmptyState);
        TextView tvLargestPayment = requireView(root, R.id.tvLargestPayment);
        TextView tvLastAnnounced = requireView(root, R.id.tvLastAnnounced);
        TextView tvLastAnnouncedMeta = requireView(root, R.id.tvLastAnnouncedMeta);
        TextView tvTotalCollection = requireView(root, R.id.tvTotalCollection);
        TextView tvTransactionCount = requireView(root, R.id.tvTransactionCount);

        // The layout's root must be a CoordinatorLayout, or this cast throws.
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        this.binding = new ActivityMainBinding(rootLayout, adView, btnDailyAudioBriefing, btnGenerateInsights,
                btnGrantPermission, btnHistory, btnReplayLast, btnSettings, btnRentaNor, btnTestSpeech,
                btnViewAll, cardLastAnnounced, cardLaunchStandee, cardPermissionWarning, fabAssistant,
                navCounter, navHome, navProfile, progressInsights, rvRecentTransactions, tvAiInsights,
                tvEmptyState, tvLargestPayment, tvLastAnnounced, tvLastAnnouncedMeta, tvTotalCollection,
                tvTransactionCount);
        setContentView(rootLayout);
        ActivityMainBinding b = this.binding;

        // Android 13+ requires the runtime POST_NOTIFICATIONS permission.
        if (Build.VERSION.SDK_INT >= 33) {
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // The request does not block; the rest of setup runs whether or not the user
                // grants it.
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1001);
            }
        }

        AppUtils.initialize(this);

        AppDatabase db = AppDatabase.Companion.getDatabase(
                getApplicationContext(), LifecycleOwnerKt.getLifecycleScope(this));
        this.repository = new TransactionRepository(db.transactionDao(), db.supportedAppDao());

        // A RecyclerView lays out no items until it has a layout manager, so this must come before
        // items can show.
        b.rvRecentTransactions.setLayoutManager(new LinearLayoutManager(this));
        b.rvRecentTransactions.setAdapter(this.transactionAdapter);

        // The integer passed with the activity selects which action each listener runs; the views
        // use distinct values, and reusing one would send two views to the same action.
        b.btnGrantPermission.setOnClickListener(new MainClickListener(this, 0));
        b.cardLaunchStandee.setOnClickListener(new MainClickListener(this, 8));
        b.btnSettings.setOnClickListener(new MainClickListener(this, 9));
        b.btnRentaNor.setOnClickListener(new MainClickListener(this, 10));
        b.btnHistory.setOnClickListener(new MainClickListener(this, 11));
        b.btnViewAll.setOnClickListener(new MainClickListener(this, 12));
        b.btnTestSpeech.setOnClickListener(new MainClickListener(this, 1));
        b.navProfile.setOnClickListener(new MainClickListener(this, 2));
        b.navCounter.setOnClickListener(new MainClickListener(this, 3));
        b.navHome.setOnClickListener(new CurrentTabClickListener(0));
        b.btnReplayLast.setOnClickListener(new MainClickListener(this, 4));
        b.fabAssistant.setOnClickListener(new MainClickListener(this, 5));
        b.btnGenerateInsights.setOnClickListener(new MainClickListener(this, 6));
        b.btnDailyAudioBriefing.setOnClickListener(new MainClickListener(this, 7));

        // Computed once per onCreate, so the collectors keep counting from this midnight for the
        // life of the activity, even after the date changes, until it is recreated.
        final long todayStart = todayStartMillis();

        // Coroutines in the lifecycle scope are cancelled when the activity is destroyed, so none
        // of these outlive the screen.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new InsightsCoroutine(this, 1)
        );

        // Collectors for today's stats, starting at midnight.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodayStatsCollector(this, todayStart, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodayStatsCollector(this, todayStart, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodayStatsCollector(this, todayStart, 2));

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsightsCoroutine(this, 3));

        // Register this activity's share summary callback with the SpeechManager.
        Context appCtx = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appCtx, "getApplicationContext(...)");
        // The singleton holds one callback, so this assignment replaces any earlier one; it runs
        // last, after the binding it relies on has been set.
        SpeechManager.Companion.getInstance(appCtx).onShowShareSummary = new ListenerHolder(this, 27);
    }

    @Override
    public final void onDestroy() {
        ActivityMainBinding b = this.binding;
        // Binding is null when onCreate redirected and returned early, because Android then goes
        // straight to onDestroy.
        if (b != null) {
            b.adView.destroy();
        }
        super.onDestroy();
        // Clear the callback registered in onCreate.
        Context appCtx = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appCtx, "getApplicationContext(...)");
        // Cleared unconditionally, which is harmless on the redirect path, where it was never set.
        SpeechManager.Companion.getInstance(appCtx).onShowShareSummary = null;
    }

    @Override
    public final void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets the pause always finish.
        try { unregisterReceiver(transactionReceiver); } catch (Exception ignored) { }
        ActivityMainBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The action string must match the one the sending side broadcasts, or the receiver never
        // fires.
        AppUtils.registerReceiverCompat(this, transactionReceiver, new IntentFilter("com.fennenia.paymentbox.TRANSACTION_UPDATED"));
        // Listener watchdog: request a rebind if the service isn't currently running.
        if (isNotificationListenerEnabled() && !PaymentNotificationListener.isListening) {
            try {
                NotificationListenerService.requestRebind(new android.content.ComponentName(getApplicationContext(), PaymentNotificationListener.class));
            } catch (Exception e) {
                android.util.Log.w("ListenerWatchdog", "requestRebind skipped: " + e.getClass().getSimpleName());
            }
        }

        ActivityMainBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Resumes the ad that onPause paused, keeping the two calls paired.
        b.adView.resume();
        // This is re-evaluated on every resume, so the warning disappears after the user grants
        // access in Settings and comes back.
        boolean granted = isNotificationListenerEnabled();
        if (granted) {
            b = this.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.cardPermissionWarning.setVisibility(View.GONE);
        } else {
            b = this.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.cardPermissionWarning.setVisibility(View.VISIBLE);
        }
    }


    public final boolean isNotificationListenerEnabled() {
        String packageName = getPackageName();
        // The setting is a colon-separated list of flattened component names, for example
        // "com.a/.X:com.b/.Y"; a null or empty value means no listener is enabled.
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat == null || flat.length() == 0) {
            return false;
        }
        List<String> names = (List<String>) StringsKt.split(flat, new String[]{":"}, false, 0);
        for (String name : names) {
            // A malformed entry unflattens to null and is skipped, not treated as a match.
            ComponentName cn = ComponentName.unflattenFromString(name);
            // The match is by package only, so any enabled listener component from this app counts
            // as access granted.
            if (cn != null && Intrinsics.areEqual(cn.getPackageName(), packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Run by SpeechManager (ListenerHolder kind 27) on the main thread when an utterance is done.
     * After a spoken insight or daily summary (replayPending), offers the spoken text, which
     * tvAiInsights shows, for sharing.
     */
    public final void showShareSummary() {
        if (!this.replayPending) {
            return;
        }
        // Cleared before the Snackbar is built, so a second completed utterance without a new
        // request shows nothing.
        this.replayPending = false;
        // The text is captured now, so later changes to tvAiInsights do not alter what the Share
        // action sends.
        String text = this.binding.tvAiInsights.getText().toString();
        Snackbar.make(this.binding.root, "Share this summary?", Snackbar.LENGTH_LONG)
                .setAction("Share", v -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, text);
                    // A chooser lets the user pick the target app for the plain-text share each
                    // time.
                    startActivity(Intent.createChooser(send, "Share summary"));
                })
                .show();
    }
}
