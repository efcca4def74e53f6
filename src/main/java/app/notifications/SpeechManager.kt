/*
 * Speaks payment alerts through the platform text-to-speech engine, with one shared instance per
 * process obtained through getInstance. Construction starts an engine. Texts passed to speak
 * before the engine reports success are queued, and onInit replays them after setting audio
 * attributes, language, rate and pitch. Each announcement raises the music stream to its maximum
 * and records the earlier level, which the utterance listener or onSpeechStopped puts back. The
 * announce and warn methods reapply the language, choose a language through resolveLanguage and
 * fill a localised text before speaking, driven by preferences in the app_settings file.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.Toast

import callbacks.ListenerHolder

import java.util.Locale

/**
 * The class implements OnInitListener, but initTts passes the engine a wrapping listener that
 * drops stale engine reports before calling onInit.
 */
class SpeechManager(private val context: Context) : android.speech.tts.TextToSpeech.OnInitListener {

    /**
     * Replaced on each initTts call and null until an engine has been constructed.
     */
    @JvmField var tts: TextToSpeech? = null
    /**
     * Set only by onInit. speak reads it under the instance lock to choose between speaking and
     * queueing.
     */
    private var ready = false
    private val preferences: SharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    /**
     * Guarded by the instance lock. It is emptied after a replay or when initialisation fails.
     */
    private val pendingQueue = ArrayList<String>()
    // Counts the engines created; only the newest one's initialisation report is acted on.
    @Volatile private var engineCount = 0
    // True while onInit replays the queue, so the replayed texts queue up instead of flushing.
    private var replaying = false
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Stream volume from before the announcement boost
    private var savedVolume: Int? = null

    // Saved language the engine could not load (null when the saved language loaded fine).
    @Volatile private var activeLanguage: String? = null
    /**
     * Makes the missing-voice toast appear once per instance, since nothing resets it.
     */
    private var fallbackNotified = false
    /**
     * Posted to the main looper after every finished utterance, whatever its id.
     */
    @JvmField var onShowShareSummary: ListenerHolder? = null

    init {
        initTts()
    }

    private fun initTts() {
        try {
            // The engine being replaced is released, and a late report from it is ignored.
            tts?.shutdown()
            // Example: a retry from speak makes generation 2, so if engine 1 reports late, 1 != 2
            // and its status is dropped.
            val generation = ++engineCount
            val listener = TextToSpeech.OnInitListener { status -> if (generation == engineCount) onInit(status) }
            // Prefer Google's engine when it is installed
            val hasGoogleTts = try {
                // Throws when the package is absent, and the catch turns that into false.
                context.packageManager.getPackageInfo("com.google.android.tts", 0)
                true
            } catch (e: Exception) {
                false
            }
            tts = if (hasGoogleTts) {
                TextToSpeech(context, listener, "com.google.android.tts")
            } else {
                TextToSpeech(context, listener)
            }
        } catch (e: Exception) {
            android.util.Log.e("SpeechManager", "Error creating TextToSpeech: ", e)
        }
    }

