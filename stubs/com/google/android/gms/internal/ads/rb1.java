// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.view.View;
import java.io.IOException;

public final class rb1 implements Runnable {
    public rb1(Object owner, Object target, pf1 loadInfo, uf1 mediaData, IOException e, boolean flag, int kind) {
    }

    @Override
    public void run() {
    }
}
