// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package i3;

import android.content.Context;

public abstract class g0 {
    public static v_2 I(Context context) {
        return null;
    }
}
