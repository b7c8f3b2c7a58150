// Stand-in for the ad service's interstitial, which is not rebuilt here: no ad ever loads, so
// isLoaded() is false and the app's own no-ad paths run.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignores the request, whereas the library's loadAd starts fetching an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}

	public void setAdListener(AdListener adListener) {
	}
}
