/*
 * Runs on the activity's handler for each ad poll: it counts the poll, shows the interstitial once
 * it has loaded and stops the timer, or gives up after enough polls and builds the main screen.
 */
package com.ralvotra.whistlecamera;

final class AdLoadTick implements Runnable {
	final AdLoadTask task;

	AdLoadTick(AdLoadTask task) {
		this.task = task;
	}

	public final void run() {
		this.task.activity.pollCount++;
		if (this.task.activity.interstitialAd.isLoaded()) {
			this.task.activity.interstitialAd.show();
			if (this.task.activity.timer != null) {
				this.task.activity.timer.cancel();
				this.task.activity.timer = null;
				this.task.activity.waitDialog.dismiss();
			}
		}
		// This check runs even if the ad was just shown, so a poll that both shows the ad and
		// passes 14 also rebuilds the main layout.
		if (this.task.activity.pollCount > 14) {
			if (this.task.activity.timer != null) {
				this.task.activity.timer.cancel();
			}
			this.task.activity.timer = null;
			this.task.activity.waitDialog.dismiss();
			this.task.activity.setContentView(R.layout.activity_main);
			this.task.activity.init();
		}
	}
}
