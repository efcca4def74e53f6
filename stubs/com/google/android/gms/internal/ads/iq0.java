// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class iq0 {
    public static void f(Handler handler, Runnable task) {
    }
}
