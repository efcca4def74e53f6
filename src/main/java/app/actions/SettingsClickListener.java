/*
 * Maps taps on the settings screen to actions by the action code chosen at construction. These
 * cover navigation to other screens, a spoken demo through the shared SpeechManager, and an about
 * dialog. They also open the system text-to-speech or battery settings, with fallbacks when the
 * device lacks those screens.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.ui.StandeeActivity;
import com.fennenia.paymentbox.ui.RentaNorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.notifications.SpeechManager;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 opens standee, 2 plays the demo announcement, 3 opens TTS settings, 4 opens
     * RentaNorActivity, 5 shows the about dialog, and any other value opens battery settings.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 1: {
                activity.startActivity(new Intent(activity, StandeeActivity.class));
                break;
            }

            case 2:
                Context context = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

                SpeechManager speechManager = SpeechManager.Companion.getInstance(context);
                // applyLanguage runs before announceCredit, so the 250.0 demo is spoken after the
                // language setting is applied.
                speechManager.applyLanguage();
                speechManager.announceCredit(250.0, "Demo Customer", "Google Pay");
                break;

            case 3:
                try {
                    Intent ttsSettingsIntent = new Intent("com.android.settings.TTS_SETTINGS");
                    // NEW_TASK is set on this system settings intent. If no activity matches, the
                    // catch shows a toast with the manual path.
                    ttsSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(ttsSettingsIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, "Could not open TTS settings automatically. Please go to Device Settings > System > Languages & Input > Text-to-speech output.", Toast.LENGTH_LONG).show();
                }
                break;

            case 4:
                // RentaNorActivity is started with no extras.
                activity.startActivity(new Intent(activity, RentaNorActivity.class));
                break;

            case 5: {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                dialogBuilder.setTitle("ShopLedger");
                dialogBuilder.setMessage("Version 1.0.1\nby Example Labs, Example City\n\nSupport: support@shopledger.example");
                dialogBuilder.setPositiveButton("OK", null);
                // The dialog has only an OK button with no listener, so tapping it simply closes
                // the dialog.
                dialogBuilder.show();
                break;
            }

            default:
                try {
                    // Two attempts in order: first the battery optimization list, then this app's
                    // details page through a package: URI built from the package name. A toast
                    // with manual steps appears only when both throw.
                    Intent batterySettingsIntent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    activity.startActivity(batterySettingsIntent);
                } catch (Exception e) {
                    try {
                        Intent appSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                        appSettingsIntent.setData(packageUri);
                        activity.startActivity(appSettingsIntent);
                    } catch (Exception e2) {
                        Toast.makeText(activity, "Could not open battery settings directly. Please exclude this app in your device Settings > Battery > Battery Optimization.", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
