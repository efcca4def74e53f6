package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start program (not a test: Maven runs it only when named, `mvn -B -q test -Dtest=Start`). It
 * starts the launcher as a fresh install, then as an installed app past the gates with a few stored
 * payments, and prints the screen each lands on and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        reset();
        System.out.println("== Fresh install");
        Intent gate = shadowOf(Robolectric.buildActivity(MainActivity.class).create().get()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(gate.getComponent().getClassName());
        show(Robolectric.buildActivity(screen, gate).setup().get());

        System.out.println("== Installed, past the gates, with stored payments");
        insert(150, "Ravi Kumar", "PhonePe", NOW - 60000, false, false);
        insert(80, null, "Google Pay", NOW - 30000, false, true);
        insert(499.5, "Asha", "Paytm", NOW, false, false);
        MainActivity main = launch().get();
        waitFor(() -> "2".equals(main.binding.tvTransactionCount.getText().toString())
                && main.binding.rvRecentTransactions.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println("Lands on: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
