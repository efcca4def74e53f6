// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class zf1 implements Runnable {
    public zf1(Object owner, bg1 listener, pf1 loadInfo, uf1 mediaData, int kind) {
    }

    @Override
    public void run() {
    }
}
