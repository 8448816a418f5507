/*
 * Timer task for the ten second countdown that hands each tick to the UI thread as a
 * TenSecondClickTick.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class TenSecondClickTask extends TimerTask {
	final CaptureClickListener clickListener;

	TenSecondClickTask(CaptureClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		this.clickListener.activity.runOnUiThread(new TenSecondClickTick(this));
	}
}
