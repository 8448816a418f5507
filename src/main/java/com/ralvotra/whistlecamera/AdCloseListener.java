/*
 * Called when an interstitial ad closes: calls the activity's loadInterstitial, then resets its
 * content view to the main layout and calls init.
 */
package com.ralvotra.whistlecamera;

import com.google.android.gms.ads.AdListener;

final class AdCloseListener extends AdListener {
	final MainActivity activity;

	AdCloseListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onAdClosed() {
		activity.loadInterstitial();

        activity.setContentView(R.layout.activity_main);
        activity.init();
	}
}
