// Stand-in for the StartApp ad SDK, which is outside this app: it never shows an ad, and says so to
// a listener.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void showAd() {
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(this);
	}

	/**
	 * Loads nothing in this stub, whereas the StartApp SDK fetches an ad to show later.
	 */
	public void loadAd() {
	}

	public void onResume() {
	}
}
