// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import app.ads.client.u1_2;

public final class d90 {
    public static u1_2 f(Throwable error) {
        return null;
    }
}
