package app.actions

import com.fennenia.paymentbox.database.TransactionEntity
import com.fennenia.paymentbox.ui.HistoryActivity

/** Shows each emission of the history search on the history screen. */
class HistorySearchCollector(private val activity: HistoryActivity) : suspend (List<TransactionEntity>) -> Unit {
    override suspend fun invoke(results: List<TransactionEntity>) {
        activity.showResults(results)
    }
}
