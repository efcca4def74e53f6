// Stand-in for the Google Mobile Ads SDK's logging internals (not on Maven Central): only the members the library pieces use.
package j3;

public final class g_2 {
    public static void d(String message) {
    }

    public static void f(String message, Throwable error) {
    }
}
