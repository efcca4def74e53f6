/*
 * Robolectric tests of the assistant chat screen, with a MockWebServer set as the AI base URL.
 * Each test clears the database and speech singletons, starts the server, stores its URL and an
 * API key in the app settings, and gets the shared speech manager. A question can come from typed
 * text, a sample chip or a voice result; it is shown as a chat row and sent to the server, and the
 * reply is shown and spoken. The first test also reads the recorded request to check that the
 * prompt carries figures from the database.
 */
package com.fennenia.paymentbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.TextView;

import app.notifications.SpeechManager;
import com.fennenia.paymentbox.database.AppDatabase;
import com.fennenia.paymentbox.database.TransactionEntity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssistantActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test has its own server, started in setUp
     * and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private SpeechManager speech;

    @Before
    public void setUp() throws Exception {
        // Fresh app-wide singletons for each test's application.
        for (Field f : new Field[]{AppDatabase.class.getDeclaredField("INSTANCE"), SpeechManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. The key is stored under the NVIDIA NIM setting, and the replies
        // queued below use the choices/message/content shape.
        app.getSharedPreferences("app_settings", 0).edit().putString("pref_ai_base_url", server.url("/").toString())
                .putString("pref_api_key_nvidia_nim", "k").commit();
        // Fetched before launch, so the tests inspect the same engine the activity speaks through.
        speech = SpeechManager.Companion.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String text) {
        // The text goes into the JSON string without escaping, so it must contain no quotes or
        // backslashes.
        server.enqueue(new MockResponse().setBody("{\"choices\":[{\"message\":{\"content\":\"" + text + "\"}}]}"));
    }

    private static AssistantActivity launch() {
        return Robolectric.buildActivity(AssistantActivity.class).setup().get();
    }

    // The chat rows' texts on screen, once `count` show (5 s at most).
    private static List<String> shown(AssistantActivity activity, int count) throws Exception {
        // Rows are attached only after the main looper runs layout, so the loop drains it up to
        // 250 times at 20 ms until count rows exist.
        var list = activity.binding.rvChat;
        for (int i = 0; i < 250 && list.getChildCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child of each row is the message TextView.
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    @Test
    public void typedQuestionIsAnsweredWithTheShopsFiguresAndSpoken() throws Exception {
        long now = System.currentTimeMillis();
        var dao = AppDatabase.Companion.getDatabase(app, GlobalScope.INSTANCE).transactionDao();
        for (var e : List.of(new TransactionEntity(0, 250.0, "John", "GPay", "g", now, "r", "h1", false, false),
                new TransactionEntity(0, 75.0, "Shop", "GPay", "g", now, "r", "h2", false, true))) {
            // Inserted before launch, so the figures the activity builds include these rows.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insertTransaction(e, c));
        }
        shadowOf(speech.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        reply("Rs. 250 today.");
        AssistantActivity activity = launch();
        // The surrounding spaces are trimmed: the row shows "How much today?".
        activity.binding.etQuery.setText("  How much today? ");
        activity.binding.btnSend.performClick();

        // The input box is cleared once the question is sent.
        assertEquals("", activity.binding.etQuery.getText().toString());
        assertEquals(List.of("How much today?", "Rs. 250 today."), shown(activity, 2));
        assertEquals("Rs. 250 today.", shadowOf(speech.tts).getLastSpokenText());
        // messages[1] holds the user prompt carrying the figures and the question.
        String asked = new JSONObject(server.takeRequest().getBody().readUtf8()).getJSONArray("messages").getJSONObject(1).getString("content");
        // Every total is 250 because the 75 debit is excluded; the listing line ends with the
        // time, so only its prefix is checked.
        for (String line : new String[]{"Received today: Rs. 250", "Received this week: Rs. 250", "Received this month: Rs. 250",
                "- Rs. 250 from John via GPay at ", "Question: How much today?"}) {
            assertTrue(asked, asked.contains(line));
        }
        assertFalse(asked, asked.contains("Shop"));
    }

    @Test
    public void emptyQuestionSendsNothingAndBackCloses() throws Exception {
        AssistantActivity activity = launch();
        // Whitespace-only input adds no chat row and sends no request.
        activity.binding.etQuery.setText("   ");
        activity.binding.btnSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.rvChat.getAdapter().getItemCount());
        assertEquals(0, server.getRequestCount());
        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sampleQuestionWithNoAnswer() throws Exception {
        // A 500 status is the failure case: the apology row appears in place of an answer.
        server.enqueue(new MockResponse().setResponseCode(500));
        AssistantActivity activity = launch();
        // The weekly chip sends its fixed question, "Check weekly collection".
        activity.binding.chipWeekly.performClick();
        assertEquals(List.of("Check weekly collection",
                "Sorry, I could not reach the AI service. Please check your API key in Settings."), shown(activity, 2));
        // The apology is shown but not spoken.
        assertNull(shadowOf(speech.tts).getLastSpokenText());
    }

    @Test
    public void voiceResultIsAskedAndNoRecogniserToasts() throws Exception {
        reply("One payment.");
        AssistantActivity activity = launch();
        activity.binding.btnVoice.performClick();
        // Voice input starts speech recognition for a result, with request code 202.
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals(202, started.requestCode);
        // Two candidates come back, and only the first one is asked.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("Paid by Asha?", "paid by"))));
        assertEquals(List.of("Paid by Asha?", "One payment."), shown(activity, 2));

        // With activity checking on, an intent with no matching activity fails to start, so no
        // recogniser is found and the toast appears.
        shadowOf(app).checkActivities(true);
        activity.binding.btnVoice.performClick();
        assertEquals("Voice input is not supported on this device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartSpeechStopsAndRenewsTheEngine() {
        // Kept so the old engine can still be checked after the restart.
        TextToSpeech engine = speech.tts;
        launch().binding.btnRestartSpeech.performClick();
        assertTrue(shadowOf(engine).isStopped());
        // The new engine appears only after the main looper's clock moves on; 300 ms is enough for
        // it to be built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame(engine, speech.tts);
    }
}
