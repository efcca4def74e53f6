// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface bg1 {
    void b(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData);

    void c(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData);

    void d(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData, IOException e, boolean flag);

    void g(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData);

    void h(int index, xf1 periodId, uf1 mediaData);
}
