/*
 * On each run it posts a ThreeSecondCountdownTick to the activity's UI thread, so all view changes
 * happen there rather than on the Timer thread.
 */
package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class ThreeSecondCountdownTask extends TimerTask {
	
	// enclosing runnable that holds the activity
	final StartTimerRunnable timerRunnable;
	
	ThreeSecondCountdownTask(StartTimerRunnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	@Override
	public final void run() {
		
		this.timerRunnable.activity.runOnUiThread(new ThreeSecondCountdownTick(this));

	
	}
	
}
