// Stand-in for the Google Mobile Ads SDK's listener internals (not on Maven Central): only the members the library pieces use.
package listener;

public interface AdListenerCallbacks {
    void onAdLoaded(Object result);

    void onAdFailed();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdLeftApp();
}
