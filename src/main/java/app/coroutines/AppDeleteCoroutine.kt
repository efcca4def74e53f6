package app.coroutines

import com.fennenia.paymentbox.database.SupportedAppEntity
import com.fennenia.paymentbox.ui.RentaNorActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Suspend bodies run in a coroutine scope; switchId picks the body. Java launches it with a null
// continuation.
class AppDeleteCoroutine(val value1: Any?, val value2: Any?, continuation: Continuation<*>?, val switchId: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            7 -> {
                // Deletes the app from the supported list; the list's flow then shows it gone.
                val activity = value1 as RentaNorActivity
                activity.repository.supportedAppDao.deleteApp(value2 as SupportedAppEntity)
            }
        }
    }
}
