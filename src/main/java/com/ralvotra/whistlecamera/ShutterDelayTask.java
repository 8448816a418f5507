package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class ShutterDelayTask extends TimerTask {
	
	final StartTimerRunnable countdown;

	ShutterDelayTask(StartTimerRunnable timerRunnable) {
		this.countdown = timerRunnable;
	}

	@Override
	public final void run() {
		// This runs on the Timer's thread, so FiveSecondCountdownTick is posted to the activity's
		// UI thread.
		this.countdown.activity.runOnUiThread(new FiveSecondCountdownTick(this));
	}
}
