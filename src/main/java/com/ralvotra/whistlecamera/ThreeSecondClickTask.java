/*
 * Timer task for the three second countdown that hands each tick to the UI thread as a
 * ThreeSecondClickTick.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class ThreeSecondClickTask extends TimerTask {
	final CaptureClickListener clickListener;

	ThreeSecondClickTask(CaptureClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		this.clickListener.activity.runOnUiThread(new ThreeSecondClickTick(this));
	}
}
