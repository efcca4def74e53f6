/*
 * Turns a posted notification from an enabled supported app into a stored, spoken payment record.
 * Messaging apps, the default SMS app and unknown or disabled apps are filtered out first. The
 * text is parsed by PaymentSmsParser, with AiServiceManager as a fallback. Deduplication,
 * insertion and the speech announcement then run under listener.mutex, using its seenHashes and
 * recentNotifications maps and the transaction table. Once the lock is released, only credits that
 * are not flagged as suspicious are broadcast to the app's own components.
 */
package app.paymentbox.processing

import android.content.Intent
import android.util.Log
import app.ai.AiServiceManager
import app.ai.FraudDetector
import app.ai.ParsedPayment
import app.ai.PaymentSmsParser
import com.fennenia.paymentbox.database.TransactionEntity
import com.fennenia.paymentbox.notification.PaymentNotificationListener
import kotlinx.coroutines.sync.withLock

/**
 * Every early return exits before anything is stored, spoken or broadcast.
 */
suspend fun processNotification(
    listener: PaymentNotificationListener,
    packageName: String,
    sbn: android.service.notification.StatusBarNotification
) {
    val context = listener.applicationContext

    // Reject messaging apps / SMS payloads
    if (packageName in PaymentNotificationListener.messagingPackages) {
        return
    }

    // Check against default SMS app
    try {
        // Any exception from this lookup is swallowed, so processing continues as though the
        // package is not the default SMS app.
        val defaultSms = android.provider.Telephony.Sms.getDefaultSmsPackage(context)
        if (packageName == defaultSms) {
            return
        }
    } catch (e: Exception) {
        // Lookup failures are ignored
    }

    // Only enabled supported apps are processed
    val appEntity = listener.repository.supportedAppDao.getAppByPackageName(packageName)
    // A missing row and a disabled row are treated alike, so unlisted packages are never parsed.
    if (appEntity == null || !appEntity.isEnabled) {
        return
    }

    val extras = sbn.notification.extras
    val title = extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString()
    val text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString()
    val bigText = extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT)?.toString()

    // The expanded text wins only when it is non-blank and at least as long as EXTRA_TEXT. For
    // example, 120 characters beats 40, but a blank bigText falls back to text, which may itself
    // be null.
    val content = if (bigText != null && bigText.isNotBlank() && bigText.length >= (text?.length ?: 0)) {
        bigText
    } else {
        text
    }

    // Heuristic parsing first
    var parsed: ParsedPayment? = PaymentSmsParser.parsePayment(title, content)
    var isAiVerified = false

    // Fall back to the AI parser when the text looks like a credit with an amount
    if (parsed == null) {
        // Null parts become empty strings, so the AI call is reached only when the combined,
        // lowercased text matches amountPattern and contains a credit keyword.
        val textToCheck = ((title ?: "") + " " + (content ?: "")).lowercase()
        
        // Fast Heuristic Check (Keyword + Digits)
        val hasAmount = PaymentNotificationListener.amountPattern.containsMatchIn(textToCheck)
        val hasCreditKeyword = PaymentNotificationListener.creditKeywords.any { textToCheck.contains(it) }
        
        if (hasAmount && hasCreditKeyword) {
            // Ask the AI service to parse the notification
            val aiParsed = AiServiceManager.parsePaymentAlert(
                context,
                title,
                content
            )
            
            if (aiParsed != null) {
                // Missing fields take the opt defaults, so the AI answer is accepted only with
                // isSuccessPayment true and an amount above 0.0. For example, an amount of 0.0
                // leaves parsed null.
                val isSuccess = aiParsed.optBoolean("isSuccessPayment", false)
                val amount = aiParsed.optDouble("amount", 0.0)
                
                if (isSuccess && amount > 0.0) {
                    // An explicit null sender is kept as null instead of being read through
                    // optString.
                    val sender = if (aiParsed.isNull("sender")) null else aiParsed.optString("sender")
                    val isDebit = aiParsed.optBoolean("isDebit", false)
                    parsed = ParsedPayment(amount, sender, isDebit)
                    isAiVerified = true
                }
            }
        }
    }

    if (parsed == null) return

    val parsedAmount = parsed!!.amount
    val parsedSender = parsed!!.sender
    val parsedIsDebit = parsed!!.isDebit

    // Deduplication, storage and announcement run under the listener's mutex
    val shouldBroadcast = listener.mutex.withLock {
        // Fraud check
        val fraudResult = FraudDetector.INSTANCE.check(parsedAmount, "$title : $content")
        val isDuplicate = false

        val textToHash = "$title : $content"

        // Reference/Transaction ID Extraction for robust deduplication
        val refPattern = PaymentNotificationListener.referencePattern
        val match = refPattern.find(textToHash)
        val referenceId = match?.groupValues?.get(1)

        // Generate robust hash based on Reference ID if present, fallback to full text
        val hash = if (referenceId != null) {
            "${packageName}_ref_$referenceId"
        } else {
            "${packageName}_${sbn.key}_${sbn.notification.`when`}_$textToHash"
        }.let { listener.md5Hash(it) }

        // This key ignores key and time, so identical text from the same package is matched by
        // text alone. For example, a post at 10000 ms and a repeat at 12500 ms differ by 2500,
        // which is under 3000, so the repeat is dropped.
        val uniqueDedupKey = "${packageName}_${textToHash}"
        val msgHash = listener.md5Hash(uniqueDedupKey)

        val now = System.currentTimeMillis()
        val lastSeen = listener.seenHashes[msgHash]
        if (lastSeen != null && now - lastSeen < 3000) {
            // withLock is inline, so this return leaves processNotification itself and also skips
            // the broadcast.
            return // Skip 3 sec collision (duplicate jitter filtering)
        }
        listener.seenHashes[msgHash] = now

        // Entries older than 60000 ms are pruned on each pass, which bounds the map to about a
        // minute of activity.
        listener.seenHashes.entries.removeAll { now - it.value > 60000 }

        val lastSeenMemory = listener.recentNotifications[hash]
        val memoryCheckTime = System.currentTimeMillis()
        // The window is 5 × 60 × 1000 = 300000 ms, keyed by the reference-based or posting-based
        // hash.
        if (lastSeenMemory != null && memoryCheckTime - lastSeenMemory < 5 * 60 * 1000) {
            return
        }

        // Skip transactions already stored with this hash
        val dupTx = listener.repository.transactionDao.getTransactionByHash(hash)
        if (dupTx != null) {
            return
        }

        // Cross-app deduplication: same amount from another app within the last 30 seconds,
        // where either app is recognised as a bank app
        val localTimeWindow = 30 * 1000L
        val crossAppDuplicate: Boolean = try {
            // The cutoff is now minus 30000 ms. A same-amount row from another package counts as a
            // duplicate only if either package passes containsBankName. Query errors are logged
            // and treated as no duplicate.
            val parsedDates = System.currentTimeMillis() - localTimeWindow
            val crossApp = listener.repository.transactionDao.getRecentCrossAppTransactions(parsedAmount, parsedDates, packageName)

            if (crossApp != null && (listener.containsBankName(packageName) || listener.containsBankName(crossApp.packageName))) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e("PaymentListener", "Error checking cross-app duplicate transaction", e)
            false
        }

        if (crossAppDuplicate) {
            return
        }

        val supportedApp = listener.repository.supportedAppDao.getAppByPackageName(packageName)
        // When the supported-app row is gone, the name comes from listener.getAppName instead.
        val appName = supportedApp?.appName ?: listener.getAppName(listener.applicationContext, packageName)

        // The hash is recorded in memory before the insert, so a repeat arriving during the write
        // is already blocked.
        listener.recentNotifications[hash] = memoryCheckTime

        val entity = TransactionEntity(
            amount = parsedAmount,
            sender = parsedSender,
            appName = appName,
            packageName = packageName,
            timestamp = sbn.postTime,
            rawText = "$title : $content",
            notificationHash = hash,
            isFraud = fraudResult.isSuspicious,
            isDebit = parsedIsDebit
        )
        listener.repository.transactionDao.insertTransaction(entity)

        // Suspicion outranks everything else, then debit. Only AI-parsed credits get the "(AI
        // Verified)" suffix on the app name.
        if (fraudResult.isSuspicious) {
            listener.speechManager.warnFakePayment(parsedAmount, appName)
        } else if (isDuplicate) {
            listener.speechManager.warnDuplicatePayment(parsedAmount, appName)
        } else if (parsedIsDebit) {
            listener.speechManager.announceDebit(parsedAmount, parsedSender, appName)
        } else if (isAiVerified) {
            listener.speechManager.announceCredit(parsedAmount, parsedSender, "$appName (AI Verified)")
        } else {
            listener.speechManager.announceCredit(parsedAmount, parsedSender, "$appName")
        }

        // This is the lambda's value and decides the broadcast below.
        !fraudResult.isSuspicious && !isDuplicate && !parsedIsDebit
    }

    if (shouldBroadcast) {
        val broadcastIntent = Intent("com.fennenia.paymentbox.TRANSACTION_UPDATED").apply {
            // setPackage limits delivery to this app's own receivers. The appName extra comes from
            // the entity read before the lock.
            setPackage(listener.applicationContext.packageName)
            putExtra("amount", parsedAmount)
            putExtra("sender", parsedSender)
            putExtra("appName", appEntity.appName)
            putExtra("timestamp", sbn.postTime)
            putExtra("isDebit", parsedIsDebit)
        }
        listener.sendBroadcast(broadcastIntent)
    }
}
