// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package app.ads.client;

public interface AdShowCallback {
}
