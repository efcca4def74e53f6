/*
 * Handles taps on the navigation shared by several screens. The screen field is the one currently
 * shown, and type picks the destination: 0 home, 1 history, 2 counter, 3 settings, anything else
 * profile. Home is handled inline. Every other destination is passed to Navigator.open with the
 * current screen, the target screen and its activity class.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fennenia.paymentbox.ui.HistoryActivity;
import com.fennenia.paymentbox.ui.MainActivity;
import com.fennenia.paymentbox.ui.ProfileActivity;
import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.ui.StandeeActivity;

import app.data.Navigator;
import androidx.appcompat.app.AppCompatActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int type;
    public final Screen screen;
    public final AppCompatActivity activity;

    public NavClickListener(Screen screen, AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.screen = screen;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Screen screen = Screen.HOME;
                Screen screen2 = this.screen;
                // Tapping home while already on home does nothing.
                if (screen2 != screen) {
                    Activity current = this.activity;
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                    // activities above it instead of stacking a new copy. Finishing the current
                    // activity then removes it as well.
                    current.startActivity(new Intent(current, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    current.finish();
                    return;
                }
                return;
            case 1:
                Navigator.open(this.screen, this.activity, Screen.HISTORY, HistoryActivity.class);
                return;
            case 2:
                Navigator.open(this.screen, this.activity, Screen.COUNTER, StandeeActivity.class);
                return;
            case 3:
                Navigator.open(this.screen, this.activity, Screen.SETTINGS, SettingsActivity.class);
                return;
            // The default branch covers type 4 and any unexpected value, so an out-of-range type
            // opens the profile screen.
            default:
                Navigator.open(this.screen, this.activity, Screen.PROFILE, ProfileActivity.class);
                return;
        }
    }
}
