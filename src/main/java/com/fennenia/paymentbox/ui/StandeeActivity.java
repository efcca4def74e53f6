/*
 * Runs the customer-facing standee. onResume registers paymentReceiver for the transaction-updated
 * broadcast and redraws the shop name, UPI text, QR code and today's totals. onPause unregisters
 * the receiver, so payment cards show only while the screen is in front. Each broadcast fills and
 * shows the card, then schedules hideCardTask on the main-thread handler. onDestroy clears
 * everything still pending on that handler. paymentLink and qrCode turn the saved UPI id into the
 * bitmap that is shown.
 */
package com.fennenia.paymentbox.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.database.AppDatabase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.actions.Screen;
import app.actions.StandeeClickListener;
import app.actions.StandeeTask;
import app.actions.TodayTotalsLoader;
import app.data.AppUtils;
import app.data.Navigator;
import com.fennenia.paymentbox.databinding.ActivityStandeeBinding;
import app.data.TransactionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The counter standee, facing customers: the shop's name, its UPI payment QR code and today's
 * takings. While it is in front, a received payment shows on its card for a few seconds.
 */
public final class StandeeActivity extends AppCompatActivity {
    public TransactionRepository repository;
    public ActivityStandeeBinding binding;
    /**
     * Uses the main looper, so posted tasks touch views on the UI thread. The receiver and
     * onDestroy share this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can find and cancel the pending hide when
     * another payment arrives.
     */
    public final StandeeTask hideCardTask = new StandeeTask(this, 1);
    public final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((TextView) binding.amountText).setText("₹" + MainActivity.formatAmount(intent.getDoubleExtra("amount", 0.0d)) + " received");
            binding.card.setVisibility(View.VISIBLE);
            handler.post(new StandeeTask(StandeeActivity.this, 0));
            // A second payment keeps the card up for its own five seconds.
            handler.removeCallbacks(hideCardTask);
            // For example, payments at 0 s and 3 s hide the card at 8 s, not 5 s.
            handler.postDelayed(hideCardTask, 5000L);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityStandeeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        AppDatabase db = AppDatabase.Companion.getDatabase(
                getApplicationContext(), LifecycleOwnerKt.getLifecycleScope(this));
        this.repository = new TransactionRepository(db.transactionDao(), db.supportedAppDao());
        this.binding.backButton.setOnClickListener(new StandeeClickListener(this, 0));
        this.binding.editButton.setOnClickListener(new StandeeClickListener(this, 1));
        this.binding.refreshButton.setOnClickListener(new StandeeClickListener(this, 2));
        Navigator.bindBottomBar(this, Screen.COUNTER);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPause. Registering on every resume keeps the receiver live only while the
        // screen is in front.
        AppUtils.registerReceiverCompat(this, paymentReceiver, new IntentFilter("com.fennenia.paymentbox.TRANSACTION_UPDATED"));
        // Redrawing on every resume picks up any change to the saved shop name or UPI id made
        // while the screen was away.
        refreshDisplay();
    }

    @Override
    public final void onPause() {
        // Unregistered before super.onPause, the reverse of registering after super.onResume.
        unregisterReceiver(paymentReceiver);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message, so neither the hide task nor a
        // kind-0 StandeeTask runs after the views are gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Shows the saved shop name and its QR code, and loads today's figures. */
    public final void refreshDisplay() {
        // Mode 0 is MODE_PRIVATE. This is the same app_settings file the settings screen reads and
        // writes.
        SharedPreferences prefs = getSharedPreferences("app_settings", 0);
        String name = prefs.getString("pref_standee_shop_name", "My Store");
        String upi = prefs.getString("pref_standee_upi_id", "merchant@upi");
        binding.shopNameText.setText(name);
        binding.upiText.setText(upi);
        // The bitmap is 512 by 512 pixels. If encoding fails, qrCode returns null, and
        // setImageBitmap(null) leaves the image empty.
        binding.qrImage.setImageBitmap(qrCode(paymentLink(name, upi), 512));
        // Today's totals load in a lifecycle-scope coroutine, so the work is cancelled when the
        // screen is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new TodayTotalsLoader(1, this));
    }

    /** A saved payment URL as it is; a UPI id as a UPI payment link to it, with the shop's name. */
    public static String paymentLink(String name, String upi) {
        if (upi.contains("://")) {
            return upi;
        }
        return "upi://pay?pa=" + upi + "&pn=" + Uri.encode(name);
    }

    // Draws text as a black-on-white QR code of size by size pixels.
    private static Bitmap qrCode(String text, int size) {
        try {
            // For size 512, the writer returns a 512 by 512 matrix with the code scaled to fit, so
            // each matrix cell maps to exactly one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: pixel (x, y) sits at y*size + x, the layout setPixels
                    // expects with a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
