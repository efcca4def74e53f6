// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import app.ads.client.AdSizeParcel;

public interface bk {
    Object p(Context context, AdSizeParcel adSize, String adUnitId, cn options, int kind);
}
