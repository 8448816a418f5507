/*
 * Timer task for the five second countdown that hands each tick to the UI thread as a
 * FiveSecondClickTick.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class FiveSecondClickTask extends TimerTask {
	final CaptureClickListener clickListener;

	FiveSecondClickTask(CaptureClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		this.clickListener.activity.runOnUiThread(new FiveSecondClickTick(this));
	}
}
