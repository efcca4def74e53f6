// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class u5_2 {
    public String a;
    public String c;
    public int d;
    public String l;
    public List n;
    public int D;

    public u5_2(m4_2 builder) {
    }
}
