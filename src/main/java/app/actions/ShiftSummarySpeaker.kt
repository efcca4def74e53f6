/*
 * Speaks a summary of today's incoming payments. It takes one snapshot of the transaction list and
 * keeps entries from local midnight onward that are neither debits nor fraud. Their count, sum,
 * maximum and mean go into a prompt for the AI model. A day with no payments skips the model and
 * uses a fixed message, and a null reply falls back to a locally built sentence. Every exit path
 * hides the progress indicator and re-enables the briefing button; the text that is shown is also
 * spoken and sets replayPending.
 */
package app.actions

import android.view.View
import app.ai.AiServiceManager
import app.notifications.SpeechManager
import com.fennenia.paymentbox.ui.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.Locale

/** Generates and speaks the shift summary. */
class ShiftSummarySpeaker(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    try {
        val startOfDay = MainActivity.todayStartMillis()
        val txs = activity.repository.transactionsFlow.first()
            .filter { it.timestamp >= startOfDay && !it.isDebit && !it.isFraud }
        // Returning here also keeps count above zero for the mean below, since with no payments
        // the division would give NaN.
        if (txs.isEmpty()) {
            val noTxMsg = "Good day boss! You have not received any payments yet today. HisabBox is active and waiting for incoming alerts."
            activity.binding.tvAiInsights.text = noTxMsg
            activity.replayPending = true
            SpeechManager.getInstance(activity.applicationContext).speak(noTxMsg)
            activity.binding.progressInsights.visibility = View.GONE
            activity.binding.btnDailyAudioBriefing.isEnabled = true
            return
        }
        val count = txs.size
        val total = txs.sumOf { it.amount }
        val maxTx = txs.maxOfOrNull { it.amount } ?: 0.0
        // For example, payments of 100, 200 and 600 give a total of 900.0, a maxTx of 600.0 and an
        // avgTx of 300.0, printed as 300.0.
        val avgTx = total / count
        
        val prompt = "Generate a daily spoken shift summary: Total revenue today is Rs. $total from $count payments. " +
                "Largest single transaction was Rs. $maxTx, and average payment was Rs. ${String.format(Locale.US, "%.1f", avgTx)}."
                
        val systemPrompt = "You are a professional retail cashier audio assistant giving a spoken shift summary. " +
                "Speak in a natural, polite, and energetic tone (strictly 3 sentences). Do not use markdown or symbols."
        
        val aiText = AiServiceManager.askModel(activity, systemPrompt, prompt, temperature = 0.4)
        activity.binding.progressInsights.visibility = View.GONE
        activity.binding.btnDailyAudioBriefing.isEnabled = true
        
        val finalSummary = aiText ?: "Today you received $count payments totaling rupees $total. Your highest transaction was rupees $maxTx. Great job today!"
        activity.binding.tvAiInsights.text = finalSummary
        activity.replayPending = true
        SpeechManager.getInstance(activity.applicationContext).speak(finalSummary)
    } catch (e: Exception) {
        activity.binding.progressInsights.visibility = View.GONE
        activity.binding.btnDailyAudioBriefing.isEnabled = true
        // The UI is restored before a cancellation is rethrown, so a cancelled run does not leave
        // the spinner showing.
        if (e is CancellationException) throw e
        activity.binding.tvAiInsights.text = "An error occurred: ${e.localizedMessage}"
    }
}
}
