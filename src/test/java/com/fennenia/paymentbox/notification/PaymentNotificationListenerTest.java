/*
 * End-to-end Robolectric tests of the payment notification listener service. Each test clears the
 * database and speech singletons, starts the service, marks its speech engine ready and waits for
 * the seeded app list. The test then posts built notifications and checks three outputs: rows
 * stored through the service's repository, text spoken through the shadow speech engine, and
 * broadcasts sent from the application. The service stores rows off the test thread, so stored
 * polls the row count, pauses, and only then reads the list. The cases are credit, debit, ignored
 * sources, fraud flagging, duplicate suppression and the AI fallback answered by a local
 * MockWebServer.
 */
package com.fennenia.paymentbox.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import app.notifications.SpeechManager;
import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.fennenia.paymentbox.database.TransactionEntity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentNotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PaymentNotificationListener service;
    /**
     * Incremented before use, so the first posted notification gets id 1 and each later one a new
     * id.
     */
    private int nextId;

    @Before
    public void bindService() throws Exception {
        // Both are app-wide singletons; each test gets fresh ones for its own app.
        for (Field f : new Field[]{AppDatabase.class.getDeclaredField("INSTANCE"), SpeechManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        // Runs the service's creation, which builds the repository and speechManager fields that
        // the tests read directly.
        service = Robolectric.setupService(PaymentNotificationListener.class);
        // Calls the init listener the service registered with SUCCESS, so the engine counts as
        // ready before any notification is announced.
        shadowOf(service.speechManager.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Seeding is asynchronous, and the service checks posting packages against this list, so
        // posts must wait until a seeded row such as PhonePe exists.
        waitFor(() -> run((s, c) -> service.repository.getSupportedAppDao().getAppByPackageName("com.phonepe.app", c)) != null);
    }

    /**
     * Wraps InterruptedException in an unchecked exception so the helper can be used inside
     * BooleanSupplier lambdas, which cannot throw checked exceptions.
     */
    private <T> T run(Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of draining the main looper and sleeping 50 ms, about 5 s. On timeout
        // it returns quietly and leaves the following assertions to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void post(String pkg, String title, String text) {
        // The title and text set here are what the listener reads and parses.
        Notification n = new Notification.Builder(app, "payments").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).build();
        // Package name and op package are the same, the id comes from nextId, and the post time is
        // the current clock.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++nextId, null, 0, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private List<TransactionEntity> stored(int atLeast) throws InterruptedException {
        // The explicit Integer type argument lets the count be unboxed for the comparison.
        waitFor(() -> this.<Integer>run((s, c) -> service.repository.getTransactionDao().getTransactionCount(c)) >= atLeast);
        // Let any later, wrongly accepted notification land too.
        Thread.sleep(300);
        return run((s, c) -> FlowKt.first(service.repository.getTransactionsFlow(), c));
    }

    private List<String> spoken() {
        return shadowOf(service.speechManager.tts).getSpokenTextList();
    }

    private List<Intent> broadcasts() {
        // Broadcasts recorded on the application's shadow, in the order they were sent.
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void creditIsStoredAnnouncedAndBroadcast() throws Exception {
        // The sender comes from "from RAVI KUMAR", and "PhonePe" comes from the seeded entry for
        // com.phonepe.app, not from the notification.
        post("com.phonepe.app", "Payment received", "Rs.500 received from RAVI KUMAR");
        List<TransactionEntity> rows = stored(1);
        assertEquals(1, rows.size());
        TransactionEntity row = rows.get(0);
        assertEquals(500.0, row.getAmount(), 0.0);
        assertEquals("RAVI KUMAR", row.getSender());
        assertEquals("PhonePe", row.getAppName());
        assertFalse(row.isFraud() || row.isDebit());
        // The amount is spoken as a whole number with the rupee sign, so 500.0 becomes "₹500".
        assertEquals(List.of("₹500 received on PhonePe"), spoken());
        Intent sent = broadcasts().get(0);
        assertEquals("com.fennenia.paymentbox.TRANSACTION_UPDATED", sent.getAction());
        assertEquals(500.0, sent.getDoubleExtra("amount", 0), 0.0);
        assertEquals("RAVI KUMAR", sent.getStringExtra("sender"));
        assertEquals("PhonePe", sent.getStringExtra("appName"));
        // The default is true, so a missing extra would also fail.
        assertFalse(sent.getBooleanExtra("isDebit", true));
    }

    @Test
    public void debitIsAnnouncedAsDebit() throws Exception {
        // com.sbi.yono is among the seeded apps, under the name SBI YONO, and "debited" marks the
        // row as a debit.
        post("com.sbi.yono", "SBI", "Rs.200 debited from your account");
        assertTrue(stored(1).get(0).isDebit());
        assertEquals(List.of("₹200 debited on SBI YONO"), spoken());
        // Debits are stored and spoken, but no update broadcast is sent for them.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void disabledUnknownAndMessagingAppsAreIgnored() throws Exception {
        // The messaging app is added as enabled, so the test shows it is skipped for some reason
        // other than its status.
        run((s, c) -> service.repository.getSupportedAppDao().insertApp(new SupportedAppEntity("com.google.android.apps.messaging", "Messages", true), c));
        // WhatsApp is seeded disabled, and com.example.shop is not in the list at all.
        post("com.whatsapp", "WhatsApp", "Rs.100 received from ANIL");
        post("com.example.shop", "Shop", "Rs.100 received from ANIL");
        post("com.google.android.apps.messaging", "VM-BANK", "Rs.100 received from ANIL");
        post("net.one97.paytm", "Paytm", "Rs.300 received from RAVI");
        // Returns once the Paytm row lands; the pause inside stored would let any of the three
        // ignored posts show up as extra rows.
        List<TransactionEntity> rows = stored(1);
        assertEquals(1, rows.size());
        assertEquals("net.one97.paytm", rows.get(0).getPackageName());
        assertEquals(List.of("₹300 received on Paytm"), spoken());
    }

    @Test
    public void fraudTextIsStoredFlaggedAndWarned() throws Exception {
        post("com.phonepe.app", "PhonePe", "Rs.900 received from RAVI. Test payment");
        assertTrue(stored(1).get(0).isFraud());
        // The warning uses the plain double text "900.0", unlike the "₹500" form of normal
        // announcements.
        assertEquals(List.of("Warning. Potential fake payment detected for rupees 900.0 on PhonePe"), spoken());
        // Fraud-flagged rows get no update broadcast.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void sameTextOrSameReferenceIsStoredOnce() throws Exception {
        // Two identical texts give one row. The two Rs.700 texts are worded differently but share
        // reference 412345678901, so they give one row too: 2 rows and 2 announcements in all.
        post("com.phonepe.app", "PhonePe", "Rs.300 received from RAVI");
        post("com.phonepe.app", "PhonePe", "Rs.300 received from RAVI");
        post("com.phonepe.app", "PhonePe", "Rs.700 received from ANIL. UPI Ref No 412345678901");
        post("com.phonepe.app", "PhonePe", "Received Rs.700 from ANIL. Ref: 412345678901");
        assertEquals(2, stored(2).size());
        assertEquals(2, spoken().size());
    }

    @Test
    public void textTheParserMissesGoesToTheAi() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // commit writes synchronously, so the base URL, provider and key are in place before the
        // notification is handled.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("pref_ai_base_url", server.url("/").toString())
                .putString("pref_ai_provider", "OPENAI").putString("pref_api_key_openai", "k").commit();
        // The model's answer in the form the service expects: 450, no sender, a credit.
        String reply = "{\"isSuccessPayment\": true, \"amount\": 450, \"sender\": null, \"isDebit\": false}";
        // The answer is nested as choices[0].message.content in the response body.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("choices", new JSONArray().put(
                new JSONObject().put("message", new JSONObject().put("content", reply)))).toString()));
        // There is no "Rs." before the amount, and per the test's name this is text the parser
        // misses, so the request goes to the AI.
        post("com.phonepe.app", "PhonePe", "450 received in your wallet");
        assertEquals(450.0, stored(1).get(0).getAmount(), 0.0);
        // Amounts confirmed by the AI are announced with the "(AI Verified)" suffix.
        assertEquals(List.of("₹450 received on PhonePe (AI Verified)"), spoken());
        server.shutdown();
    }
}
