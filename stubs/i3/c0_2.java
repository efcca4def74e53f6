// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package i3;

public final class c0_2 {
    public static void m() {
    }
}
