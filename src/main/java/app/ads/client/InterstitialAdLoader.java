/*
 * Produces an interstitial ad manager through one of three AdCreatorTask hooks. It can go through
 * a remote creator, through the AdsManager's local creator, or through a fallback that reports
 * "interstitial" and returns a new AdResult. All three use the context, size, unit id and options
 * captured at construction.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.cn;

import remote.RemoteObjectWrapper;

public final class InterstitialAdLoader
    extends AdCreatorTask
{

    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final cn adOptions;
    public final AdsManager adsManager;

    public InterstitialAdLoader(AdsManager adsManager, Context context, AdSizeParcel adSize, String adUnitId, cn adOptions)
    {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
        this.adsManager = adsManager;
    }

    @Override
    public final Object createResult()
    {
        AdsManager.reportFallback(context, "interstitial");
        return new AdResult();
    }

    @Override
    public final Object createAdFromRemote(RemoteAdCreator remoteAdCreator)
    {
        return remoteAdCreator.createInterstitialAdManager(new RemoteObjectWrapper(context), adSize, adUnitId, adOptions, 241199000);
    }

    @Override
    public final Object createAdFromManager()
    {
        // The local creator is cast to bk, so a creator of any other type throws
        // ClassCastException. The final 2 differs from the 3 that the search loader passes to the
        // same method.
        return ((bk)adsManager.localAdCreator).p(context, adSize, adUnitId, adOptions, 2);
    }
}
