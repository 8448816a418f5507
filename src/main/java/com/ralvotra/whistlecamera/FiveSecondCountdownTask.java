/*
 * Runs on a java.util.Timer thread and, whenever the timer fires, posts a FiveSecondCountdownTick
 * built around itself to the activity's UI thread.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class FiveSecondCountdownTask extends TimerTask {
	
	final StartTimerRunnable timerRunnable;

	FiveSecondCountdownTask(StartTimerRunnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	@Override
	public final void run() {
		// The tick is posted rather than run here, so its work happens on the UI thread instead of
		// the timer thread.
		this.timerRunnable.activity.runOnUiThread(new FiveSecondCountdownTick(this));
	}
}
