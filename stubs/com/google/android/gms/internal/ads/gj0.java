// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import app.data.e_2;

public interface gj0 {
    b6.a_2 f(e_2 request, fj0 options);

    Object i();
}
