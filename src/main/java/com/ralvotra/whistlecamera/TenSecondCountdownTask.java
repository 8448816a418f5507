/*
 * Timer task that runs a TenSecondCountdownTick on the activity's UI thread each time the timer
 * fires.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class TenSecondCountdownTask extends TimerTask {
	final StartTimerRunnable timerRunnable;

	TenSecondCountdownTask(StartTimerRunnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	public final void run() {
		this.timerRunnable.activity.runOnUiThread(new TenSecondCountdownTick(this));
	}
}
