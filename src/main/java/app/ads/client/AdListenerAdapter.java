/*
 * Forwards ad lifecycle events from the AdListenerBase overrides to an optional
 * AdListenerCallbacks stored in a final field. Loaded, failed, opened, closed, clicked and
 * left-app events are passed on, while started, completed and error events are dropped. When the
 * listener is null, every method does nothing.
 */
package app.ads.client;

import listener.AdListenerCallbacks;

public final class AdListenerAdapter
extends AdListenerBase
{
	public final AdListenerCallbacks listener;

	public AdListenerAdapter(AdListenerCallbacks listener){
		this.listener = listener;
	}

	@Override
	public final void onAdLoaded(AdLoadResult result){
		AdListenerCallbacks listener = this.listener;
		if(listener != null){
			// The load result is converted with toResult before it is forwarded, so a null result
			// throws here, but only when a listener is set.
			listener.onAdLoaded(result.toResult());
		}
	}
	
	@Override
	public final void onAdFailed(){

		AdListenerCallbacks listener = this.listener;
		if(listener != null) {
			listener.onAdFailed();
			return;
		}
	}
	@Override
	public final void onAdStarted(){
	}
	@Override
	public final void onAdOpened(){

		AdListenerCallbacks listener = this.listener;
		if(listener != null) {
			listener.onAdOpened();
			return;
		}
	}
	@Override
	public final void onAdClosed(){

		AdListenerCallbacks listener = this.listener;
		if(listener != null) {
			listener.onAdClosed();
			return;
		}
	}
	@Override
	public final void onAdClicked(){

		AdListenerCallbacks listener = this.listener;
		if(listener != null) {
			listener.onAdClicked();
			return;
		}
	}
	@Override
	public final void onAdCompleted(){
	}
	@Override
	public final void onAdLeftApp(){

		AdListenerCallbacks listener = this.listener;
		if(listener != null) {
			listener.onAdLeftApp();
			return;
		}
	}

	@Override
	public final void onAdError(int i){

	}

}
