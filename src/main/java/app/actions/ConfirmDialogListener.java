/*
 * Dialog button handler that sends the user to the system voice-data install screen through
 * SpeechManager.openVoiceDataInstall. The kind decides how the stored activity is cast: 0 expects
 * an OnboardingActivity and any other value expects a SettingsActivity.
 */
package app.actions;

import android.content.DialogInterface;

import com.fennenia.paymentbox.ui.OnboardingActivity;
import com.fennenia.paymentbox.ui.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.notifications.SpeechManager;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity target;
    public final int kind;
    /**
     * The SpeechManager argument is not stored; only the activity and the kind are kept.
     */
    public ConfirmDialogListener(SpeechManager speechManager, AppCompatActivity activityBase, int kind) {
        this.kind = kind;
        this.target = activityBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                SpeechManager.openVoiceDataInstall(onboardingActivity);
                break;
            default:
                // A target of the wrong class for its kind throws ClassCastException when the
                // button is clicked.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                SpeechManager.openVoiceDataInstall(settingsActivity);
                break;
        }
    }
}
