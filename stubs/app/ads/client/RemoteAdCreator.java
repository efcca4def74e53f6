// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package app.ads.client;

import com.google.android.gms.internal.ads.cn;
import remote.RemoteObjectWrapper;

public interface RemoteAdCreator {
    Object createInterstitialAdManager(RemoteObjectWrapper context, AdSizeParcel adSize, String adUnitId, cn options, int version);

    Object createSearchAdManager(RemoteObjectWrapper context, AdSizeParcel adSize, String adUnitId, int version);
}
