package app.rentanor

import android.widget.Toast
import com.fennenia.paymentbox.database.SupportedAppEntity
import com.fennenia.paymentbox.ui.RentaNorActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Suspend bodies run in a coroutine scope; switchId picks the body
class RentaNorCoroutine(
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leaves value1 null, so use it only with a switchId whose body never reads value1.
     */
    constructor(value2: Any?, value3: Any?, switchId: Int) : this(null, value2, value3, switchId)

    /** The form Java launches: the continuation slot is always null. */
    constructor(value1: Any?, value2: Any?, value3: Any?, continuation: Continuation<*>?, switchId: Int) : this(value1, value2, value3, switchId)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each switchId expects its own types in value1 to value3; a mismatch fails with
        // ClassCastException.
        when (switchId) {
            else -> {
                val packageName = value1 as String
                val appName = value2 as String
                val activity = value3 as RentaNorActivity
                val entity = SupportedAppEntity(packageName, appName, true)
                // The toast follows the insert, so it shows only if insertApp returns without
                // throwing.
                activity.repository.supportedAppDao.insertApp(entity)
                Toast.makeText(activity, "$appName added successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
