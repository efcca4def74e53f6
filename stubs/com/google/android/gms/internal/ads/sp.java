// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class sp implements Runnable {
    public sp(Object owner, int kind, Object data) {
    }

    @Override
    public void run() {
    }
}
