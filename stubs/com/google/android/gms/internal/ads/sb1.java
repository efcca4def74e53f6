// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

public final class sb1 implements Runnable {
    public sb1(Object owner, Object target, pf1 loadInfo, uf1 mediaData, int kind) {
    }

    @Override
    public void run() {
    }
}
