/*
 * Runs one of two history actions for the given activity, chosen by mode: 0 exports transactions
 * as CSV text through a share chooser, and any other value runs a search whose result lists go to
 * HistorySearchCollector. The class is a suspend function of a CoroutineScope, so a coroutine
 * builder can launch it, and invoke only delegates to run.
 */
package app.actions

import android.content.Intent
import android.widget.Toast
import com.fennenia.paymentbox.ui.HistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

class HistoryExportCoroutine(
    private val historyActivity: HistoryActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form Java launches: the continuation slot is always null. */
    constructor(historyActivity: HistoryActivity, continuation: Continuation<*>?, mode: Int) : this(historyActivity, mode)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> export()
            else -> search()
        }
    }

    private suspend fun export() {
    // The cached list is used only when it is not empty, otherwise first() suspends for a single
    // snapshot from the repository flow.
    val list = if (historyActivity.cachedTransactions.isNotEmpty()) historyActivity.cachedTransactions else historyActivity.repository.transactionsFlow.first()

    if (list.isEmpty()) {
        Toast.makeText(historyActivity, "No transactions to export", Toast.LENGTH_SHORT).show()
        return
    }

    val sb = java.lang.StringBuilder()
    // CSV Header
    sb.append("Transaction ID,Date & Time,App Name,Type,Amount,Sender,Raw Notification\n")
    
    val dateFmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)

    for (t in list) {
        val dateText = dateFmt.format(java.util.Date(t.timestamp))
        // Debit is checked first, so a transaction that is both debit and fraud is written as
        // DEBIT.
        val type = if (t.isDebit) "DEBIT" else if (t.isFraud) "FLAGGED/FRAUD" else "CREDIT"
        
        // Clean strings: replace commas to protect CSV formatting, and replace newlines in the message
        // Double quotes are doubled, so a quoted field does not end early.
        val sender = t.sender?.replace(",", " ")?.replace("\"", "\"\"") ?: "Unknown"
        val appNameClean = t.appName.replace(",", " ")
        val cleanedMsg = t.rawText.replace(",", " ")
            .let { it.replace("\n", " ").replace("\"", "\"\"") }

            sb.append("${t.id},\"$dateText\",\"$appNameClean\",$type,${t.amount},\"$sender\",\"$cleanedMsg\"\n")
        }

        // If the chooser cannot start, the error shows as a toast instead of leaving the
        // coroutine.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "HisabBox Transaction Report - ${java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())}")
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
            historyActivity.startActivity(Intent.createChooser(intent, "Share / Export Sales CSV"))
        } catch (e: Exception) {
            Toast.makeText(historyActivity, "Failed to export: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun search() {
    // The percent signs make a contains match for a LIKE pattern, so a query of 50 matches any
    // value holding 50 anywhere.
    val query = "%${historyActivity.searchQuery}%"
        // collectLatest runs until the flow ends or the coroutine is cancelled, and it drops
        // unfinished work for an older list when a newer list arrives.
        historyActivity.repository.transactionDao.searchTransactions(query)
            .collectLatest(HistorySearchCollector(historyActivity))
    }
}
