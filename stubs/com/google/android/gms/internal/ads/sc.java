// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class sc {
    public static void c(Parcel parcel, Object value) {
    }

    public static void e(Parcel parcel, Object value) {
    }
}
