package app.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennenia.paymentbox.ui.MainActivity;
import com.fennenia.paymentbox.ui.PaymentReceivedActivity;

/**
 * The main screen's TRANSACTION_UPDATED receiver, registered only while that screen is in front: a
 * received payment opens PaymentReceivedActivity with its amount, sender and app name.
 */
public final class TransactionUpdatedReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public TransactionUpdatedReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent open = new Intent(this.activity, PaymentReceivedActivity.class);
        open.putExtra("amount", intent.getDoubleExtra("amount", 0.0d));
        open.putExtra("sender", intent.getStringExtra("sender"));
        open.putExtra("appName", intent.getStringExtra("appName"));
        this.activity.startActivity(open);
    }
}
