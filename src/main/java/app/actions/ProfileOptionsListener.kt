/*
 * Handles a click in a profile dialog and runs the action that mode selects. Only mode 0 reads
 * which, to choose between a URL opened by openUrl and an email intent. Logging out clears the
 * saved session values and restarts at LoginActivity in a fresh task.
 */
package app.actions

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.notifications.SpeechManager
import com.fennenia.paymentbox.ui.LoginActivity
import com.fennenia.paymentbox.ui.ProfileActivity

// mode 0: contact support, 1: log out, 2: clear app data, otherwise: handled by SpeechManager
class ProfileOptionsListener(
    val activity: ProfileActivity,
    val mode: Int
) : DialogInterface.OnClickListener {

    /**
     * This form sets mode to 3, which falls to the else branch and opens the voice data install
     * screen.
     */
    constructor(speechManager: SpeechManager, activity: ProfileActivity) : this(activity, 3)

    override fun onClick(di: DialogInterface, which: Int) {
        when (mode) {
            0 -> if (which == 0) {
                activity.openUrl(
                    "https://wa.me/910000000000?text=" +
                        android.net.Uri.encode("Hi, I need help with HisabBox")
                )
            } else {
                // If no app handles the mailto intent, startActivity throws and a toast shows the
                // address.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse("mailto:support@helpdesk.example")
                        ).putExtra(Intent.EXTRA_SUBJECT, "HisabBox support")
                    )
                } catch (e: Exception) {
                    Toast.makeText(activity, "Email us at support@helpdesk.example", Toast.LENGTH_LONG).show()
                }
            }
            1 -> logOut()
            2 -> clearAppData()
            else -> SpeechManager.openVoiceDataInstall(activity)
        }
    }

    private fun clearAppData() {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // clearApplicationUserData wipes all of the app's stored data and ends its process.
        am.clearApplicationUserData()
    }

    private fun logOut() {
        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("pref_logged_in", false)
            .putBoolean("pref_subscribed", false)
            .remove("pref_phone")
            .apply()
        activity.startActivity(
            Intent(activity, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finishAffinity()
    }
}
