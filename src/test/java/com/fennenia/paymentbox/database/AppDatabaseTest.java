/*
 * Robolectric tests of the app database, reached through TransactionRepository and its two DAOs.
 * Before each test the static database singleton is cleared by reflection so a new database is
 * built for that test's application. The DAO calls are suspend functions, so Java lambdas hand
 * them the continuation inside runBlocking, and each flow is read once with first to get a
 * snapshot of the current query result. The tests cover newest-first listing, today/week/month
 * figures, text and hash search, the cross-app duplicate lookup and the seeded list of supported
 * apps.
 */
package com.fennenia.paymentbox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.TransactionRepository;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Taken once when the class loads, so every row and query bound in a run is built from the
     * same instant.
     */
    private static final long NOW = System.currentTimeMillis();
    /**
     * Milliseconds in a day: 24*60*60*1000 = 86,400,000; the trailing long literal makes the last
     * multiplication long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private TransactionRepository repo;

    @Before
    public void openFreshDatabase() throws Exception {
        // The database is one shared instance; each test gets a new one for its own app.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The field is static, so the receiver is null; clearing it makes getDatabase build a new
        // instance instead of returning one from an earlier test.
        instance.set(null, null);
        // GlobalScope is the scope the database uses for its own background work, including the
        // supported-app seeding that appListStartsSeededAndCanBeChanged waits for.
        AppDatabase db = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE);
        repo = new TransactionRepository(db.transactionDao(), db.supportedAppDao());
    }

    /**
     * Bridges Java to suspend functions: the lambda passes the continuation c as the suspend
     * call's last argument, and runBlocking holds the test thread until the value is ready.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> T first(Flow<T> flow) throws Exception {
        // Takes only the first emission, which is the query's result at the time of the call.
        return run((s, c) -> FlowKt.first(flow, c));
    }

    private static TransactionEntity tx(double amount, String sender, String app, long time, boolean fraud, boolean debit) {
        // Id 0 lets the database assign ids in insert order. Raw text and hash are built from the
        // inputs: tx(100, "RAVI", "Paytm", t, ...) gives raw text "RAVI paid 100.0" and hash
        // "Paytm" + t + "100.0", so distinct rows get distinct hashes.
        return new TransactionEntity(0, amount, sender, app, "pkg." + app, time, sender + " paid " + amount, app + time + amount, fraud, debit);
    }

    private void insert(TransactionEntity... entities) throws Exception {
        // One blocking insert per entity, in argument order, so the second entity always gets id
        // 2.
        for (TransactionEntity e : entities) run((s, c) -> repo.getTransactionDao().insertTransaction(e, c));
    }

    @Test
    public void transactionsRoundTripNewestFirst() throws Exception {
        insert(tx(100, "RAVI", "Paytm", NOW - 5000, false, false), tx(250.5, null, "PhonePe", NOW, false, false));
        List<TransactionEntity> all = first(repo.getTransactionsFlow());
        assertEquals(2, all.size());
        // The newer PhonePe row comes first with id 2; a null sender turns into the text "null
        // paid 250.5" when the raw string is built.
        assertEquals(new TransactionEntity(2, 250.5, null, "PhonePe", "pkg.PhonePe", NOW, "null paid 250.5", "PhonePe" + NOW + 250.5, false, false), all.get(0));
        assertEquals("RAVI", all.get(1).getSender());
        assertEquals(2, (int) run((s, c) -> repo.getTransactionDao().getTransactionCount(c)));
    }

    @Test
    public void todayFiguresCountOnlyTodaysCredits() throws Exception {
        TransactionDao dao = repo.getTransactionDao();
        // One second before NOW, so rows stamped NOW count as today and the NOW - DAY row does
        // not.
        long startOfDay = NOW - 1000;
        insert(tx(100, "A", "Paytm", NOW, false, false), tx(250, "B", "Paytm", NOW, false, false),
                tx(500, "C", "Paytm", NOW, false, true), tx(900, "D", "Paytm", NOW, true, false),
                tx(1000, "E", "Paytm", NOW - DAY, false, false));
        // 100 + 250 = 350: the 500 debit, the 900 fraud row and yesterday's 1000 are all left out.
        assertEquals(350.0, first(dao.getTodayCollectionFlow(startOfDay)), 0.001);
        assertEquals(2, (int) first(dao.getTodayCountFlow(startOfDay)));
        assertEquals(250.0, first(dao.getTodayLargestPaymentFlow(startOfDay)), 0.001);
        // From two days back: 100 + 250 + 1000 = 1350, so yesterday now counts, but the debit and
        // fraud rows are still excluded.
        assertEquals(1350.0, first(dao.getWeeklyTotalFlow(NOW - 2 * DAY)), 0.001);
        // With a start bound in the future no row matches, and the sum comes back as null, not 0.
        assertNull(first(dao.getMonthlyTotalFlow(NOW + DAY)));
    }

    @Test
    public void searchHashAndCrossAppLookups() throws Exception {
        TransactionDao dao = repo.getTransactionDao();
        TransactionEntity paytm = tx(100, "RAVI KUMAR", "Paytm", NOW, false, false);
        insert(paytm, tx(100, "ANIL", "PhonePe", NOW - 60000, false, false));
        // The caller supplies the % wildcards, and the lowercase pattern still finds "RAVI KUMAR".
        assertEquals(Arrays.asList("RAVI KUMAR"), senders(first(dao.searchTransactions("%ravi%"))));
        // Matches the raw text of both rows ("... paid 100.0"), newest first.
        assertEquals(Arrays.asList("RAVI KUMAR", "ANIL"), senders(first(dao.searchTransactions("%paid 100%"))));
        TransactionEntity byHash = run((s, c) -> dao.getTransactionByHash(paytm.getNotificationHash(), c));
        assertEquals("RAVI KUMAR", byHash.getSender());
        assertNull(run((s, c) -> dao.getTransactionByHash("unknown", c)));
        // Only another package's row counts, and only from the given time on.
        TransactionEntity other = run((s, c) -> dao.getRecentCrossAppTransactions(100, NOW - 30000, "pkg.PhonePe", c));
        // Excluding PhonePe leaves the Paytm row at NOW, which falls after the NOW - 30000 bound.
        assertEquals("pkg.Paytm", other.getPackageName());
        // Excluding Paytm leaves only the PhonePe row at NOW - 60000, which is older than the
        // bound.
        assertNull(run((s, c) -> dao.getRecentCrossAppTransactions(100, NOW - 30000, "pkg.Paytm", c)));
        // No row has amount 99, so the lookup comes back null.
        assertNull(run((s, c) -> dao.getRecentCrossAppTransactions(99, NOW - 30000, "pkg.PhonePe", c)));
    }

    private static List<String> senders(List<TransactionEntity> list) {
        // Keeps the flow's order, so list equality also checks the sort.
        return Arrays.asList(list.stream().map(TransactionEntity::getSender).toArray(String[]::new));
    }

    @Test
    public void appListStartsSeededAndCanBeChanged() throws Exception {
        SupportedAppDao dao = repo.getSupportedAppDao();
        List<SupportedAppEntity> apps = first(repo.getAllApps());
        // The seeding runs in the given scope after the database is created.
        for (int i = 0; apps.size() < 9 && i < 50; i++) {
            Thread.sleep(100);
            apps = first(repo.getAllApps());
        }
        assertEquals(9, apps.size());
        assertTrue(apps.contains(new SupportedAppEntity("net.one97.paytm", "Paytm", true)));
        // WhatsApp Pay is the one seeded app that starts disabled.
        assertTrue(apps.contains(new SupportedAppEntity("com.whatsapp", "WhatsApp Pay", false)));
        List<SupportedAppEntity> enabled = run((s, c) -> dao.getEnabledApps(c));
        // 9 seeded apps minus the disabled WhatsApp Pay gives 8.
        assertEquals(8, enabled.size());
        assertFalse(run((s, c) -> dao.isAppEnabled("com.whatsapp", c)));

        run((s, c) -> dao.updateAppStatus("com.whatsapp", true, c));
        assertTrue(run((s, c) -> dao.isAppEnabled("com.whatsapp", c)));
        // The entity passed here has an empty name, yet the seeded PhonePe row is still removed.
        run((s, c) -> dao.deleteApp(new SupportedAppEntity("com.phonepe.app", "", true), c));
        assertNull(run((s, c) -> dao.getAppByPackageName("com.phonepe.app", c)));
        // 9 apps minus the deleted one gives 8.
        assertEquals(8, first(repo.getAllApps()).size());
        // A package missing from the table reads as disabled; the call does not fail.
        assertFalse(run((s, c) -> dao.isAppEnabled("com.unknown.app", c)));
    }
}
