/*
 * Declares the operations of a remote ad manager as an IInterface. These cover lifecycle control
 * (pause, resume, destroy, dispose), loading through loadAd or loadAdWithCallback, showing,
 * registering listeners and callbacks, and queries for size, unit id, readiness, loading state and
 * response details. The declarations themselves impose no call order.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.td;
import com.google.android.gms.internal.ads.wq;

import remote.RemoteObject;

public interface AdManagerService extends IInterface{
		void setOnPaidEventListener (td atd);
		void destroy();
		AdSizeParcel getAdSize();
		String getAdUnitId();
		boolean isReady();
		boolean isLoading();
		void pause();
		void resume();
		void stopLoading();
		AdMetadata getMetadata();
		void setImmersiveMode(boolean value);
		void setVideoOptions(VideoOptionsParcel voptions);
		void refresh();
		void cleanup();
		void setAdSize(AdSizeParcel asize);
		Bundle getExtras();
		void attachView(RemoteObject view);
		void activate();
		void showAd();
		void expand();
		void dispose();
		void setAppEventListener(AppEventListener listener);
		String getMediationAdapterClass();
		/**
		 * Pairs with setEventCallback, returning the same AdEventCallback type that the setter
		 * takes.
		 */
		AdEventCallback getEventCallback();
		void setCorrelator (wq wq);
		void setSettings(SettingsParcel sparcel);
		void setErrorCallback(AdErrorCallback ae);
		void setEventCallback(AdEventCallback ae);
		void setShowCallback(AdShowCallback as);
		void loadAdWithCallback(AdRequestParcel ar, AdLoadCallback al);
		void setDisplayListener(AdDisplayListener ad);
		void setRewardListener(AdRewardListener ae);
		void setMuted(boolean value);
		AdResponseInfo getResponseInfo();
		void clear();
		String getResponseId();
		/**
		 * Takes only the request, with no callback, and returns a boolean, unlike
		 * loadAdWithCallback, which takes an AdLoadCallback and returns nothing.
		 */
		boolean loadAd(AdRequestParcel aparcel);
		RemoteObject getWrappedView();
	void setAdListener(ch param1ch);
	AppEventListener getAppEventListener();
	}
