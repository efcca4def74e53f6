package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;

/**
 * Start-up and receiver helpers shared by the screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // Starts the ads SDK, which the banner on the main screen needs.
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * Registers one of the app's own receivers. Android 13+ (API 33) requires an export flag: the
     * receiver is not exported, so only this app's broadcasts reach it.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
