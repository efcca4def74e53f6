/*
 * Drives the main screen's insights card and transaction display, chosen by mode. Mode 0
 * summarises credited payments, sends the summary to AiServiceManager, then shows and speaks the
 * reply. Mode 1 and unlisted modes pass repository lists to MainUiCollector, and mode 2 writes a
 * count into a text view. The binding getter reads mainActivity.binding on every access.
 */
package app.actions

import android.view.View
import com.fennenia.paymentbox.databinding.ActivityMainBinding
import com.fennenia.paymentbox.ui.MainActivity
import app.ai.AiServiceManager
import app.notifications.SpeechManager
import com.fennenia.paymentbox.database.TransactionEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

class InsightsCoroutine(
    private val mainActivity: MainActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    private val binding: ActivityMainBinding
        get() = mainActivity.binding

    /**
     * mode selects the action. count is read only when mode is 2.
     */
    suspend fun run(count: Int = 0) {
    when (mode) {
        0 -> generateInsights()
        // This collection has no limit, so it lasts until the flow ends or the calling scope is
        // cancelled.
        1 -> {
            mainActivity.repository.transactionsFlow
                .collectLatest(MainUiCollector(mainActivity, null, 0) as suspend (List<TransactionEntity>) -> Unit)
        }
        2 -> {
            // count is the value handed in by the collected flow
            binding.tvTransactionCount.text = count.toString()
        }
        else -> {
            mainActivity.repository.transactionsFlow
                .take(2)
                .collectLatest(MainUiCollector(mainActivity, null, 1) as suspend (List<TransactionEntity>) -> Unit)
        }
    }
}

    private suspend fun generateInsights() {
    try {
        // Debits and fraud-flagged rows are dropped before any total is taken.
        val allTxns = mainActivity.repository.transactionsFlow.first().filter { !it.isFraud && !it.isDebit }
        // This early return resets the progress bar and the button itself, because it skips the
        // reset below.
        if (allTxns.isEmpty()) {
            binding.tvAiInsights.text = "No payments recorded yet. Collect payments first to generate sales insights!"
            binding.progressInsights.visibility = View.GONE
            binding.btnGenerateInsights.isEnabled = true
            return
        }

        // App-wise breakdown
        val totalAmt = allTxns.sumOf { it.amount }
        val totalCount = allTxns.size
        
        // Each app name becomes one entry, so an app with payments of 100 and 50 shows a total of
        // 150 and a count of 2. The entries are joined with commas.
        val appWise = allTxns.groupBy { it.appName }
            .map { (app, list) -> "$app: Rs. ${list.sumOf { it.amount }} (${list.size} payments)" }
            .joinToString(", ")

        // Today's snapshot
        val startOfDay = MainActivity.todayStartMillis()
        // A payment counts as today's when its timestamp is at or after the start-of-day millis,
        // so one made exactly at midnight is included.
        val todayTxns = allTxns.filter { it.timestamp >= startOfDay }
        val todayCount = todayTxns.size
        val todayAmt = todayTxns.sumOf { it.amount }

        // Recent 15
        val recent = allTxns.take(15)
            .joinToString("\n") { "- [${it.appName}] Rs. ${it.amount} at ${java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(java.util.Date(it.timestamp))} (${if (it.isFraud) "Pending" else "Verified"})" }

        // The default locale sets the weekday name here, while the times use the fixed US format.
        val dateStr = java.text.SimpleDateFormat("yyyy-MM-dd EEEE", java.util.Locale.getDefault()).format(java.util.Date())
        val dataPrompt = """
Current Date: $dateStr
Store Metrics:
- Total Volume: Rs. $totalAmt across $totalCount payments.
- App Breakdown: $appWise
- Today's Collection: Rs. $todayAmt across $todayCount payments.

Recent Entries:
$recent

Provide a encouraging, clear sales review. Identify peak channels and suggest 1 simple business tip.
""".trimIndent()

        val systemPrompt = "You are a business intelligence assistant for a retail merchant. Keep insights encouraging, actionable, friendly, and brief (strictly 3 sentences). Do not use markdown symbols."

        val reply = AiServiceManager.askModel(mainActivity, systemPrompt, dataPrompt, 0.3)

        binding.progressInsights.visibility = View.GONE
        binding.btnGenerateInsights.isEnabled = true

        // A null reply is treated as a failed call and shown as a settings hint, and nothing is
        // spoken.
        if (reply != null) {
            binding.tvAiInsights.text = reply
            // Auto-play the generated performance insight via TTS
            mainActivity.replayPending = true
            SpeechManager.getInstance(mainActivity.applicationContext).speak(reply)
        } else {
            binding.tvAiInsights.text = "Could not contact AI server. Please verify your API Key in Settings."
        }
    } catch (e: Exception) {
        // The catch restores the same UI state as a normal exit and shows the error text.
        // A cancellation is passed on after the restore instead of showing the error text.
        android.util.Log.e("MainActivity", "Error generating insights", e)
        binding.progressInsights.visibility = View.GONE
        binding.btnGenerateInsights.isEnabled = true
        if (e is CancellationException) throw e
        binding.tvAiInsights.text = "An error occurred: ${e.localizedMessage}"
    }
}

}
