// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import java.util.List;

public abstract class ub1 {
    public Object b;
    public List c;
    public Object d;
}
