package com.fennenia.paymentbox.notification

import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import app.ai.PaymentSmsParser
import app.data.TransactionRepository
import app.notifications.SpeechManager
import app.paymentbox.processing.processNotification
import com.fennenia.paymentbox.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.security.MessageDigest

/**
 * Receives every posted notification and hands it to processNotification, which reads, parses,
 * checks, stores and announces payments from enabled apps.
 */
class PaymentNotificationListener : NotificationListenerService() {

    // Owned by the service and cancelled in onDestroy
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var repository: TransactionRepository
    lateinit var speechManager: SpeechManager

    // Guards the dedup maps, the lookups and the insert in processNotification
    val mutex = Mutex()

    // Dedup key hash -> last time seen (ms); pruned to the last 60 s
    val seenHashes = HashMap<String, Long>()

    // Transaction hash -> time stored (ms)
    val recentNotifications = HashMap<String, Long>()

    override fun onCreate() {
        super.onCreate()
        val db = AppDatabase.getDatabase(applicationContext, scope)
        repository = TransactionRepository(db.transactionDao(), db.supportedAppDao())
        speechManager = SpeechManager.getInstance(applicationContext)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        isListening = true
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        isListening = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return
        val packageName = sbn.packageName
        scope.launch {
            try {
                processNotification(this@PaymentNotificationListener, packageName, sbn)
            } catch (e: Exception) {
                Log.e("PaymentListener", "Error processing notification from $packageName", e)
            }
        }
    }

    override fun onDestroy() {
        isListening = false
        scope.cancel()
        super.onDestroy()
    }

    /** Lowercase hex MD5 of the text. */
    fun md5Hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** True when the package name names a bank. */
    fun containsBankName(packageName: String): Boolean {
        val lower = packageName.lowercase()
        return bankNames.any { lower.contains(it) }
    }

    /** The installed app's label, else the package name. */
    fun getAppName(context: Context, packageName: String): String = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    } catch (e: Exception) {
        packageName
    }

    companion object {
        /** True while the service is connected to the notification system. */
        @JvmField @Volatile var isListening = false

        /** SMS and chat apps: their notifications are refused. */
        val messagingPackages = setOf(
            "com.google.android.apps.messaging", "com.android.mms", "com.android.messaging",
            "com.samsung.android.messaging", "com.microsoft.android.smsorganizer", "com.truecaller",
            "org.telegram.messenger", "com.facebook.orca", "org.thoughtcrime.securesms"
        )

        /** Digits anywhere: with a credit keyword, the text is worth the AI parser. */
        val amountPattern = Regex("[0-9]+")

        @Suppress("UNCHECKED_CAST")
        val creditKeywords = PaymentSmsParser.creditKeywords as List<String>

        /** Group 1 is the payment's reference id (UPI ref, UTR, transaction id). */
        val referencePattern = Regex(
            "(?i)\\b(?:ref(?:erence)?|utr|txn|transaction)(?:\\s*(?:no|id|number))?\\b\\.?\\s*[:#-]?\\s*((?=[a-z0-9]*[0-9])[a-z0-9]{6,})"
        )

        private val bankNames = listOf(
            "bank", "sbi", "hdfc", "icici", "axis", "kotak", "pnb", "baroda", "canara", "idfc", "indusind", "federal"
        )
    }
}
