package app.data;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.NavClickListener;
import app.actions.Screen;
import in.fennenia.paymentbox.R;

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

    /**
     * Wires the bar of layout/bottom_nav.xml: home, history, counter, settings and profile, in
     * NavClickListener's order.
     */
    public static void bindBottomBar(AppCompatActivity activity, Screen current) {
        int[] ids = {R.id.navHome, R.id.navHistory, R.id.navCounter, R.id.navSettings, R.id.navProfile};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).setOnClickListener(new NavClickListener(current, activity, i));
        }
    }
}
