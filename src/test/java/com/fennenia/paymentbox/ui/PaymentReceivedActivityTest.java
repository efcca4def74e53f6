/*
 * Checks the payment broadcast path. A resumed main screen opens the payment screen for a
 * transaction broadcast, but a paused one does not. The payment screen shows the amount and sender
 * and today's total from stored rows. It repeats the announcement on request and closes itself
 * after a quiet period.
 */
package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaymentReceivedActivityTest {
    @Test
    public void paymentBroadcastOpensTheScreenWhichShowsRepeatsAndClosesItself() throws Exception {
        reset();
        insert(100, null, "Paytm", NOW - 1000, false, false);
        insert(250, "Ravi", "PhonePe", NOW, false, false);
        ActivityController<MainActivity> main = launch();
        // The package is set on the intent so the broadcast reaches this app's receiver.
        Intent payment = new Intent("com.fennenia.paymentbox.TRANSACTION_UPDATED").setPackage(app().getPackageName())
                .putExtra("amount", 250.0).putExtra("sender", "Ravi").putExtra("appName", "PhonePe");
        app().sendBroadcast(payment);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PaymentReceivedActivity.class.getName(), open.getComponent().getClassName());
        // Once the main screen is paused, the same broadcast opens nothing.
        main.pause();
        app().sendBroadcast(payment);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        PaymentReceivedActivity p = Robolectric.buildActivity(PaymentReceivedActivity.class, open).setup().get();
        assertEquals("₹250", p.binding.tvReceivedAmount.getText().toString());
        assertEquals("from Ravi · PhonePe", p.binding.tvReceivedFrom.getText().toString());
        // Today's total covers both stored rows, 100 + 250 = 350, and is loaded in the background.
        waitFor(() -> "₹350".equals(p.binding.amountText.getText().toString()));

        // After 8 s the screen is still open; pressing repeat then speaks again and restarts the
        // close timer. 8 more seconds leave the screen open, and another 5 (13 after the repeat)
        // let it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        p.binding.btnRepeat.performClick();
        assertEquals("₹250 received on PhonePe", spoken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(p.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(p.isFinishing());

        // A second copy built from the same intent closes at once through its close button.
        PaymentReceivedActivity q = Robolectric.buildActivity(PaymentReceivedActivity.class, open).setup().get();
        q.binding.btnClose.performClick();
        assertTrue(q.isFinishing());
    }
}
