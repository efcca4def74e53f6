// Stand-in for the Google Mobile Ads SDK's flag internals (not on Maven Central): only the members the library pieces use.
package f3;

import com.google.android.gms.internal.ads.rg;

public abstract class q_2 {
    public static q_2 d;
    public Flags c;

    public interface Flags {
        Object a(rg flag);
    }
}
