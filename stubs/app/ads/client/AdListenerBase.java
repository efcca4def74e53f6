// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package app.ads.client;

public abstract class AdListenerBase {
    public abstract void onAdLoaded(AdLoadResult result);

    public abstract void onAdFailed();

    public abstract void onAdStarted();

    public abstract void onAdOpened();

    public abstract void onAdClosed();

    public abstract void onAdClicked();

    public abstract void onAdCompleted();

    public abstract void onAdLeftApp();

    public abstract void onAdError(int code);
}
