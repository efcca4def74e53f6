/*
 * Uses the same three-way creation as the interstitial loader, but for search. It can use the
 * remote creator, the local creator, or a fallback that reports "search" and returns a new
 * AdResult. It takes no options, and the local path passes null in their place.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.bk;

import remote.RemoteObjectWrapper;

public final class SearchAdLoader
    extends AdCreatorTask
{

    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final AdsManager adsManager;

    public SearchAdLoader(AdsManager adsManager, Context context, AdSizeParcel adSizeParcel, String s)
    {
        this.context = context;
        this.adSize = adSizeParcel;
        this.adUnitId = s;
        this.adsManager = adsManager;
    }

    @Override
    public final Object createResult()
    {
        AdsManager.reportFallback(context, "search");
        return new AdResult();
    }

    @Override
    public final Object createAdFromRemote(RemoteAdCreator remoteAdCreator)
    {
        // Unlike the interstitial path, the remote call carries no options argument.
        return remoteAdCreator.createSearchAdManager(new RemoteObjectWrapper(context), adSize, adUnitId, 241199000);
    }

    @Override
    public final Object createAdFromManager()
    {
        // The final 3 differs from the 2 the interstitial loader passes. A local creator that is
        // not a bk throws ClassCastException.
        return ((bk)adsManager.localAdCreator).p(context, adSize, adUnitId, null, 3);
    }
}
