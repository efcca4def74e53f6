// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package i3;

public final class n_2 {
    public n_2(String message, int code) {
    }
}
