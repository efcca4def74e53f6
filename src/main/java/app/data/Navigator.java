package app.data;

import android.app.Activity;
import android.content.Intent;

import app.actions.Screen;

/**
 * The bottom bar that the history, counter, settings and profile screens share.
 */
public final class Navigator {
    private Navigator() {
    }

    /**
     * Opens the target screen and closes the current one; on the target screen itself it does
     * nothing.
     */
    public static void open(Screen current, Activity activity, Screen target, Class<?> activityClass) {
        if (current == target) {
            return;
        }
        activity.startActivity(new Intent(activity, activityClass));
        activity.finish();
    }
}
