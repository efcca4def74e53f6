// Stand-in for the ads SDK's entry point (com.google.android.gms.ads.MobileAds), which is not to be
// had here: initialize starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
