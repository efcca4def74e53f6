// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class ic0 {
    public static boolean o(String text) {
        return false;
    }

    public static Object X(oq options) {
        return null;
    }
}
