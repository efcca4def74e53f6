package app.actions

import com.fennenia.paymentbox.ui.RentaNorActivity

/** Persists the enabled/disabled flag for one app. */
internal suspend fun AppStatusUpdater(activity: RentaNorActivity, packageName: String, isEnabled: Boolean) {
    // Suspends until the DAO write returns, so callers must run it in a coroutine.
    activity.repository.supportedAppDao.updateAppStatus(packageName, isEnabled)
}
