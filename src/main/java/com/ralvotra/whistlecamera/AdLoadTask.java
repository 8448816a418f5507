/*
 * Timer task that moves each tick onto the activity's handler, where an AdLoadTick does the work.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class AdLoadTask extends TimerTask {
	final MainActivity activity;

	AdLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.handler.post(new AdLoadTick(this));
	}
}
