/*
 * Checks AiServiceManager's requests and reply handling against a local MockWebServer. setUp
 * points pref_ai_base_url at the server so the manager's calls land there. Each test queues
 * replies before calling. ask and parse run the suspend functions to completion with runBlocking,
 * passing the continuation as the last argument, the way Java calls Kotlin suspend functions.
 * takeRequest then returns the recorded requests in order, so their path, headers and JSON body
 * can be checked.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiServiceManagerTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, and queued
     * replies and request counts never carry over.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // apply is enough here, because reads in the same process see the in-memory value at once.
        prefs.edit().putString("pref_ai_base_url", server.url("/").toString()).apply();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Temperature is fixed at 0.3. runBlocking returns Object, hence the cast, and a null reply
     * stays null.
     */
    private String ask(String prompt, String message) throws Exception {
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AiServiceManager.askModel(context, prompt, message, 0.3, cont));
    }

    private JSONObject parse(String title, String content) throws Exception {
        return (JSONObject) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AiServiceManager.parsePaymentAlert(context, title, content, cont));
    }

    /**
     * Builds the {"choices":[{"message":{"content":...}}]} reply shape read on the
     * chat-completions path.
     */
    private void replyChat(String content) throws Exception {
        JSONObject message = new JSONObject().put("content", content);
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("choices", new JSONArray().put(new JSONObject().put("message", message))).toString()));
    }

    private static JSONObject body(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void chatCompletionsSendsKeyModelAndMessages() throws Exception {
        prefs.edit().putString("pref_ai_provider", "OPENAI").putString("pref_api_key_openai", "k1").apply();
        // The leading spaces and trailing newline show that the reply is trimmed.
        replyChat("  Sales look good.\n");
        assertEquals("Sales look good.", ask("Be brief", "Hello"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/chat/completions", request.getPath());
        assertEquals("Bearer k1", request.getHeader("Authorization"));
        JSONObject sent = body(request);
        assertEquals("gpt-4o-mini", sent.getString("model"));
        assertEquals(512, sent.getInt("max_tokens"));
        JSONArray messages = sent.getJSONArray("messages");
        assertEquals(2, messages.length());
        assertEquals("system", messages.getJSONObject(0).getString("role"));
        assertEquals("Be brief", messages.getJSONObject(0).getString("content"));
        assertEquals("user", messages.getJSONObject(1).getString("role"));
        assertEquals("Hello", messages.getJSONObject(1).getString("content"));

        // An empty system prompt drops the system message, leaving a single user message.
        replyChat("ok");
        ask("", "Hello");
        messages = body(server.takeRequest()).getJSONArray("messages");
        assertEquals(1, messages.length());
        assertEquals("user", messages.getJSONObject(0).getString("role"));
    }

    @Test
    public void geminiPutsKeyInQueryAndPromptInOnePart() throws Exception {
        prefs.edit().putString("pref_ai_provider", "GOOGLE_GEMINI").putString("pref_api_key_google_gemini", "g1").apply();
        JSONObject part = new JSONObject().put("text", " Fine \n");
        JSONObject content = new JSONObject().put("parts", new JSONArray().put(part));
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("candidates", new JSONArray().put(new JSONObject().put("content", content))).toString()));
        // The Gemini reply is read from candidates[0].content.parts[0].text and is also trimmed.
        assertEquals("Fine", ask("Be brief", "Hello"));
        RecordedRequest request = server.takeRequest();
        // Gemini receives the key as a key query parameter with no Authorization header, unlike
        // the chat-completions providers.
        assertEquals("/v1beta/models/gemini-1.5-flash:generateContent?key=g1", request.getPath());
        assertNull(request.getHeader("Authorization"));
        JSONArray parts = body(request).getJSONArray("contents").getJSONObject(0).getJSONArray("parts");
        assertEquals(1, parts.length());
        // The system prompt and user message are joined into one text part, with these labels and
        // a blank line between them.
        assertEquals("System: Be brief\n\nUser: Hello", parts.getJSONObject(0).getString("text"));
    }

    @Test
    public void failedCallOrMissingKeyGivesNull() throws Exception {
        prefs.edit().putString("pref_ai_provider", "GROQ").putString("pref_api_key_groq", "q1").apply();
        // A 500 reply gives null, and exactly one request is recorded, so the call is not retried.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertNull(ask("Be brief", "Hello"));
        assertEquals(1, server.getRequestCount());

        // With an empty key the call returns null without reaching the server; the count stays at
        // 1.
        prefs.edit().putString("pref_api_key_groq", "").apply();
        assertNull(ask("Be brief", "Hello"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unknownProviderFallsBackToNvidiaAndItsKey() throws Exception {
        // An unrecognised provider name falls back to NVIDIA. Its key comes from
        // pref_nvidia_api_key, not the pref_api_key_ naming the other providers use.
        prefs.edit().putString("pref_ai_provider", "NO_SUCH").putString("pref_nvidia_api_key", "n1").apply();
        replyChat("hi");
        assertEquals("hi", ask("", "Hello"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/chat/completions", request.getPath());
        assertEquals("Bearer n1", request.getHeader("Authorization"));
        assertEquals("meta/llama-3.1-8b-instruct", body(request).getString("model"));
    }

    @Test
    public void parsePaymentAlertStripsFencesAndRejectsNonJson() throws Exception {
        prefs.edit().putString("pref_ai_provider", "DEEPSEEK").putString("pref_api_key_deepseek", "d1").apply();
        // Markdown fences, with or without the json tag, are removed before the reply is parsed as
        // JSON.
        replyChat("```json\n{\"amount\": 250}\n```");
        assertEquals(250, parse("Paytm", "Rs 250 received").getInt("amount"));
        replyChat("```\n{\"amount\": 40}\n```");
        assertEquals(40, parse("Paytm", "Rs 40 received").getInt("amount"));
        // A reply that is not JSON gives null rather than throwing.
        replyChat("Sorry, I cannot tell.");
        assertNull(parse("Paytm", "Rs 40 received"));
        // Only the first recorded request is checked here. It shows that DeepSeek's path has no
        // /v1 prefix.
        assertEquals("/chat/completions", server.takeRequest().getPath());
    }
}
