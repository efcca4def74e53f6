/*
 * Holds the views of activity_main in public final fields, each set once by the constructor. The
 * constructor does no lookup itself: the caller finds each view and passes it in. The fields cover
 * the main screen's cards, buttons, figure texts, recent-transactions list, banner ad and three
 * bottom bar items.
 */
package com.fennenia.paymentbox.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of activity_main that MainActivity looks up, one field per view id, in the order
 * MainActivity passes them.
 */
public final class ActivityMainBinding {
    /**
     * The root is a CoordinatorLayout, unlike the LinearLayout roots of the assistant and
     * payment-received bindings.
     */
    public final CoordinatorLayout root;
    public final AdView adView;
    /**
     * btnDailyAudioBriefing and btnViewAll are TextViews, not Button widgets, despite their names.
     */
    public final TextView btnDailyAudioBriefing;
    public final MaterialButton btnGenerateInsights;
    public final MaterialButton btnGrantPermission;
    /**
     * btnHistory and btnSettings are LinearLayouts, and btnRentaNor and btnTestSpeech are cards,
     * so these click targets are plain layouts rather than buttons.
     */
    public final LinearLayout btnHistory;
    public final MaterialButton btnReplayLast;
    public final LinearLayout btnSettings;
    public final MaterialCardView btnRentaNor;
    public final MaterialCardView btnTestSpeech;
    public final TextView btnViewAll;
    public final MaterialCardView cardLastAnnounced;
    public final MaterialCardView cardLaunchStandee;
    public final MaterialCardView cardPermissionWarning;
    public final FloatingActionButton fabAssistant;
    /**
     * Only three bottom bar items are held here: home, counter and profile.
     */
    public final LinearLayout navCounter;
    public final LinearLayout navHome;
    public final LinearLayout navProfile;
    public final ProgressBar progressInsights;
    public final RecyclerView rvRecentTransactions;
    public final TextView tvAiInsights;
    public final TextView tvEmptyState;
    public final TextView tvLargestPayment;
    public final TextView tvLastAnnounced;
    public final TextView tvLastAnnouncedMeta;
    public final TextView tvTotalCollection;
    public final TextView tvTransactionCount;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or two
     * MaterialCardViews still compiles but wires the wrong view. Keep this order matched with the
     * caller. Nothing here checks an argument for null.
     */
    public ActivityMainBinding(CoordinatorLayout root, AdView adView, TextView btnDailyAudioBriefing,
            MaterialButton btnGenerateInsights, MaterialButton btnGrantPermission, LinearLayout btnHistory,
            MaterialButton btnReplayLast, LinearLayout btnSettings, MaterialCardView btnRentaNor,
            MaterialCardView btnTestSpeech, TextView btnViewAll, MaterialCardView cardLastAnnounced,
            MaterialCardView cardLaunchStandee, MaterialCardView cardPermissionWarning,
            FloatingActionButton fabAssistant, LinearLayout navCounter, LinearLayout navHome,
            LinearLayout navProfile, ProgressBar progressInsights, RecyclerView rvRecentTransactions,
            TextView tvAiInsights, TextView tvEmptyState, TextView tvLargestPayment, TextView tvLastAnnounced,
            TextView tvLastAnnouncedMeta, TextView tvTotalCollection, TextView tvTransactionCount) {
        this.root = root;
        this.adView = adView;
        this.btnDailyAudioBriefing = btnDailyAudioBriefing;
        this.btnGenerateInsights = btnGenerateInsights;
        this.btnGrantPermission = btnGrantPermission;
        this.btnHistory = btnHistory;
        this.btnReplayLast = btnReplayLast;
        this.btnSettings = btnSettings;
        this.btnRentaNor = btnRentaNor;
        this.btnTestSpeech = btnTestSpeech;
        this.btnViewAll = btnViewAll;
        this.cardLastAnnounced = cardLastAnnounced;
        this.cardLaunchStandee = cardLaunchStandee;
        this.cardPermissionWarning = cardPermissionWarning;
        this.fabAssistant = fabAssistant;
        this.navCounter = navCounter;
        this.navHome = navHome;
        this.navProfile = navProfile;
        this.progressInsights = progressInsights;
        this.rvRecentTransactions = rvRecentTransactions;
        this.tvAiInsights = tvAiInsights;
        this.tvEmptyState = tvEmptyState;
        this.tvLargestPayment = tvLargestPayment;
        this.tvLastAnnounced = tvLastAnnounced;
        this.tvLastAnnouncedMeta = tvLastAnnouncedMeta;
        this.tvTotalCollection = tvTotalCollection;
        this.tvTransactionCount = tvTransactionCount;
    }
}
