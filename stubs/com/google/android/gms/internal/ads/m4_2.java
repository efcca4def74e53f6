// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class m4_2 {
    public String a;
    public String c;
    public int d;
    public List m;
    public int C;

    public void b(String mimeType) {
    }
}
