/*
 * Shared helpers for the main-screen tests. They clear the singleton database and speech manager
 * between tests, insert transaction rows synchronously, and launch MainActivity past its entry
 * gates with a ready TTS engine. They also poll the main looper until results from background work
 * arrive.
 */
package com.fennenia.paymentbox.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.notifications.SpeechManager;
import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.TransactionEntity;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the main-screen tests share: fresh singletons, stored rows, a launched main screen. */
final class MainScreens {
    /**
     * Captured once when the class loads, so every row in a run shares one reference time; rows at
     * NOW minus a few seconds count as today unless the run crosses midnight.
     */
    static final long NOW = System.currentTimeMillis();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    // The database and the speech manager are shared instances; each test gets new ones for its app.
    static void reset() throws Exception {
        for (Field f : new Field[]{AppDatabase.class.getDeclaredField("INSTANCE"), SpeechManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static void insert(double amount, String sender, String appName, long time, boolean fraud, boolean debit) throws Exception {
        // Id 0 lets Room assign the key, and the hash field is built from amount and time, so it
        // differs for each amount and time.
        TransactionEntity e = new TransactionEntity(0, amount, sender, appName, "pkg", time, "text", "h" + amount + time, fraud, debit);
        AppDatabase db = AppDatabase.Companion.getDatabase(app(), GlobalScope.INSTANCE);
        // runBlocking calls the suspending DAO method from Java and returns only after the insert
        // is done, so the rows exist before any screen is launched.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> db.transactionDao().insertTransaction(e, c));
    }

    static ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app().getSharedPreferences("app_settings", 0).edit().putBoolean("pref_logged_in", true)
                .putBoolean("pref_subscribed", true).putBoolean("onboarding_complete", true).commit();
        // setup() takes the activity through create, start and resume to visible, so the screen is
        // fully showing when it is returned.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The shadow engine does not report readiness on its own; firing onInit with SUCCESS lets
        // the manager speak.
        shadowOf(speech().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return c;
    }

    static SpeechManager speech() {
        return SpeechManager.Companion.getInstance(app());
    }

    static String spoken() {
        return shadowOf(speech().tts).getLastSpokenText();
    }

    // Work on Room's and the IO threads: idles the main looper until the condition holds (5 s at most).
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 polls with a 50 ms sleep give at most 5 seconds; the final assert fails the test if
        // the condition is still false.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
