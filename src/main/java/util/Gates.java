package util;

import android.app.Activity;
import android.content.Intent;

import com.fennenia.paymentbox.ui.MainActivity;

public final class Gates {
    private Gates() {
    }

    /**
     * Leaves a gate just passed: MainActivity sends the user on to the next unmet gate, or shows
     * the main screen once all are met. The gate itself is closed, so Back does not return to it.
     */
    public static void proceed(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
