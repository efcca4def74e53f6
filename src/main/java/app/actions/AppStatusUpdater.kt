package app.actions

import com.fennenia.paymentbox.ui.RentaNorActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Persists the enabled/disabled flag for one app. */
internal suspend fun AppStatusUpdater(activity: RentaNorActivity, packageName: String, isEnabled: Boolean) {
    // Suspends until the DAO write returns, so callers must run it in a coroutine.
    activity.repository.supportedAppDao.updateAppStatus(packageName, isEnabled)
}

/** The form Java launches: `new AppStatusUpdater(activity, packageName, isEnabled, null)`. */
class AppStatusUpdater(private val activity: RentaNorActivity, private val packageName: String, private val isEnabled: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppStatusUpdater(activity, packageName, isEnabled)
}
