// Stand-in for Play services' common API internals (not on Maven Central): only the members the library pieces use.
package k4;

import android.content.Context;

public final class h_2 {
    public h_2(Context context, y3.f availability) {
    }

    public s4.j a() {
        return null;
    }
}
