/*
 * Sends a system prompt and a user message to a configured chat model over HTTP, and turns the
 * reply into plain text or, for payment notifications, a parsed JSON object. Settings come from
 * the "app_settings" shared preferences: the provider, a per-provider API key, and an optional
 * base URL that askModel copies into a volatile field before it runs the completion task on the IO
 * dispatcher. Two request builders handle the two body shapes. Both route their URL through
 * withBaseUrl, share one OkHttpClient, block on execute, and return the trimmed text of the first
 * choice or candidate, or null on a non-2xx code or a missing field. parsePaymentAlert calls
 * askModel at temperature 0 and strips markdown code fences before parsing the reply.
 */
package app.ai

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object AiServiceManager {

    /**
     * One client serves every request. A connect or read stall past 30 seconds makes execute
     * throw, and neither call method catches that, so the exception reaches the caller.
     */
    val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }.build()

    @JvmStatic
    suspend fun askModel(context: Context, prompt: String, userMessage: String, temperature: Double): String? {
        // The preference is reread on every call, so a changed or cleared value applies to the
        // next request. It must be stored before the task starts, because withBaseUrl reads only
        // the field.
        baseUrl = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("pref_ai_base_url", null)
        // withContext keeps the caller suspended until the task finishes on Dispatchers.IO.
        return withContext(Dispatchers.IO, AiCompletionTask(context, prompt, userMessage, temperature, null) as suspend CoroutineScope.() -> String?)
    }

    /** The optional "pref_ai_base_url" (set by no screen), as askModel last read it from app_settings. */
    @Volatile
    private var baseUrl: String? = null

    /**
     * A set base URL replaces the scheme, host and port of a provider's URL, so a local server can
     * stand in for the provider.
     */
    @JvmStatic
    fun withBaseUrl(apiUrl: String): String {
        val base = baseUrl?.toHttpUrlOrNull() ?: return apiUrl
        return apiUrl.toHttpUrl().newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
    }

    @JvmStatic
    fun getProvider(context: Context): AiProvider {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A missing entry yields the default, and a stored null is also mapped to NVIDIA_NIM.
        val provStr = prefs.getString("pref_ai_provider", AiProvider.NVIDIA_NIM.name) ?: AiProvider.NVIDIA_NIM.name
        return try {
            // valueOf is case-sensitive and throws for any unknown name, which falls back to
            // NVIDIA_NIM.
            AiProvider.valueOf(provStr)
        } catch (e: Exception) {
            AiProvider.NVIDIA_NIM
        }
    }

    @JvmStatic
    fun getApiKey(context: Context, provider: AiProvider): String {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // The name is lowercased, so NVIDIA_NIM reads "pref_api_key_nvidia_nim".
        val key = "pref_api_key_" + provider.name.lowercase()
        val custom = prefs.getString(key, "").orEmpty()
        if (custom.isNotEmpty()) {
            return custom
        }
        if (provider == AiProvider.NVIDIA_NIM) {
            // Fall back to the NVIDIA-specific key
            return prefs.getString("pref_nvidia_api_key", "").orEmpty()
        }
        // A provider with no stored key gets an empty string, never null.
        return ""
    }

    @JvmStatic
    fun callChatCompletions(apiUrl: String, apiKey: String, modelName: String, prompt: String, userMessage: String, temperature: Double): String? {
        // Chat-completions style request body
        val json = JSONObject().apply {
            put("model", modelName)
            put("temperature", temperature)
            put("max_tokens", 512)
            put("messages", JSONArray().apply {
                // An empty prompt leaves out the system entry, so messages holds only the user
                // turn.
                if (prompt.isNotEmpty()) {
                    put(JSONObject().apply {
                        put("role", "system")
                        put("content", prompt)
                    })
                }
                put(JSONObject().apply {
                    put("role", "user")
                    put("content", userMessage)
                })
            })
        }
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // An empty key still sends the header, as "Bearer ".
        val authorization = "Bearer $apiKey"
        val requestBuilder = Request.Builder().apply {
            url(withBaseUrl(apiUrl))
            // Each header is validated by name and value before it is added
            addHeader("Authorization", authorization)
            addHeader("Content-Type", "application/json")
            method("POST", requestBody)
        }
        
        // execute blocks the calling thread, and use closes the response on every return path.
        httpClient.newCall(requestBuilder.build()).execute().use { response ->
            if (response.code !in 200..299) {
                android.util.Log.e("AiServiceManager", "API request failed with code: ${response.code}")
                return null
            }
            // A body that is not JSON makes the JSONObject constructor throw, which is not caught
            // here.
            val responseBody = response.body?.string() ?: return null
            val jsonResponse = JSONObject(responseBody)
            val choices = jsonResponse.optJSONArray("choices")
            if (choices != null && choices.length() > 0) {
                val choice = choices.getJSONObject(0)
                val message = choice.optJSONObject("message")
                // optString gives "" when content is absent. Null comes back only when the message
                // object itself is missing.
                return message?.optString("content")?.trim()
            }
        }
        return null
    }

    @JvmStatic
    fun callGemini(apiKey: String, modelName: String, prompt: String, userMessage: String, temperature: Double): String? {
        // The key goes in the query string instead of a header, and withBaseUrl keeps that query.
        val apiUrl = "https://generativelanguage.googleapis.com/v1beta/models/$modelName:generateContent?key=$apiKey"
        
        // There is no separate system role here, so the prompt is folded into the single text
        // part. Prompt "P" with message "M" gives "System: P\n\nUser: M".
        val systemPromptText = if (prompt.isNotEmpty()) {
            "System: $prompt\n\nUser: $userMessage"
        } else {
            userMessage
        }

        val json = JSONObject().apply {
            put("contents", JSONArray().apply {
                put(JSONObject().apply {
                    put("parts", JSONArray().apply {
                        put(JSONObject().apply {
                            put("text", systemPromptText)
                        })
                    })
                })
            })
            put("generationConfig", JSONObject().apply {
                put("temperature", temperature)
                put("maxOutputTokens", 512)
            })
        }
        
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val requestBuilder = Request.Builder().apply {
            url(withBaseUrl(apiUrl))
            // The header is validated by name and value before it is added
            addHeader("Content-Type", "application/json")
            method("POST", requestBody)
        }
        
        httpClient.newCall(requestBuilder.build()).execute().use { response ->
            if (response.code !in 200..299) {
                android.util.Log.e("AiServiceManager", "Gemini API failed with code: ${response.code}")
                return null
            }
            val responseBody = response.body?.string() ?: return null
            val jsonResponse = JSONObject(responseBody)
            val candidates = jsonResponse.optJSONArray("candidates")
            if (candidates != null && candidates.length() > 0) {
                val candidate = candidates.getJSONObject(0)
                val content = candidate.optJSONObject("content")
                val parts = content?.optJSONArray("parts")
                if (parts != null && parts.length() > 0) {
                    // Only the first part of the first candidate is read, and a part without text
                    // gives "".
                    return parts.getJSONObject(0).optString("text")?.trim()
                }
            }
        }
        return null
    }

    @JvmStatic
    suspend fun parsePaymentAlert(context: Context, title: String?, content: String?): JSONObject? {
        val prompt = "You are a specialized payment alert parser. Analyze the notification text and extract whether this is a legitimate incoming or outgoing payment notification. Respond ONLY with a valid JSON object matching this schema: {\"isSuccessPayment\": boolean, \"amount\": number, \"sender\": string or null, \"isDebit\": boolean, \"currency\": string}."
        // A null title or content becomes an empty string inside the quotes.
        val userMessage = "Notification Title: \"${title ?: ""}\"\nNotification Content: \"${content ?: ""}\""
        
        // Temperature 0.0 is passed, and a null reply from askModel ends the method with null.
        val resultText = askModel(context, prompt, userMessage, 0.0) as String? ?: return null
        
        return try {
            var cleanText = resultText.trim()
            // For "```json\n{..}\n```", the prefix is removed and the text then starts with "\n{",
            // so the plain-fence check skips. The suffix check strips the closing fence, and trim
            // leaves "{..}".
            if (cleanText.startsWith("```json")) {
                cleanText = cleanText.removePrefix("```json")
            }
            if (cleanText.startsWith("```")) {
                cleanText = cleanText.removePrefix("```")
            }
            if (cleanText.endsWith("```")) {
                cleanText = cleanText.removeSuffix("```")
            }
            // Any text left around the object makes parsing throw; the raw reply is logged and
            // null is returned. Keys are not checked against the schema in the prompt.
            JSONObject(cleanText.trim())
        } catch (e: Exception) {
            android.util.Log.e("AiServiceManager", "Failed to parse AI JSON response: $resultText", e)
            null
        }
    }
}
