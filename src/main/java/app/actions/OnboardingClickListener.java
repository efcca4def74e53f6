/*
 * One click handler shared by the onboarding screen's buttons, with kind choosing the action. 0
 * and 1 switch the language to English or Hindi, 2 plays a sample credit announcement, 3 and 4
 * open system settings screens, and any other value continues onboarding. The settings launches
 * are wrapped in try blocks, so a device without the matching screen shows a toast saying where to
 * go instead of crashing.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fennenia.paymentbox.ui.OnboardingActivity;

import app.notifications.SpeechManager;

public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingClickListener(OnboardingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.applyLanguage("en");
                break;
            case 1:
                this.activity.applyLanguage("hi");
                break;
            case 2:
                // sample announcement
                Context applicationContext = this.activity.getApplicationContext();
                // Uses a fixed credit of 500 with no sender, so the user hears what a real
                // announcement sounds like.
                SpeechManager.Companion.getInstance(applicationContext).announceCredit(500.0d, null, "PhonePe");
                break;
            case 3:
                try {
                    // Opens the system list where notification-listener access is granted.
                    this.activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(this.activity, "Open Settings and search for \"Notification access\"", Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                try {
                    // Points the app-details screen at this app by building a package URI from its
                    // package name.
                    this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.activity.getPackageName(), null)));
                } catch (Exception e) {
                    Toast.makeText(this.activity, "Open Settings → Apps → HisabBox", Toast.LENGTH_LONG).show();

                }
                break;
            // Case 5 and the default do the same thing.
            case 5:
                this.activity.continueOnboarding();
                break;
            default:
                this.activity.continueOnboarding();
                break;
        }
    }
}
