// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package i3;

import android.os.RemoteException;

public interface v_2 {
    void zze(h4.b_2 context) throws RemoteException;
}
