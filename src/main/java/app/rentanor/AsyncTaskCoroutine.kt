/*
 * Runs one of four suspend bodies, picked by switchId, on the object passed as value, which each
 * body casts to the type it needs. Body 0 completes a CoroutineWorker's future from doWork. Body 1
 * returns the registry's fetchStatus result. Body 2 sends a test prompt and reports the reply on
 * the settings screen. Any other id keeps pushing the repository's app list into the activity.
 * Every body except 1 ends by returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // CoroutineWorker.future is internal to WorkManager

package app.rentanor

import android.widget.Toast
import androidx.work.CoroutineWorker
import app.ai.AiServiceManager
import com.fennenia.paymentbox.ui.RentaNorActivity
import com.fennenia.paymentbox.ui.SettingsActivity
import app.sources.SourceHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Suspend bodies run in a coroutine scope; switchId picks the body
class AsyncTaskCoroutine(val value: Any?, val switchId: Int) : suspend (CoroutineScope) -> Any? {

    /** The form Java launches: the continuation slot is always null. */
    constructor(value: Any?, continuation: Continuation<*>?, switchId: Int) : this(value, switchId)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (switchId) {
            0 -> {
                val worker = value as CoroutineWorker
                val future = worker.future
                // Any Throwable from doWork goes into setException, so the future is completed on
                // failure as well as on success.
                try {
                    future.set(worker.doWork())
                } catch (e: Throwable) {
                    future.setException(e)
                }
            }

            1 -> {
                return (value as SourceHolder).registry.fetchStatus()
            }

            2 -> {
                val settings = value as SettingsActivity
                val reply = AiServiceManager.askModel(
                    settings,
                    "Respond with one short sentence verifying connection.",
                    "Hello AI, test connection!",
                    0.2
                )
                // The button is re-enabled and relabelled before the reply is checked, so it comes
                // back whether or not the call succeeded.
                settings.binding.btnTestConnection.isEnabled = true
                settings.binding.btnTestConnection.text = "Test Connection"
                // A null or blank reply both count as a failed connection.
                if (!reply.isNullOrBlank()) {
                    Toast.makeText(settings, "Connected successfully: $reply", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(settings, "Connection failed. Please check API Key.", Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                val activity = value as RentaNorActivity
                // collect suspends while the flow keeps emitting, so this body reaches return Unit
                // only once the flow completes.
                activity.repository.allApps.collect { apps ->
                    activity.showApps(apps)
                }
            }
        }
        return Unit
    }
}
