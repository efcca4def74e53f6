/*
 * Click handler for the payment-received screen. Kind 0 closes the activity, and any other kind
 * replays the credit announcement using the activity's amount, sender and app name.
 */
package app.actions;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fennenia.paymentbox.ui.PaymentReceivedActivity;

import app.notifications.SpeechManager;

public final class PaymentReceivedClickListener implements View.OnClickListener {
    public final PaymentReceivedActivity activity;

    public PaymentReceivedClickListener(PaymentReceivedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                Context applicationContext = this.activity.getApplicationContext();
                SpeechManager.Companion.getInstance(applicationContext).announceCredit(this.activity.amount, this.activity.sender, this.activity.appName);
                // restart the auto-close delay after repeating the announcement
                Handler handler = this.activity.handler;
                Runnable runnable = this.activity.autoCloseRunnable;
                // Removing the callback first leaves only one pending close, so the screen stays
                // open 12 seconds from the latest replay rather than from when it opened.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 12000L);
        }
    }
}