    fun scheduleInit() {
        // Gives the first engine 300 ms. If it has not reported success by then, a fresh engine
        // replaces it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!ready) initTts()
        }, 300L)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            try {
                // Marks speech as assistant output while keeping STREAM_MUSIC as the legacy
                // stream, the same stream that speak raises and the listener restores.
                val audioAttributes = android.media.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
                tts?.setAudioAttributes(audioAttributes)
            } catch (e: Exception) {
                android.util.Log.e("SpeechManager", "Error setting audio attributes on TTS: ", e)
            }
            // Runs after ready is set, because applyLanguage returns early when the engine is not
            // ready.
            applyLanguage()

            tts?.setOnUtteranceProgressListener(object : android.speech.tts.UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) {
                    // Every id made by speak has this prefix, so each finished announcement
                    // restores the level saved before the first boost.
                    if (utteranceId?.startsWith("payment_announcement_") == true) {
                        synchronized(this@SpeechManager) {
                            if (savedVolume != null) {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume!!, 0)
                                savedVolume = null
                            }
                        }
                    }
                    // Runs the screen's callback (MainActivity's share summary) on the main thread.
                    onShowShareSummary?.let { Handler(Looper.getMainLooper()).post(it) }
                }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    // Failed utterances restore the volume like finished ones but do not post the
                    // share-summary callback.
                    if (utteranceId?.startsWith("payment_announcement_") == true) {
                        synchronized(this@SpeechManager) {
                            if (savedVolume != null) {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume!!, 0)
                                savedVolume = null
                            }
                        }
                    }
                }
            })

            // speak takes the same lock, and JVM monitors are reentrant, so the nested calls go
            // through. replaying=true makes each text use QUEUE_ADD so earlier replays are not
            // flushed. Example: three queued texts are spoken in order, then the queue is cleared.
            synchronized(this) {
                replaying = true
                for (text in pendingQueue) {
                    speak(text)
                }
                replaying = false
                pendingQueue.clear()
            }
        } else {
            // Queued texts are dropped rather than kept for a later engine. A later speak call
            // queues again and starts a new engine.
            ready = false
            android.util.Log.e("SpeechManager", "TextToSpeech initialization failed with status: $status")
            synchronized(this) {
                pendingQueue.clear()
            }
        }
    }

    fun applyLanguage() {
        if (!ready) return
        val engine = tts ?: return

        // Unknown codes fall back to the device locale, with no second attempt.
        val langPref = preferences.getString("pref_tts_language", "en") ?: "en"
        val locale = when (langPref) {
            "en" -> Locale.US
            "hi" -> Locale("hi", "IN")
            "mr" -> Locale("mr", "IN")
            "es" -> Locale("es", "ES")
            "fr" -> Locale.FRANCE
            else -> Locale.getDefault()
        }

        var result = engine.setLanguage(locale)

        // Example: for "hi", hi-IN is tried first, then plain hi when the regional variant is
        // missing or unsupported.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            val fallbackLocale = when (langPref) {
                "hi" -> Locale("hi")
                "mr" -> Locale("mr")
                "es" -> Locale("es")
                "fr" -> Locale("fr")
                else -> null
            }

            if (fallbackLocale != null) {
                result = engine.setLanguage(fallbackLocale)
            }
        }

        // If both attempts fail, the engine speaks US English and activeLanguage records the
        // non-English code, so resolveLanguage switches the texts to English too. A saved "en"
        // that fails leaves activeLanguage null.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            android.util.Log.w("SpeechManager", "Language $langPref is not supported or missing voice data")
            engine.setLanguage(Locale.US)
            activeLanguage = if (langPref == "en") null else langPref
        } else {
            activeLanguage = null
        }

        // Both rate and pitch default to 1.0, the engine's normal value, when unset.
        val rate = preferences.getFloat("pref_tts_rate", 1.0f)
        engine.setSpeechRate(rate)

        val pitch = preferences.getFloat("pref_tts_pitch", 1.0f)
        engine.setPitch(pitch)
    }

    /** Called after a caller stops speech, which skips onDone: puts back the boosted stream volume. */
    fun onSpeechStopped() {
        synchronized(this) {
            if (savedVolume != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume!!, 0)
                savedVolume = null
            }
        }
    }

    fun speak(text: String) {
        // While not ready, every call queues its text and starts a new engine. The generation
        // check keeps only the newest engine's report.
        synchronized(this) {
            if (!ready) {
                android.util.Log.w("SpeechManager", "Cannot speak: TTS not initialized. Queuing text and re-initializing...")
                pendingQueue.add(text)
                initTts() // Retry initialization
                return
            }
        }

        // Get saved volume level
        val boosterMultiplier = preferences.getFloat("pref_tts_volume", 1.0f)

        try {
            val maxAndroidVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

            synchronized(this) {
                // Only the first boost records the level, so back-to-back announcements restore
                // the user's original volume, not the raised maximum. Example: with the user at 6
                // of 15, the first speak saves 6 and sets 15, and a second speak before onDone
                // keeps 6.
                if (savedVolume == null) {
                    savedVolume = currentVolume
                }
            }

            // Temporarily set max volume
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxAndroidVolume, 0)
        } catch (e: Exception) {
            android.util.Log.e("SpeechManager", "Error boosting volume: ", e)
        }

        val params = Bundle().apply {
            putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, boosterMultiplier)
        }

        // The millisecond timestamp keeps ids distinct in most cases and carries the prefix the
        // progress listener filters on.
        val utteranceId = "payment_announcement_${System.currentTimeMillis()}"
        // QUEUE_FLUSH drops anything still queued or playing, so a new announcement cuts off the
        // previous one.
        // Texts replayed from the queue are added in turn instead, so each one is heard.
        tts?.speak(text, if (replaying) TextToSpeech.QUEUE_ADD else TextToSpeech.QUEUE_FLUSH, params, utteranceId)
    }

    fun announceDebit(amount: Double, senderName: String?, appName: String) {
        // Defaults to on when the preference was never written.
        if (!preferences.getBoolean("pref_announcement_enabled", true)) return

        // Reapplies the settings so that changes take effect, and refreshes activeLanguage before
        // resolveLanguage reads it.
        applyLanguage()

        val lang = resolveLanguage()
        val savedLang = preferences.getString("pref_tts_language", "en") ?: "en"
        // False when missing voice data forced English, so a saved template written for another
        // language is skipped.
        val usingOwnLanguage = lang == savedLang

        // Build a localised default template
        val defaultTemplate = when (lang) {
            "hi" -> "{app} पर {amount} रुपये डेबिट हुए।"
            "mr" -> "{app} वर {amount} रुपये डेबिट झाले"
            "es" -> "Debitado {amount} pesos en {app}"
            "fr" -> "Débité {amount} euros sur {app}"
            else -> "₹{amount} debited on {app}"
        }

        // Only apply saved custom template if saved language matches resolved language and is valid
        val template: String = if (usingOwnLanguage) {
            val saved = preferences.getString("pref_debit_announcement_template", defaultTemplate)
            // A template missing either {amount} or {app} is discarded. {sender} is optional and
            // is replaced only if present.
            if (saved != null && saved.contains("{amount}") && saved.contains("{app}")) saved else defaultTemplate
        } else {
            defaultTemplate
        }

        // Example: 500.0 becomes "500" and 499.5 becomes "499.50", always with a dot because of
        // Locale.US.
        val amountStr = if (amount % 1.0 == 0.0) {
            amount.toInt().toString()
        } else {
            String.format(Locale.US, "%.2f", amount)
        }

        // A null sender gets a localised placeholder, which is heard only when the template
        // contains {sender}.
        val senderStr = senderName ?: when (lang) {
            "hi" -> "अज्ञात प्राप्तकर्ता"
            "mr" -> "अज्ञात प्राप्तकर्ता"
            "es" -> "destinatario desconocido"
            "fr" -> "destinataire inconnu"
            else -> "unknown recipient"
        }

        val speechText = template
            .replace("{amount}", amountStr)
            .replace("{app}", appName)
            .replace("{sender}", senderStr)

        speak(speechText)
    }

    /**
     * Same flow as announceDebit, but with credit wording, the pref_announcement_template key and
     * a logged warning when the saved template is rejected.
     */
    fun announceCredit(amount: Double, senderName: String?, appName: String) {
        if (!preferences.getBoolean("pref_announcement_enabled", true)) return

        // Re-apply language settings before speaking
        applyLanguage()

        val lang = resolveLanguage()
        val savedLang = preferences.getString("pref_tts_language", "en") ?: "en"
        // Templates and fallback names are language-specific, so a saved custom template
        // is only used when the alert is spoken in the saved language.
        val usingOwnLanguage = lang == savedLang

        // Build a localised default template
        val defaultTemplate = when (lang) {
            "hi" -> "{app} पर {amount} रुपये प्राप्त हुए।"
            "mr" -> "{app} वर {amount} रुपये प्राप्त झाले"
            "es" -> "Recibido {amount} pesos en {app}"
            "fr" -> "Reçu {amount} euros sur {app}"
            else -> "₹{amount} received on {app}"
        }

        // Only apply saved custom template if saved language matches resolved language and is valid
        val template: String = if (usingOwnLanguage) {
            val saved = preferences.getString("pref_announcement_template", defaultTemplate) ?: defaultTemplate
            if (saved.contains("{amount}") && saved.contains("{app}")) {
                saved
            } else {
                android.util.Log.w("SpeechManager", "Saved template '$saved' is invalid (missing placeholders). Falling back to default: '$defaultTemplate'")
                defaultTemplate
            }
        } else {
            defaultTemplate
        }

        val amountStr = if (amount % 1.0 == 0.0) {
            amount.toInt().toString()
        } else {
            String.format(Locale.US, "%.2f", amount)
        }

        // Localised fallback when no sender name is given
        val senderStr = senderName ?: when (lang) {
            "hi" -> "अज्ञात ग्राहक"
            "mr" -> "अज्ञात ग्राहक"
            "es" -> "remitente desconocido"
            "fr" -> "expéditeur inconnu"
            else -> "unknown sender"
        }

        val speechText = template
            .replace("{amount}", amountStr)
            .replace("{app}", appName)
            .replace("{sender}", senderStr)

        speak(speechText)
    }

    /**
     * Speaks a localized warning for a likely fake payment. Not gated by the
     * announcement toggle.
     */
    fun warnFakePayment(amount: Double, appName: String) {
        // The amount is interpolated as Kotlin Double text, so 500.0 is spoken as "500.0", unlike
        // the formatted announcements.
        applyLanguage()

        val lang = resolveLanguage()
        val speechText = when (lang) {
            "hi" -> "चेतावनी। $appName पर $amount रुपये का संदिग्ध नकली भुगतान पाया गया है।"
            "mr" -> "धोका. $appName वर $amount रुपयांचे संशयास्पद खोटे पेमेंट आढळले आहे"
            "es" -> "Advertencia. Se detectó un posible pago falso de $amount pesos en $appName"
            "fr" -> "Attention. Un paiement frauduleux potentiel de $amount euros a été détecté sur $appName"
            else -> "Warning. Potential fake payment detected for rupees $amount on $appName"
        }
        speak(speechText)
    }

    /**
     * Speaks a localized warning for a duplicate payment alert. Not gated by the
     * announcement toggle.
     */
    fun warnDuplicatePayment(amount: Double, appName: String) {
        // Same flow as warnFakePayment, with duplicate-payment wording.
        applyLanguage()

        val lang = resolveLanguage()
        val speechText = when (lang) {
            "hi" -> "चेतावनी। $appName पर $amount रुपये का दोहरा भुगतान प्राप्त हुआ है।"
            "mr" -> "धोका. $appName वर $amount रुपयांचे डबल पेमेंट प्राप्त झाले आहे"
            "es" -> "Advertencia. Se recibió una alerta de pago duplicada de $amount pesos en $appName"
            "fr" -> "Attention. Alerte de paiement en double reçue de $amount euros sur $appName"
            else -> "Warning. Duplicate payment alert received for rupees $amount on $appName"
        }
        speak(speechText)
    }

    /** True when a non-English language is saved but the engine fell back to English speech. */
    fun isLanguageFallback(): Boolean {
        val saved = preferences.getString("pref_tts_language", "en") ?: "en"
        // Compares against the current saved language, so after the preference changes this reads
        // false until applyLanguage runs again.
        return activeLanguage != null && activeLanguage == saved
    }

    /**
     * Language an alert should be spoken in: the saved preference, or "en" when the engine
     * lacks that language's voice data. Shows an explaining toast once.
     */
    private fun resolveLanguage(): String {
        val saved = preferences.getString("pref_tts_language", "en") ?: "en"
        if (activeLanguage != null && activeLanguage == saved) {
            // After the first toast, later calls return English without showing anything.
            if (fallbackNotified) {
                return "en"
            }
            fallbackNotified = true
            val langName = when (saved) {
                "hi" -> "Hindi"
                "mr" -> "Marathi"
                "es" -> "Spanish"
                "fr" -> "French"
                else -> saved
            }
            // Posted to the main looper so the toast is made on the main thread, whichever thread
            // resolves the language.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                Toast.makeText(
                    context.applicationContext,
                    "$langName voice data is missing on this device. Alerts are spoken in English. " +
                        "To fix it: pull down the notification bar → tap the download icon → " +
                        "Install voice data → $langName, or install it from the phone Settings.",
                    Toast.LENGTH_LONG
                ).show()
            }
            return "en"
        }
        return saved
    }

    companion object {
        /**
         * Volatile, so the unlocked first read in getInstance sees a fully published instance.
         */
        @Volatile private var instance: SpeechManager? = null

        fun getInstance(context: Context): SpeechManager {
            return instance ?: synchronized(this) {
                // The second check inside the lock stops two threads from both constructing. The
                // application context keeps the singleton from holding an activity.
                instance ?: SpeechManager(context.applicationContext).also { instance = it }
            }
        }

        /** Opens the system "Install voice data" flow for the installed TTS engine. */
        @JvmStatic
        fun openVoiceDataInstall(activityContext: Context) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context as well.
                activityContext.startActivity(
                    Intent(android.speech.tts.TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                // Any failure to start the flow, such as no activity handling the action, falls
                // back to a hint toast.
                Toast.makeText(
                    activityContext,
                    "Open phone Settings → Text-to-speech",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
