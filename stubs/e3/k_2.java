// Stand-in for the Google Mobile Ads SDK's internals (not on Maven Central): only the members the library pieces use.
package e3;

import i3.g0;

public abstract class k_2 {
    public static k_2 A;
    public g0 c;
    public Reporter g;
    public Object v;

    public interface Reporter {
        void f(String message, Throwable error);
    }
}
