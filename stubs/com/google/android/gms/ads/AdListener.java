// Stand-in for the ad service's listener, which is not rebuilt here: the stand-in ad never
// closes, so onAdClosed is only called by the app's own code, if at all.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
