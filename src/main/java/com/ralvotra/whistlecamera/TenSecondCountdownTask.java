package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class TenSecondCountdownTask extends TimerTask {
	final StartTimerRunnable countdown;

	TenSecondCountdownTask(StartTimerRunnable countdown) {
		this.countdown = countdown;
	}

	public final void run() {
		this.countdown.activity.runOnUiThread(new TenSecondCountdownTick(this));
	}
}
