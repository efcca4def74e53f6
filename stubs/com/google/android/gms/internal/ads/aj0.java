// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import app.data.e_2;

public interface aj0 {
    b6.a_2 a(e_2 request, fj0 options, j10 session);
}
