/*
 * Robolectric tests of StandeeActivity that store settings and payments through the shared test
 * helpers, build the activity and read its views. They check the shop name, the QR payload decoded
 * back from the shown image, today's totals, edits through the edit dialog, the payment card shown
 * on a broadcast while in front, refresh and back.
 */
package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.*;
import static com.fennenia.paymentbox.ui.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import in.fennenia.paymentbox.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StandeeActivityTest {
    /**
     * Reads the QR drawable's pixels as a w×w square, taking the width for both sides, and decodes
     * them with ZXing. The decode throws if no QR code is found, which fails the test.
     */
    private static String qr(StandeeActivity s) throws Exception {
        Bitmap b = ((BitmapDrawable) s.binding.qrImage.getDrawable()).getBitmap();
        int w = b.getWidth();
        int[] px = new int[w * w];
        b.getPixels(px, 0, w, 0, 0, w, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, px)))).getText();
    }

    /**
     * Casts to TextView, so passing any other view throws ClassCastException.
     */
    private static boolean shows(View v, String text) {
        return ((TextView) v).getText().toString().equals(text);
    }

    @Test
    public void showsNameQrAndTodaysCreditsAndEditSaves() throws Exception {
        reset();
        SharedPreferences prefs = app().getSharedPreferences("app_settings", 0);
        prefs.edit().putString("pref_standee_shop_name", "Ravi & Sons").putString("pref_standee_upi_id", "ravi@ybl").commit();
        // Expected totals below are 100 + 250.5 = 350.50 from 2 payments, so rows with either
        // boolean flag set, or dated one day before NOW, must be left out.
        insert(100, null, "Paytm", NOW, false, false);
        insert(250.5, "Asha", "PhonePe", NOW, false, false);
        insert(70, null, "Paytm", NOW, false, true);
        insert(900, null, "Paytm", NOW, true, false);
        insert(40, null, "Paytm", NOW - 86_400_000L, false, false);
        StandeeActivity s = Robolectric.buildActivity(StandeeActivity.class).setup().get();
        assertTrue(shows(s.binding.shopNameText, "Ravi & Sons"));
        // The name goes into pn percent-encoded, with the space as %20 and & as %26, while pa
        // stays raw.
        assertEquals("upi://pay?pa=ravi@ybl&pn=Ravi%20%26%20Sons", qr(s));
        waitFor(() -> shows(s.binding.revenueText, "350.50") && shows(s.binding.countText, "2"));

        save(tap(s, R.id.editButton), "Ravi Stores", "https://pay.example/ravi");
        assertTrue(shows(s.binding.shopNameText, "Ravi Stores"));
        assertEquals("https://pay.example/ravi", qr(s));
        assertEquals("Standee settings updated!", ShadowToast.getTextOfLatestToast());
        // A blank UPI value must make the whole save fail, so the new name is not stored either.
        save(tap(s, R.id.editButton), "New name", " ");
        assertEquals("Ravi Stores", prefs.getString("pref_standee_shop_name", null));
    }

    @Test
    public void paymentCardWhileInFrontRefreshAndBack() throws Exception {
        reset();
        ActivityController<StandeeActivity> c = Robolectric.buildActivity(StandeeActivity.class).setup();
        StandeeActivity s = c.get();
        waitFor(() -> shows(s.binding.countText, "0"));
        insert(250, "Ravi", "PhonePe", NOW, false, false);
        // Setting the package limits delivery to the app's own receivers, and a whole amount of
        // 250.0 is shown without decimals.
        Intent payment = new Intent("com.fennenia.paymentbox.TRANSACTION_UPDATED").setPackage(app().getPackageName()).putExtra("amount", 250.0);
        app().sendBroadcast(payment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, s.binding.card.getVisibility());
        assertTrue(shows(s.binding.amountText, "₹250 received"));
        waitFor(() -> shows(s.binding.revenueText, "250") && shows(s.binding.countText, "1"));
        // The card must hide within 6 seconds of the payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, s.binding.card.getVisibility());

        // Once paused, the same broadcast must not show the card.
        c.pause();
        app().sendBroadcast(payment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, s.binding.card.getVisibility());
        insert(30, null, "Paytm", NOW, false, false);
        s.binding.refreshButton.performClick();
        // Refresh recounts from storage: 250 + 30 = 280.
        waitFor(() -> shows(s.binding.revenueText, "280"));
        s.binding.backButton.performClick();
        assertTrue(s.isFinishing());
    }
}
