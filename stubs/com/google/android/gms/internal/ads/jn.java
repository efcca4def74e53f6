// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface jn {
    void t2(Object error) throws RemoteException;

    void D2(String message, int code) throws RemoteException;

    void x(int code) throws RemoteException;
}
