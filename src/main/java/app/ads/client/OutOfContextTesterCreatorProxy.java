/*
 * Sends a context wrapper and options in a Parcel and turns the binder in the reply into an
 * OutOfContextTester.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.qc;
import com.google.android.gms.internal.ads.sc;

import remote.RemoteObjectWrapper;

public final class OutOfContextTesterCreatorProxy
extends qc
{
	
	  public final OutOfContextTester createOutOfContextTester(RemoteObjectWrapper contextWrapper, cn e)
    {
        Parcel data = super.U();
        sc.e(data, contextWrapper);
        sc.e(data, e);
        data.writeInt(241199000);
        Parcel parcel = super.V(data, 1);
        IBinder binder = parcel.readStrongBinder();
        OutOfContextTester result;
        // A null binder gives null. Otherwise, a same-process implementation found by
        // queryLocalInterface is used directly, and only a binder without one is wrapped in an
        // OutOfContextTesterProxy.
        if(binder == null)
           result = null;
        else
        {
            IInterface remoteInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            if(remoteInterface instanceof OutOfContextTester)
                result = (OutOfContextTester)remoteInterface;
            else
                result = new OutOfContextTesterProxy(binder);
        }
        // The reply is recycled only after its binder has been read, because reading from a
        // recycled Parcel is not valid.
        parcel.recycle();
        return result;
    }

    /**
     * Passes the binder, descriptor string and int to the superclass unchanged.
     */
    public OutOfContextTesterCreatorProxy(IBinder iBinderObj, String s, int i)
    {
        super(iBinderObj, s, i);
    }
}
