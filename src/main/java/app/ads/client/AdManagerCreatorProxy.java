/*
 * Marshals a request for a new ad manager into a Parcel and returns the IBinder read from the
 * reply, tied to the IAdManagerCreator descriptor given to the superclass.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.qc;
import com.google.android.gms.internal.ads.sc;

import remote.RemoteObjectWrapper;

public final class AdManagerCreatorProxy extends qc {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    /**
     * Writes in a fixed order: context wrapper, ad size, unit id, the en value, 241199000, then
     * loadAdMode. The receiving side reads a Parcel in write order, so reordering breaks the call.
     * The reply is recycled after its binder is read.
     */
    public final IBinder newAdManager(RemoteObjectWrapper contextWrapper, AdSizeParcel adsSize, String adUnitId, en enParcel, int loadAdMode) {
        Parcel data = super.U();
        sc.e(data, contextWrapper);
        sc.c(data, adsSize);
		
        data.writeString(adUnitId);
        sc.e(data, enParcel);
        data.writeInt(241199000);
        data.writeInt(loadAdMode);
        Parcel parcel = super.V(data, 2);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }
}
