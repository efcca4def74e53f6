/*
 * Drives the main screen under Robolectric. Each test resets the shared database and speech
 * singletons, seeds rows through MainScreens, and launches the screen with its entry gates already
 * passed. It then clicks views and checks text, visibility, spoken output and started intents.
 * Room and IO-thread work finishes in the background, so values set that way are awaited with
 * waitFor, which idles the main looper between polls. Effects that happen inside a click are
 * asserted directly.
 */
package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import app.actions.TransactionViewHolder;
import com.fennenia.paymentbox.databinding.ActivityMainBinding;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so that rows and the TTS engine from an earlier test do not carry
        // into the next one; without it the singletons keep instances built for a previous
        // application.
        reset();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns the action button of the Material snackbar on screen, or null when none is showing;
     * the tests use it to see whether a share offer appeared.
     */
    private static View shareAction(MainActivity a) {
        return a.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    /**
     * Returns the class name of the next activity the screen started, and consumes that entry from
     * the shadow's queue. It throws if nothing was started, so call it only where a start is
     * expected.
     */
    private static String opened(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Each pass only creates the screen, sees it finish and redirect to the gate of the first
     * preference still false, then sets that preference. The three passes therefore visit login,
     * subscription and onboarding in that order; after that, launch() sets all three and the
     * screen stays open.
     */
    @Test
    public void gatesLeadToLoginThenSubscriptionThenOnboardingThenMain() {
        String[] gates = {"pref_logged_in", "pref_subscribed", "onboarding_complete"};
        Class<?>[] screens = {LoginActivity.class, SubscribeActivity.class, OnboardingActivity.class};
        for (int i = 0; i < 3; i++) {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
            assertTrue(a.isFinishing());
            assertEquals(screens[i].getName(), opened(a));
            // Setting the gate after the check moves the next pass on to the following screen;
            // commit() writes synchronously, so the next onCreate already reads it.
            app().getSharedPreferences("app_settings", 0).edit().putBoolean(gates[i], true).commit();
        }
        MainActivity a = launch().get();
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void todaysFiguresLastPaymentAndRecentListFromStoredRows() throws Exception {
        // With no rows, the empty-state text shows, the list and the last-announced card are
        // hidden, and the count reads 0.
        ActivityMainBinding empty = launch().get().binding;
        waitFor(() -> empty.tvEmptyState.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rvRecentTransactions.getVisibility());
        assertEquals(View.GONE, empty.cardLastAnnounced.getVisibility());
        assertEquals("0", text(empty.tvTransactionCount));

        // Five rows: two genuine credits today, one debit, one flagged as fraud at NOW and one
        // from just before today started. Today's count is therefore 2, the total is 150 + 250.5 =
        // 400.50 and the largest is 250.50, so debit, fraud and older rows stay out of the figures
        // while all five are listed.
        insert(150, "Ravi", "PhonePe", NOW - 3000, false, false);
        insert(250.5, null, "Paytm", NOW - 2000, false, false);
        insert(80, null, "Google Pay", NOW - 1000, false, true);
        insert(999, "Fake", "Paytm", NOW, true, false);
        insert(700, "Old", "Paytm", MainActivity.todayStartMillis() - 1000, false, false);
        MainActivity a = launch().get();
        ActivityMainBinding b = a.binding;
        waitFor(() -> a.transactionAdapter.getItemCount() == 5 && "2".equals(text(b.tvTransactionCount)));
        waitFor(() -> "₹400.50".equals(text(b.tvTotalCollection)) && "₹250.50".equals(text(b.tvLargestPayment)));
        assertEquals(View.GONE, b.tvEmptyState.getVisibility());
        // The last announced row is the newest genuine credit; the debit and the fraud row are
        // newer but are skipped.
        assertEquals("₹250.50 · Paytm", text(b.tvLastAnnounced));
        assertTrue(text(b.tvLastAnnouncedMeta).startsWith("Last announced · "));

        // The list is newest first, so position 1 is the debit at NOW - 1000, just behind the
        // fraud row at NOW. Debits show a minus sign and a fixed label in place of the stored
        // sender.
        TransactionViewHolder row = (TransactionViewHolder) a.transactionAdapter.createViewHolder(b.rvRecentTransactions, 0);
        a.transactionAdapter.bindViewHolder(row, 1);
        assertEquals("-₹80", text(row.binding.tvAmount));
        assertEquals("Payment Debited", text(row.binding.tvSender));
    }

    @Test
    public void permissionCardShowsUntilListenerAccessIsGranted() {
        ActivityController<MainActivity> c = launch();
        assertEquals(View.VISIBLE, c.get().binding.cardPermissionWarning.getVisibility());
        // Marks this app's listener component as enabled in the secure setting, placed after
        // another entry in the colon-separated list.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                "other.app/.L:" + app().getPackageName() + "/com.fennenia.paymentbox.notification.PaymentNotificationListener");
        // The card is only re-checked on resume, so pause and resume are needed before the new
        // setting shows.
        c.pause().resume();
        assertEquals(View.GONE, c.get().binding.cardPermissionWarning.getVisibility());
    }

    /**
     * The test button speaks a fixed sample that does not depend on stored rows. Replay speaks the
     * stored last transaction, and neither path brings up a share snackbar.
     */
    @Test
    public void testSpeechAndReplayLastSpeakWithoutOfferingAShare() throws Exception {
        insert(120, "Asha", "PhonePe", NOW, false, false);
        MainActivity a = launch().get();
        a.binding.btnTestSpeech.performClick();
        assertEquals("₹150 received on Google Pay", spoken());
        assertEquals("Test announcement triggered", ShadowToast.getTextOfLatestToast());
        // lastTransaction is loaded in the background, so the replay click has to wait until it is
        // set.
        waitFor(() -> a.lastTransaction != null);
        a.binding.btnReplayLast.performClick();
        assertEquals("₹120 received on PhonePe", spoken());
        waitFor(() -> true);
        assertNull(shareAction(a));
    }

    /**
     * With no API key, the insights button shows a fallback message and is enabled again. The
     * audio briefing then falls back to a summary built on the device, which is both spoken and
     * shown.
     */
    @Test
    public void insightsAndSummaryFallBackWithoutKey() throws Exception {
        insert(120, "Asha", "PhonePe", NOW, false, false);
        ActivityMainBinding b = launch().get().binding;
        b.btnGenerateInsights.performClick();
        waitFor(() -> text(b.tvAiInsights).equals("Could not contact AI server. Please verify your API Key in Settings."));
        assertTrue(b.btnGenerateInsights.isEnabled());
        b.btnDailyAudioBriefing.performClick();
        // One row of 120 gives count 1, and both the total and the highest come out as 120.0,
        // formatted as a double.
        String summary = "Today you received 1 payments totaling rupees 120.0. Your highest transaction was rupees 120.0. Great job today!";
        waitFor(() -> summary.equals(spoken()));
        assertEquals(summary, text(b.tvAiInsights));
        assertEquals(View.GONE, b.progressInsights.getVisibility());
    }

    /**
     * Queues one body shaped like {"choices":[{"message":{"content":...}}]}. The server answers in
     * queue order, so the first request made gets the first reply.
     */
    private static void reply(MockWebServer server, String content) throws Exception {
        JSONObject message = new JSONObject().put("content", content);
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("choices", new JSONArray().put(new JSONObject().put("message", message))).toString()));
    }

    /**
     * Points the AI settings at a local server with a provider and a key, so insights and the
     * briefing both go over the network. The first queued reply answers insights and the second
     * answers the briefing.
     */
    @Test
    public void insightsAndSummaryFromLocalServerAreSpokenAndOfferedForSharing() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        app().getSharedPreferences("app_settings", 0).edit().putString("pref_ai_base_url", server.url("/").toString())
                .putString("pref_ai_provider", "OPENAI").putString("pref_api_key_openai", "k").commit();
        reply(server, "Sales look good.");
        reply(server, "Great shift today.");
        insert(120, "Asha", "PhonePe", NOW, false, false);
        MainActivity a = launch().get();
        a.binding.btnGenerateInsights.performClick();
        // Right after the click, before any reply arrives, the progress indicator is showing and
        // the button is disabled.
        assertEquals(View.VISIBLE, a.binding.progressInsights.getVisibility());
        assertFalse(a.binding.btnGenerateInsights.isEnabled());
        waitFor(() -> "Sales look good.".equals(spoken()));
        assertEquals("Sales look good.", text(a.binding.tvAiInsights));
        // The request body carries today's figures taken from the stored row.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("Today's Collection: Rs. 120.0 across 1 payments."));

        // A share snackbar appears once the insight has been spoken, and replayPending is already
        // false by then.
        waitFor(() -> shareAction(a) != null);
        assertFalse(a.replayPending);
        shareAction(a).performClick();
        // Sharing starts a chooser, so the shared text sits in the intent wrapped in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sales look good.", send.getStringExtra(Intent.EXTRA_TEXT));

        a.binding.btnDailyAudioBriefing.performClick();
        waitFor(() -> "Great shift today.".equals(spoken()));
        assertTrue(a.binding.btnDailyAudioBriefing.isEnabled());
        server.shutdown();
    }

    /**
     * Speaking is faked by overriding isSpeaking. Either button then stops speech instead of
     * starting work, and the UI returns to its idle state.
     */
    @Test
    public void bothButtonsStopSpeechWhileSpeaking() {
        ActivityMainBinding b = launch().get().binding;
        for (View button : new View[]{b.btnGenerateInsights, b.btnDailyAudioBriefing}) {
            TextToSpeech speaking = new TextToSpeech(app(), status -> { }) {
                @Override
                public boolean isSpeaking() {
                    return true;
                }
            };
            // Replaces the manager's engine directly, so the click sees the overridden isSpeaking.
            speech().tts = speaking;
            button.performClick();
            assertTrue(shadowOf(speaking).isStopped());
            assertEquals(View.GONE, b.progressInsights.getVisibility());
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void eachNavigationButtonOpensItsScreen() {
        MainActivity a = launch().get();
        ActivityMainBinding b = a.binding;
        // Two views lead to history and two to the standee screen.
        View[] buttons = {b.btnHistory, b.btnViewAll, b.btnSettings, b.btnRentaNor, b.cardLaunchStandee, b.navCounter, b.navProfile, b.fabAssistant};
        Class<?>[] screens = {HistoryActivity.class, HistoryActivity.class, SettingsActivity.class, RentaNorActivity.class,
                StandeeActivity.class, StandeeActivity.class, ProfileActivity.class, AssistantActivity.class};
        // Each click consumes one started intent, so both arrays must stay in the same order.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), opened(a));
        }
        // Home starts nothing; the grant button opens the system settings for notification
        // listeners.
        b.navHome.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        b.btnGrantPermission.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }
}
