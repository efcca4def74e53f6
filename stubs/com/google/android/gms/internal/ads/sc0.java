// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.view.View;
import java.io.IOException;

public final class sc0 implements Runnable {
    public sc0(km0 result, View view, int kind) {
    }

    @Override
    public void run() {
    }
}
