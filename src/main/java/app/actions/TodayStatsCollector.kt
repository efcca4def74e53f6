package app.actions

import com.fennenia.paymentbox.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The "today" collections (sum) / transactions (count) / largest payment
 * (max) tiles, with today's window baked in. 0=collections (currency),
 * 1=today-count (plain number), else=today-largest (currency).
 */
class TodayStatsCollector(private val activity: MainActivity, private val todayStart: Long, private val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // collectLatest suspends until its flow ends, so each tile needs its own coroutine, and a
    // newer value cancels unfinished handling of the older one.
    when (type) {
        // A null sum, as on a day without rows, is shown as ₹0.
        0 -> activity.repository.transactionDao.getTodayCollectionFlow(todayStart)
            .collectLatest { amount -> activity.binding.tvTotalCollection.text = "₹${MainActivity.formatAmount(amount ?: 0.0)}" }
        1 -> activity.repository.transactionDao.getTodayCountFlow(todayStart)
            .collectLatest { count -> activity.binding.tvTransactionCount.text = count.toString() }
        else -> activity.repository.transactionDao.getTodayLargestPaymentFlow(todayStart)
            .collectLatest { amount -> activity.binding.tvLargestPayment.text = "₹${MainActivity.formatAmount(amount ?: 0.0)}" }
    }
}
}
