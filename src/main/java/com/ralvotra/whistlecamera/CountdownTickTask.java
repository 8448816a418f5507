package com.ralvotra.whistlecamera;

import java.util.TimerTask;

final class CountdownTickTask extends TimerTask {
	
	// enclosing runnable that holds the activity
	final StartTimerRunnable timerRunnable;
	
	CountdownTickTask(StartTimerRunnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	@Override
	public final void run() {
		
		// Timer tasks run on the Timer's thread, so the UI update is handed to the activity's UI
		// thread.
		this.timerRunnable.activity.runOnUiThread(new CountdownTickRunnable(this));

	
	}
	
}
