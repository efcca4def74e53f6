// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class qc implements IInterface {
    public qc(IBinder remote, String descriptor, int kind) {
    }

    public Parcel U() {
        return null;
    }

    public Parcel V(Parcel data, int code) {
        return null;
    }

    public void n2(Parcel data, int code) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
