// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package app.ads.client;

import android.content.Context;
import l.a_2;
import l.e_2;

public abstract class AdsManager {
    public Object i;
    public Object j;
    public Object l;
    public Object localAdCreator;

    public static void reportFallback(Context context, String tag) {
    }

    public abstract e_2 e(a_2 mode);
}
