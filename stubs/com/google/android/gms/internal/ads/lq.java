// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import i3.n_2;

public interface lq {
    void M(n_2 error) throws RemoteException;

    void g3(ParcelFileDescriptor descriptor, oq options) throws RemoteException;

    void L(ParcelFileDescriptor descriptor) throws RemoteException;
}
