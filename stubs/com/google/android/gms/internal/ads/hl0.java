// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class hl0 implements Runnable {
    public hl0(fl0 holder, int kind) {
    }

    @Override
    public void run() {
    }
}
