// Stand-in for the Google Mobile Ads SDK's future internals (not on Maven Central): only the members the library pieces use.
package b6;

public interface a_2 {
}
