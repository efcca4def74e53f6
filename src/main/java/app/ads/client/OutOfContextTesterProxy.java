/*
 * Client-side OutOfContextTester bound to the IOutOfContextTester descriptor. runTest writes the
 * tag, then the remote view, then the runtime view into a Parcel and hands it to n2 with 1.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.qc;
import com.google.android.gms.internal.ads.sc;

import remote.RemoteObject;

public final class OutOfContextTesterProxy
    extends qc
    implements OutOfContextTester
{

    public OutOfContextTesterProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }

    @Override
    public final void runTest(String str, RemoteObject remoteView, RemoteObject runtimeView)
    {
        Parcel data = super.U();
        data.writeString(str);
        sc.e(data, remoteView);
        sc.e(data, runtimeView);
        // No reply is read here, so nothing comes back to the caller.
        n2(data, 1);
    }
}
