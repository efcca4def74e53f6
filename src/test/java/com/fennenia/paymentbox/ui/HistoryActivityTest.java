/*
 * Robolectric tests of the transaction history screen. Rows are inserted into the database built
 * by AppDatabase for MainScreens.app(). The activity is opened, and MainScreens.waitFor polls its
 * cachedTransactions until they reach the expected size, because loading and filtering are
 * asynchronous. The tests check newest-first order, search, the weekly filter with its period
 * total, CSV export through the share chooser, the empty-export toast and the bottom navigation
 * bar.
 */
package com.fennenia.paymentbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.TransactionEntity;
import in.fennenia.paymentbox.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private static final long DAY = 86_400_000L;
    /**
     * Fixed once, so offsets such as NOW - 60_000 keep the intended order within a run.
     */
    private static final long NOW = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        MainScreens.reset();
    }

    private static void put(double amount, String sender, String app, long time, String raw, boolean fraud, boolean debit) throws Exception {
        // Every row gets package "pkg" and a hash built from amount and time, so each inserted
        // row's hash differs.
        TransactionEntity e = new TransactionEntity(0, amount, sender, app, "pkg", time, raw, "h" + amount + time, fraud, debit);
        AppDatabase db = AppDatabase.Companion.getDatabase(MainScreens.app(), GlobalScope.INSTANCE);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> db.transactionDao().insertTransaction(e, c));
    }

    private static HistoryActivity open(int rows) throws Exception {
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Returns only once the loaded list has the expected size.
        MainScreens.waitFor(() -> a.cachedTransactions.size() == rows);
        return a;
    }

    private static String senders(HistoryActivity a) {
        StringBuilder sb = new StringBuilder();
        for (TransactionEntity t : a.cachedTransactions) sb.append(t.getSender()).append(';');
        return sb.toString();
    }

    private static void search(HistoryActivity a, String text, int rows) throws Exception {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
        // Setting the text starts a new filter, and the helper waits until the list shrinks or
        // grows to the expected size.
        MainScreens.waitFor(() -> a.cachedTransactions.size() == rows);
    }

    @Test
    public void listsNewestFirstSearchesAndFiltersByPeriod() throws Exception {
        put(100, "Asha", "GPay", NOW - 10 * DAY, "a", false, false);
        put(250, "Ravi", "PhonePe", NOW - 60_000, "b", false, false);
        put(40, "Shop", "Paytm", NOW - 120_000, "c", false, true);
        put(70, "Mole", "Paytm", NOW - 180_000, "d", true, false);
        HistoryActivity a = open(4);
        // Ravi is one minute old, Shop two, Mole three, and Asha ten days.
        assertEquals("Ravi;Shop;Mole;Asha;", senders(a));
        assertEquals(4, a.adapter.getItemCount());
        // 100 + 250 = 350: the 40 debit and the 70 fraud row are left out of the total.
        assertEquals("₹350", ((TextView) a.findViewById(R.id.tvPeriodTotal)).getText().toString());

        // The surrounding spaces are ignored, and the lowercase text still matches "Ravi".
        search(a, " ravi ", 1);
        assertEquals("Ravi;", senders(a));
        // "paytm" matches the app name, giving Shop and Mole.
        search(a, "paytm", 2);
        assertEquals("Shop;Mole;", senders(a));
        search(a, "", 4);

        // The weekly filter drops the ten-day-old Asha row, leaving Ravi's 250 as the only credit
        // counted.
        a.findViewById(R.id.chipWeek).performClick();
        MainScreens.waitFor(() -> a.cachedTransactions.size() == 3);
        assertEquals("Ravi;Shop;Mole;", senders(a));
        assertEquals("LAST 7 DAYS", ((TextView) a.findViewById(R.id.tvPeriodTitle)).getText().toString());
        assertEquals("Received in 7 days", ((TextView) a.findViewById(R.id.tvPeriodDescription)).getText().toString());
        assertEquals("₹250", ((TextView) a.findViewById(R.id.tvPeriodTotal)).getText().toString());

        search(a, "nobody", 0);
        // With no match the empty-state view becomes visible.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tvHistoryEmpty).getVisibility());
    }

    @Test
    public void exportsCsvThroughShareChooser() throws Exception {
        // The sender has a comma and the raw text has a comma and a newline; in the CSV each
        // becomes a space, so "A, B" becomes "A  B" with two spaces.
        put(500, "A, B", "GPay", NOW - 1000, "Rs 500,\nrecd", false, true);
        put(20, "X", "Paytm", NOW - 2000, "win", true, false);
        put(99.5, null, "Bank", NOW - 3000, "ok", false, false);
        HistoryActivity a = open(3);
        a.findViewById(R.id.btnExport).performClick();
        MainScreens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is inside the chooser's EXTRA_INTENT. A header plus three rows makes 4
        // lines only because embedded newlines are replaced.
        String[] lines = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals(4, lines.length);
        assertEquals("Transaction ID,Date & Time,App Name,Type,Amount,Sender,Raw Notification", lines[0]);
        // Only the ends are compared because the leading ID and date columns vary from run to run.
        assertTrue(lines[1], lines[1].endsWith(",\"GPay\",DEBIT,500.0,\"A  B\",\"Rs 500  recd\""));
        // A fraud row is typed FLAGGED/FRAUD, and a null sender is exported as "Unknown".
        assertTrue(lines[2], lines[2].endsWith(",\"Paytm\",FLAGGED/FRAUD,20.0,\"X\",\"win\""));
        assertTrue(lines[3], lines[3].endsWith(",\"Bank\",CREDIT,99.5,\"Unknown\",\"ok\""));
    }

    @Test
    public void exportWithoutRowsToastsAndBackCloses() throws Exception {
        HistoryActivity a = open(0);
        a.findViewById(R.id.btnExport).performClick();
        // The toast comes after asynchronous work; String.valueOf keeps the check from failing
        // while no toast exists.
        MainScreens.waitFor(() -> "No transactions to export".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bottomBarOpensEachOtherScreen() throws Exception {
        int[] ids = {R.id.navHome, R.id.navCounter, R.id.navSettings, R.id.navProfile};
        Class<?>[] targets = {MainActivity.class, StandeeActivity.class, SettingsActivity.class, ProfileActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // A new activity each round, because every navigation click finishes the previous one.
            HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            a.findViewById(ids[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history item points at the current screen, so it opens nothing and the activity
        // stays open.
        a.findViewById(R.id.navHistory).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
