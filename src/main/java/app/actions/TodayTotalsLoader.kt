/*
 * Computes today's received total once and writes it to one of two screens chosen by type. A type
 * of 0 casts the activity to PaymentReceivedActivity and shows the total as a rupee amount; any
 * other value casts it to StandeeActivity and shows the total plus the payment count. Both
 * branches take a single snapshot of the transaction list, keep entries at or after local midnight
 * that are neither debits nor fraud, and sum their amounts. Each cast sits outside its try, so a
 * type that does not match the activity throws instead of being caught.
 */
package app.actions

import android.widget.TextView
import com.fennenia.paymentbox.ui.MainActivity
import com.fennenia.paymentbox.ui.PaymentReceivedActivity
import com.fennenia.paymentbox.ui.StandeeActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * One-shot load of a today-totals summary onto its screen.
 * 0=PaymentReceivedActivity, otherwise StandeeActivity.
 */
class TodayTotalsLoader(private val type: Int, private val activity: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    when (type) {
        0 -> {
            val act = activity as PaymentReceivedActivity
            try {
                // Midnight of the current day in the default time zone, found by zeroing every
                // field below the day.
                val startOfDay = java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
                }.timeInMillis
                val today = act.repository.transactionsFlow.first()
                    .filter { it.timestamp >= startOfDay && !it.isDebit && !it.isFraud }
                val total = today.sumOf { it.amount }
                act.binding.amountText.text = "₹${MainActivity.formatAmount(total)}"
            } catch (_: Exception) {
                act.binding.amountText.text = "—"
            }
        }
        else -> {
            val act = activity as StandeeActivity
            try {
                val startOfDay = java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
                }.timeInMillis
                val today = act.repository.transactionsFlow.first()
                    .filter { it.timestamp >= startOfDay && !it.isDebit && !it.isFraud }
                val total = today.sumOf { it.amount }
                val count = today.size
                (act.binding.revenueText as TextView).text = MainActivity.formatAmount(total)
                (act.binding.countText as TextView).text = count.toString()
            } catch (_: Exception) {
            }
        }
    }
}
}
