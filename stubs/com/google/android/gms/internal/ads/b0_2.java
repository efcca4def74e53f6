// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class b0_2 implements Runnable {
    public b0_2(Object owner, Object target, Object data, int kind) {
    }

    @Override
    public void run() {
    }
}
